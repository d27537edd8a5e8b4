/*
 * Client-only Forge event subscriber that reacts to RenderPlayerEvent for the rendered player. It
 * returns early while the cached client's f_91074_ field is null. Otherwise it tests that player
 * against m_6117_ and against whether m_21211_ matches the registered PROGNOSTIC_SWORD item.
 */
package ixvitec.astralrail_cube.client.render.entities.changeRender;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ixvitec.astralrail_cube.common.register.ACItem;

@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class PlayerRenderHandler {
    /**
     * Read once when the class loads and shared by every event call.
     */
    static final Minecraft mc = Minecraft.m_91087_();

    @SubscribeEvent
    public static void renderPlayer(RenderPlayerEvent event) {

        Player player = event.getEntity();
        if (mc.f_91074_ == null) return;

        // Both conditions must hold, and && skips the m_21211_ lookup whenever m_6117_ is false.
        if(player.m_6117_() && player.m_21211_().m_150930_(ACItem.PROGNOSTIC_SWORD.get())) {

        }
    }
}
