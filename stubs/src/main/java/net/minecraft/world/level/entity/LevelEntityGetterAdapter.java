// Stand-in for Minecraft's net.minecraft.world.level.entity.LevelEntityGetterAdapter (not the real game): answers entity queries from an EntityLookup.
package net.minecraft.world.level.entity;

import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.util.AbortableIterationConsumer;
import net.minecraft.world.phys.AABB;

public class LevelEntityGetterAdapter<T extends EntityAccess> implements LevelEntityGetter<T> {
    /** visibleEntities. */
    public final EntityLookup<T> f_156940_;
    /** sectionStorage. */
    public final EntitySectionStorage<T> f_156941_;

    public LevelEntityGetterAdapter(EntityLookup<T> lookup, EntitySectionStorage<T> sectionStorage) {
        this.f_156940_ = lookup;
        this.f_156941_ = sectionStorage;
    }

    static boolean intersects(AABB a, AABB b) {
        return a.f_82288_ < b.f_82291_ && a.f_82291_ > b.f_82288_
                && a.f_82289_ < b.f_82292_ && a.f_82292_ > b.f_82289_
                && a.f_82290_ < b.f_82293_ && a.f_82293_ > b.f_82290_;
    }

    @Nullable
    @Override
    public T m_142597_(int id) {
        return f_156940_.m_156812_(id);
    }

    @Nullable
    @Override
    public T m_142694_(UUID uuid) {
        return f_156940_.m_156819_(uuid);
    }

    @Override
    public Iterable<T> m_142273_() {
        return f_156940_.m_156811_();
    }

    @Override
    public <U extends T> void m_142690_(EntityTypeTest<T, U> test, AbortableIterationConsumer<U> consumer) {
        f_156940_.m_260822_(test, consumer);
    }

    @Override
    public void m_142232_(AABB box, Consumer<T> consumer) {
        // Scans every entity in the lookup and tests its box; the game's adapter asks its section
        // storage, which looks only at sections near the box.
        for (T entity : f_156940_.snapshot()) {
            if (intersects(entity.m_20191_(), box)) consumer.accept(entity);
        }
    }

    @Override
    public <U extends T> void m_261191_(EntityTypeTest<T, U> test, AABB box, AbortableIterationConsumer<U> consumer) {
        for (T entity : f_156940_.snapshot()) {
            if (!intersects(entity.m_20191_(), box)) continue;
            U cast = test.m_141992_(entity);
            if (cast != null && consumer.m_260972_(cast).m_261146_()) return;
        }
    }
}
