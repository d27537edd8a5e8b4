// Stand-in for Minecraft's net.minecraft.util.valueproviders.SampledFloat (not the real game): a float drawn from a random source.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

@FunctionalInterface
public interface SampledFloat {
    /** sample(random) */
    float m_214084_(RandomSource random);
}
