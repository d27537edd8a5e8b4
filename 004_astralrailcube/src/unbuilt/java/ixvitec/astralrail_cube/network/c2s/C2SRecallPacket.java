/*
 * Asks the server to recall the sending player. The message has no payload, so encode writes
 * nothing and decode just makes a new instance. On arrival the work is queued and the sender is
 * taken from the network context. RecallHandler.runRecall then runs for that player, and its
 * boolean picks which chat translation key the player is sent.
 */
package ixvitec.astralrail_cube.network.c2s;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.util.level.recall.RecallHandler;

/**
 * Client sends this to request recall to the recorded location.
 */
public class C2SRecallPacket {

    public static C2SRecallPacket decode(FriendlyByteBuf buf) {
        return new C2SRecallPacket();
    }

    public static void encode(C2SRecallPacket msg, FriendlyByteBuf buf) {

    }

    public static void handle(C2SRecallPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context context = ctxSupplier.get();
        context.enqueueWork(() -> {
            if (msg != null) {
                handle0(msg, ctxSupplier);
            }
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.DEDICATED_SERVER)
    static void handle0(C2SRecallPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        // getSender is null when no server player sent the packet; then nothing runs and no chat
        // message is sent.
        ServerPlayer player = ctxSupplier.get().getSender();
        if (player != null) {
            boolean success = RecallHandler.runRecall(player);
            
            if (success) {
                player.m_5661_(Component.m_237115_("chat.astralrail_cube.recall_success"), false);
            } else {
                player.m_5661_(Component.m_237115_("chat.astralrail_cube.recall_failed"), false);
            }
        }
    }

}
