// Stand-in for Minecraft's net.minecraft.world.level.entity.LevelCallback (not the real game): what a level hears about its entities.
package net.minecraft.world.level.entity;

public interface LevelCallback<T> {
    /** onCreated(entity). */
    default void m_141989_(T entity) {
    }

    /** onDestroyed(entity). */
    default void m_141986_(T entity) {
    }

    /** onTickingStart(entity). */
    default void m_141987_(T entity) {
    }

    /** onTickingEnd(entity). */
    default void m_141981_(T entity) {
    }

    /** onTrackingStart(entity). */
    default void m_141985_(T entity) {
    }

    /** onTrackingEnd(entity). */
    default void m_141983_(T entity) {
    }
}
