/*
 * On common setup, queues network registration with enqueueWork so it runs on the main thread
 * after parallel mod setup.
 */
package ixvitec.astralrail_cube.network;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class NetWorkEventHandler {
    @SubscribeEvent
    public static void commonSetUp(FMLCommonSetupEvent event) {
        event.enqueueWork(NetworkHandler::register);
    }
}
