// Stand-in for Minecraft's net.minecraft.world.level.lighting.LevelLightEngine (not the real game): light levels; everything is fully lit here.
package net.minecraft.world.level.lighting;

import net.minecraft.core.BlockPos;

public class LevelLightEngine {
    /** An engine with no light sources (shared). */
    public static final LevelLightEngine f_75809_ = new LevelLightEngine();

    /** getRawBrightness(pos, skyDarken). */
    public int m_75831_(BlockPos pos, int skyDarken) {
        return 15 - skyDarken;
    }
}
