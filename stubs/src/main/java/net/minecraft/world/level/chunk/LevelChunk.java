// Stand-in for Minecraft's net.minecraft.world.level.chunk.LevelChunk (not the real game): a 16x16 column view onto its level's block map.
package net.minecraft.world.level.chunk;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk {
    private final Level level;
    private final ChunkPos pos;

    public LevelChunk(Level level, ChunkPos pos) {
        this.level = level;
        this.pos = pos;
    }

    /** getPos(). */
    public ChunkPos m_7697_() {
        return pos;
    }

    /** getLevel(). */
    public Level m_62953_() {
        return level;
    }

    /** getBlockState(pos). */
    public BlockState m_8055_(BlockPos p) {
        return level.m_8055_(p);
    }

    /** getBlockEntity(pos). */
    @Nullable
    public BlockEntity m_7702_(BlockPos p) {
        return level.m_7702_(p);
    }

    /** setBlockState(pos, state, movedByPiston): the previous state, or null when nothing changed. */
    @Nullable
    public BlockState m_6978_(BlockPos p, BlockState state, boolean movedByPiston) {
        return level.putBlockState(p, state, movedByPiston);
    }
}
