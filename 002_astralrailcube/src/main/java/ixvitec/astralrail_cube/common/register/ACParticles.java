/*
 * Declares the mod's particle types in a deferred register under the astralrail_cube namespace.
 * Each constant is created through the private register helper. The types themselves are only
 * built once PARTICLES has been registered on an event bus.
 */
package ixvitec.astralrail_cube.common.register;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ACParticles {

    /**
     * Must stay above the constants below: static fields initialize in textual order, so register
     * would otherwise read a null PARTICLES.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "astralrail_cube");

    private static RegistryObject<SimpleParticleType> register(String name) {
        // The supplier is stored, not run; it is called at registry time and passes true to every
        // particle type made this way.
        return PARTICLES.register(name, () -> new SimpleParticleType(true));
    }

    public static final RegistryObject<SimpleParticleType> TRUE_DEMON_PARTICLE = register("true_demon_particle");
    public static final RegistryObject<SimpleParticleType> TRUE_DEMON_SLASH_PARTICLE = register("true_demon_slash_particle");
    public static final RegistryObject<SimpleParticleType> TRUE_DEMON_STAR_PARTICLE = register("true_demon_star_particle");
    public static final RegistryObject<SimpleParticleType> TRUE_DEMON_CORROSION_PARTICLE = register("true_demon_corrosion_particle");


    private ACParticles() {
    }
}
