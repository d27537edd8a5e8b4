// Stand-in for Forge's net.minecraftforge.common.util.BlockSnapshot (not the real library): a block's state before a change.
package net.minecraftforge.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class BlockSnapshot {
    private final ResourceKey<Level> dim;
    private final LevelAccessor level;
    private final BlockPos pos;
    private final int flag;
    private final BlockState replaced;

    private BlockSnapshot(ResourceKey<Level> dim, LevelAccessor level, BlockPos pos, BlockState state, int flag) {
        this.dim = dim;
        this.level = level;
        this.pos = pos;
        this.replaced = state;
        this.flag = flag;
    }

    /** Records the block now at {@code pos} (before it is replaced). */
    public static BlockSnapshot create(ResourceKey<Level> dim, LevelAccessor level, BlockPos pos, int flag) {
        // Captures only the block state; Forge's snapshot also stores the block entity's saved
        // data so it can be restored.
        return new BlockSnapshot(dim, level, pos, level.m_8055_(pos), flag);
    }

    public static BlockSnapshot create(ResourceKey<Level> dim, LevelAccessor level, BlockPos pos) {
        return create(dim, level, pos, 3);
    }

    public ResourceKey<Level> getDimension() {
        return dim;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public int getFlag() {
        return flag;
    }

    public BlockState getReplacedBlock() {
        return replaced;
    }

    public BlockState getCurrentBlock() {
        return level.m_8055_(pos);
    }
}
