// Stand-in for Minecraft's net.minecraft.server.level.ServerChunkCache (not the real game): a server level's chunk source.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    private final ServerLevel level;
    /** chunkMap. */
    public final ChunkMap f_8325_;

    public ServerChunkCache(ServerLevel level) {
        this.level = level;
        this.f_8325_ = new ChunkMap(level);
    }

    /** getChunk(x, z, load). */
    public LevelChunk m_62227_(int x, int z, boolean load) {
        return level.m_6325_(x, z);
    }

    /** getLevel(). */
    public ServerLevel m_7653_() {
        return level;
    }

    /** hasChunk(x, z). */
    public boolean m_5563_(int x, int z) {
        return true;
    }
}
