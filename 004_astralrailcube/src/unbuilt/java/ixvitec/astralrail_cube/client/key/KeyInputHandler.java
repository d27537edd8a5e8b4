/*
 * On each client key event, checks whether the local player wears a RemembrancePocketWatch in a
 * Curios slot. For each pending click of the record or recall key, it sends the matching packet to
 * the server through PacketHandler. Nothing is done while no local player exists.
 */
package ixvitec.astralrail_cube.client.key;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ixvitec.astralrail_cube.common.items.curois.RemembrancePocketWatch;
import ixvitec.astralrail_cube.network.PacketHandler;
import ixvitec.astralrail_cube.network.c2s.C2SRecallPacket;
import ixvitec.astralrail_cube.network.c2s.C2SRecordPacket;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "astralrail_cube", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class KeyInputHandler {
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            // Falls back to false when the player has no Curios inventory; otherwise true when any
            // curio stack's item is a RemembrancePocketWatch.
            boolean hasWatch = CuriosApi.getCuriosInventory(mc.f_91074_)
                    .resolve()
                    .map(inventory -> inventory.findFirstCurio(stack -> stack.m_41720_() instanceof RemembrancePocketWatch)
                            .isPresent())
                    .orElse(false);

            // Loops while m_90859_ reports a pending click, sending one packet per click. Without
            // a watch the clicks are still drained, so they are not sent later once a watch is
            // equipped.
            while (KeyBindings.RECORD.m_90859_()) {
                if (hasWatch) {
                    PacketHandler.sendToServer(new C2SRecordPacket());
                }
            }

            while (KeyBindings.RECALL.m_90859_()) {
                if (hasWatch) {
                    PacketHandler.sendToServer(new C2SRecallPacket());
                }
            }
        }
    }
}
