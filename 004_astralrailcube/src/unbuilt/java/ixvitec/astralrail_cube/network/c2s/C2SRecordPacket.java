/*
 * Asks the server to store recall data for the sending player, with an empty payload on the wire.
 * handle queues handle0, which takes the sender from the context and calls
 * RecallHandler.setRecallData. It then answers with the record_success or record_failed
 * translation key according to the returned boolean.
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
 * Client sends this to request recording the recall data.
 */
public class C2SRecordPacket {

    public static C2SRecordPacket decode(FriendlyByteBuf buf) {
        return new C2SRecordPacket();
    }

    public static void encode(C2SRecordPacket msg, FriendlyByteBuf buf) {

    }

    /**
     * The packet is flagged handled as soon as the work is queued, so the outcome of setRecallData
     * reaches the player only through the chat reply.
     */
    public static void handle(C2SRecordPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context context = ctxSupplier.get();
        context.enqueueWork(() -> {
            if (msg != null) {
                handle0(msg, ctxSupplier);
            }
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.DEDICATED_SERVER)
    static void handle0(C2SRecordPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        ServerPlayer player = ctxSupplier.get().getSender();
        if (player != null) {
            boolean success = RecallHandler.setRecallData(player);
            
            if (success) {
                player.m_5661_(Component.m_237115_("chat.astralrail_cube.record_success"), false);
            } else {
                player.m_5661_(Component.m_237115_("chat.astralrail_cube.record_failed"), false);
            }
        }
    }

}
