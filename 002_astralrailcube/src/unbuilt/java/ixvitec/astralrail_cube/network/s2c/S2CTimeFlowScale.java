/*
 * Carries one float from server to client and passes it to TimeFlowClientHandler.setTargetScale.
 * The value goes through unchanged, with no range check here.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.client.TimeFlowClientHandler;

public class S2CTimeFlowScale {
    private final float scale;

    public S2CTimeFlowScale(float scale) {
        this.scale = scale;
    }

    public static S2CTimeFlowScale decode(FriendlyByteBuf buffer) {
        return new S2CTimeFlowScale(buffer.readFloat());
    }

    public static void encode(S2CTimeFlowScale packet, FriendlyByteBuf buffer) {
        buffer.writeFloat(packet.scale);
    }

    public static void handle(S2CTimeFlowScale packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The value reaches the handler only when the main thread runs the queued work, not while
        // the packet is being decoded.
        context.enqueueWork(() -> {
            if (packet != null) handle0(packet);
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    static void handle0(S2CTimeFlowScale packet) {
        // Any float that was decoded, including zero, negative or NaN, is passed on as it is.
        TimeFlowClientHandler.setTargetScale(packet.scale);
    }
}
