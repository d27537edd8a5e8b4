// Stand-in for Minecraft's net.minecraft.core.particles.SimpleParticleType (not the real game): a particle without options.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    private final String name;

    public SimpleParticleType(boolean overrideLimiter) { this(overrideLimiter, null); }

    SimpleParticleType(boolean overrideLimiter, String name) {
        super(overrideLimiter);
        this.name = name;
    }

    /** getType(): itself. */
    public SimpleParticleType m_6012_() { return this; }
    public SimpleParticleType getType() { return this; }

    @Override public String toString() { return name != null ? name : super.toString(); }
}
