/*
 * Turns presses of the three bindings into client-to-server packets on each key input event.
 * Record and recall packets are sent only while the player wears the pocket watch as a curio. The
 * coin packet is sent only when the coin is a curio and m_41519_ on the player's m_36335_()
 * returns false for the coin item.
 */
package ixvitec.astralrail_cube.client.key;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ixvitec.astralrail_cube.common.register.ACItem;
import ixvitec.astralrail_cube.network.NetworkHandler;
import ixvitec.astralrail_cube.network.c2s.C2SRecallPacket;
import ixvitec.astralrail_cube.network.c2s.C2SRecordPacket;
import ixvitec.astralrail_cube.network.c2s.C2SUsedCoinOfWhimsy;
import ixvitec.astralrail_cube.util.level.ItemUtil;

@Mod.EventBusSubscriber(modid = "astralrail_cube", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class KeyInputHandler {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        // Key events can fire while the player field is null; returning here keeps the curio
        // lookups below from running against a null player.
        if (mc.f_91074_ == null) return;
        // Computed once per event before both loops, so every record and recall packet in this
        // event uses the same watch check.
        boolean hasWatch = ItemUtil.isHasCurios(ACItem.REMEMBRANCE_POCKET_WATCH.get(), mc.f_91074_);

        // The loop keeps calling m_90859_ until it returns false, sending one packet for each true
        // result while the watch is worn.
        while (KeyBindings.RECORD.m_90859_()) {
            if (hasWatch) NetworkHandler.sendToServer(new C2SRecordPacket());
        }
        while (KeyBindings.RECALL.m_90859_()) {
            if (hasWatch) NetworkHandler.sendToServer(new C2SRecallPacket());
        }

        // Unlike the two loops above, this is a single check, so at most one coin packet is sent
        // per key event.
        if (KeyBindings.COIN_OF_WHIMSY.m_90859_()) {
            if (ItemUtil.isHasCurios(ACItem.COIN_OF_WHIMSY.get(), mc.f_91074_)) {
                if (!mc.f_91074_.m_36335_().m_41519_(ACItem.COIN_OF_WHIMSY.get())) {
                    NetworkHandler.sendToServer(new C2SUsedCoinOfWhimsy());
                    // Runs only on this client, right after the packet is queued, and passes
                    // m_109113_ a fresh stack made from the coin item.
                    mc.f_91063_.m_109113_(ACItem.COIN_OF_WHIMSY.get().m_7968_());
                }
            }
        }
    }
}
