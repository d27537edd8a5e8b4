// Stand-in for Minecraft's net.minecraft.world.level.ColorResolver (not the real game): a biome colour function (no biomes in this stand-in).
package net.minecraft.world.level;

@FunctionalInterface
public interface ColorResolver {
    /** getColor(biome, x, z). */
    int m_130045_(Object biome, double x, double z);
}
