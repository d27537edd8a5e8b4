/*
 * Registers sound events under the mod namespace through one helper that turns a name into a
 * SoundEvent at the location Static.getModLocation gives for it.
 */
package ixvitec.astralrail_cube.register;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ixvitec.astralrail_cube.Static;

public class ACSounds {
    /**
     * Must stay above the sound fields, because static initialisers run in order and register
     * reads SOUNDS when they call it.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "astralrail_cube");

    public static RegistryObject<SoundEvent> register(String name){
        return SOUNDS.register(name,()-> SoundEvent.m_262824_(Static.getModLocation(name)));
    }

    public static final RegistryObject<SoundEvent> GOOD_LUCK_COMES = register("good_luck_comes");
    public static final RegistryObject<SoundEvent> BELL=register("bell");
}
