// Stand-in for Minecraft's net.minecraft.world.level.BlockAndTintGetter (not the real game): a block getter that also answers shading, light and tint.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.lighting.LevelLightEngine;

public interface BlockAndTintGetter extends BlockGetter {
    /** getShade(direction, shade): the vanilla per-face brightness. */
    default float m_7717_(Direction direction, boolean shade) {
        if (!shade) return 1.0F;
        return switch (direction) {
            case DOWN -> 0.5F;
            case UP -> 1.0F;
            case NORTH, SOUTH -> 0.8F;
            default -> 0.6F;
        };
    }

    /** getLightEngine(). */
    default LevelLightEngine m_5518_() {
        return LevelLightEngine.f_75809_;
    }

    /** getBlockTint(pos, resolver): no biomes here, so no tint (white). */
    default int m_6171_(BlockPos pos, ColorResolver resolver) {
        return 0xFFFFFF;
    }
}
