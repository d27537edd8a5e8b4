// Stand-in for Minecraft's net.minecraft.world.level.entity.EntityAccess (not the real game): what a level's entity storage needs of an entity.
package net.minecraft.world.level.entity;

import java.util.UUID;

import net.minecraft.world.phys.AABB;

public interface EntityAccess {
    /** getId(). */
    int m_19879_();

    /** getUUID(). */
    UUID m_20148_();

    /** getBoundingBox(). */
    AABB m_20191_();

    /** setLevelCallback(callback). */
    default void m_141960_(EntityInLevelCallback callback) {
    }

    /** isAlwaysTicking(). */
    default boolean m_142389_() {
        return false;
    }

    /** shouldBeSaved(). */
    default boolean m_142391_() {
        return true;
    }
}
