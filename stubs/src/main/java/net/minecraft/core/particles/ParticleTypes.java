// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes (not the real game): the vanilla particles the mod spawns.
package net.minecraft.core.particles;

public final class ParticleTypes {
    private ParticleTypes() {}

    /**
     * None of these is registered and all have overrideLimiter false; the game puts each one in
     * its particle type registry.
     */
    private static SimpleParticleType of(String name) { return new SimpleParticleType(false, name); }

    public static final SimpleParticleType f_123745_ = of("f_123745_");
    public static final SimpleParticleType f_123747_ = of("f_123747_");
    public static final SimpleParticleType f_123755_ = of("f_123755_");
    public static final SimpleParticleType f_123762_ = of("f_123762_");
    public static final SimpleParticleType f_123767_ = of("f_123767_");
    public static final SimpleParticleType f_123771_ = of("f_123771_");
    public static final SimpleParticleType f_123797_ = of("f_123797_");
    public static final SimpleParticleType f_123809_ = of("f_123809_");
    public static final SimpleParticleType f_123810_ = of("f_123810_");
    public static final SimpleParticleType f_123813_ = of("f_123813_");
    public static final SimpleParticleType f_235902_ = of("f_235902_");
    public static final SimpleParticleType BUBBLE_POP = of("bubble_pop");
    public static final SimpleParticleType SCULK_SOUL = of("sculk_soul");
    public static final SimpleParticleType SWEEP_ATTACK = of("sweep_attack");
}
