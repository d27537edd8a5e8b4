/*
 * Only on the client, calls IxvitecDeathPostEffect.forceReset whenever the local player logs out.
 */
package ixvitec.astralrail_cube.common.events.eventhandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ixvitec.astralrail_cube.client.render.shader.post.effect.IxvitecDeathPostEffect;

@Mod.EventBusSubscriber(modid = "astralrail_cube", value = Dist.CLIENT)
public class IxvitecCubeRenderer {

    @SubscribeEvent
    public static void onPlayerLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        IxvitecDeathPostEffect.forceReset();
    }
}
