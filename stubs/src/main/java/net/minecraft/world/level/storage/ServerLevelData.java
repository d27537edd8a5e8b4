// Stand-in for Minecraft's net.minecraft.world.level.storage.ServerLevelData (not the real game): a world's saved data.
package net.minecraft.world.level.storage;

public interface ServerLevelData {
    /** getLevelName(). */
    default String m_5462_() {
        return "world";
    }
}
