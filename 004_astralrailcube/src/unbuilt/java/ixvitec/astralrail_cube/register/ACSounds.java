/*
 * Holds the mod's sound events in one DeferredRegister. register() wraps SoundEvent.m_262824_
 * around the id resolved by Static.getModLocation. SOUNDS sits above GOOD_LUCK_COMES because
 * static fields initialise in order.
 */
package ixvitec.astralrail_cube.register;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ixvitec.astralrail_cube.Static;

public class ACSounds {

    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "astralrail_cube");
    
    public static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(Static.getModLocation(name)));
    }
    
    public static final RegistryObject<SoundEvent> GOOD_LUCK_COMES = register("good_luck_comes");

}
