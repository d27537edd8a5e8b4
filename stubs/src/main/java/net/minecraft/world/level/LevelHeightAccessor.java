// Stand-in for Minecraft's net.minecraft.world.level.LevelHeightAccessor (not the real game): the vertical extent of a world.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelHeightAccessor {
    /** getHeight(). */
    default int m_141928_() {
        return 384;
    }

    /** getMinBuildHeight(). */
    default int m_141937_() {
        return -64;
    }

    /** getMaxBuildHeight(). */
    default int m_151558_() {
        return m_141937_() + m_141928_();
    }

    /** isOutsideBuildHeight(pos). */
    default boolean m_151570_(BlockPos pos) {
        return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_();
    }
}
