/*
 * Runs NetworkHandler.register during common setup on the mod event bus, deferred through
 * enqueueWork so it runs on the main thread instead of during parallel mod setup.
 */
package ixvitec.astralrail_cube.common.events.eventhandler;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import ixvitec.astralrail_cube.network.NetworkHandler;

@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class NetWorkEventHandler {
    /**
     * 服务端与客户端均会触发，只会触发一次
     */
    @SubscribeEvent
    public static void commonSetUp(FMLCommonSetupEvent event) {
        event.enqueueWork(NetworkHandler::register);
    }
}
