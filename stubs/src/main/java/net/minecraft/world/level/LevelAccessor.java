// Stand-in for Minecraft's net.minecraft.world.level.LevelAccessor (not the real game): a world that blocks can be read from and written to.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends BlockAndTintGetter {
    /** setBlock(pos, state, flags). */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    /** isClientSide(). */
    boolean m_5776_();
}
