// Stand-in for Minecraft's net.minecraft.server.level.progress.ChunkProgressListener (not the real game): told about chunk loading progress.
package net.minecraft.server.level.progress;

public interface ChunkProgressListener {
    /** updateSpawnPos(pos) */
    default void m_7647_(net.minecraft.world.level.ChunkPos pos) {}
    /** start() */
    default void m_9662_() {}
    /** stop() */
    default void m_7646_() {}
}
