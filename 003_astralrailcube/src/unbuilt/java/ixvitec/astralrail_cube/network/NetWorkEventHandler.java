/*
 * Registers the mod's network packets during Forge common setup, subscribed on the mod event bus.
 */
package ixvitec.astralrail_cube.network;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class NetWorkEventHandler {
    @SubscribeEvent
    public static void commonSetUp(FMLCommonSetupEvent event) {
        // Queued so that registration runs on the main thread rather than a parallel setup worker.
        event.enqueueWork(PacketHandler::register);
    }
}
