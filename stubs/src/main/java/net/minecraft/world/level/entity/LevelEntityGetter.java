// Stand-in for Minecraft's net.minecraft.world.level.entity.LevelEntityGetter (not the real game): queries over a level's entities.
package net.minecraft.world.level.entity;

import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.util.AbortableIterationConsumer;
import net.minecraft.world.phys.AABB;

public interface LevelEntityGetter<T extends EntityAccess> {
    /** get(id). */
    @Nullable
    T m_142597_(int id);

    /** get(uuid). */
    @Nullable
    T m_142694_(UUID uuid);

    /** getAll(). */
    Iterable<T> m_142273_();

    /** get(test, consumer). */
    <U extends T> void m_142690_(EntityTypeTest<T, U> test, AbortableIterationConsumer<U> consumer);

    /** get(box, consumer). */
    void m_142232_(AABB box, Consumer<T> consumer);

    /** get(test, box, consumer). */
    <U extends T> void m_261191_(EntityTypeTest<T, U> test, AABB box, AbortableIterationConsumer<U> consumer);
}
