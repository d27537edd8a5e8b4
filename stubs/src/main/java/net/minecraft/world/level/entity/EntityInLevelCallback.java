// Stand-in for Minecraft's net.minecraft.world.level.entity.EntityInLevelCallback (not the real game): how an entity tells its storage it moved or was removed.
package net.minecraft.world.level.entity;

import net.minecraft.world.entity.Entity;

public interface EntityInLevelCallback {
    /** NULL: does nothing. */
    EntityInLevelCallback f_156799_ = new EntityInLevelCallback() {
        @Override
        public void m_142044_() {
        }

        @Override
        public void m_142472_(Entity.RemovalReason reason) {
        }
    };

    /** onMove(). */
    void m_142044_();

    /** onRemove(reason). */
    void m_142472_(Entity.RemovalReason reason);
}
