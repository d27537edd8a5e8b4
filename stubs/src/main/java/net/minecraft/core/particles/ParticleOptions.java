// Stand-in for Minecraft's net.minecraft.core.particles.ParticleOptions (not the real game): what a spawned particle is.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** getType() */
    ParticleType<?> m_6012_();
}
