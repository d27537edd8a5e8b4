/*
 * Declares three client key mappings, each in the in-game conflict context and grouped under the
 * same category key, and registers them when Forge fires the key-mapping registration event. The
 * input handler polls these same static instances, so they must stay the objects that get
 * registered.
 */
package ixvitec.astralrail_cube.client.key;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribed on the MOD bus and only for the client dist, because the key-mapping registration
 * event is posted there; a dedicated server does not subscribe it.
 */
@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KeyBindings {

    // default keys: C, K, F2
    public static final KeyMapping
        RECORD = new KeyMapping("key.astralrail_cube.record",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            67, "ixvitec.mod_source.mod_name"),
        RECALL = new KeyMapping("key.astralrail_cube.recall",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            75, "ixvitec.mod_source.mod_name"),
        COIN_OF_WHIMSY = new KeyMapping("key.astralrail_cube.coin_of_whimsy",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            291, "ixvitec.mod_source.mod_name");

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(RECORD);
        event.register(RECALL);
        event.register(COIN_OF_WHIMSY);
    }
}
