// Stand-in for Minecraft's net.minecraft.world.level.entity.EntityTypeTest (not the real game): a typed filter over entities.
package net.minecraft.world.level.entity;

import javax.annotation.Nullable;

public interface EntityTypeTest<B, T extends B> {
    /** forClass(class). */
    static <B, T extends B> EntityTypeTest<B, T> m_156916_(Class<T> type) {
        return new EntityTypeTest<>() {
            @Nullable
            @Override
            public T m_141992_(B entity) {
                return type.isInstance(entity) ? type.cast(entity) : null;
            }

            @Override
            public Class<? extends B> m_142225_() {
                return type;
            }
        };
    }

    /** tryCast(entity): the entity as T, or null. */
    @Nullable
    T m_141992_(B entity);

    /** getBaseClass(). */
    Class<? extends B> m_142225_();
}
