/*
 * Drives OrderGlorySkyEyeRenderer from the server with one packet shape used for two events. The
 * private constructor is reached only through castStart and castFinish, which set a type code. The
 * client sends type 0 to startOrRefresh with the cast time and sends every other type to finish.
 * Every field is always written and read, whatever the type.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.client.render.shader.OrderGlorySkyEyeRenderer;

public class S2COrderGloryEffect {
    /**
     * Type codes sent on the wire as an int; decode takes any int, and only these two are produced
     * on the sending side.
     */
    private static final int TYPE_CAST_START = 0;
    private static final int TYPE_CAST_FINISH = 1;

    private final int type;
    private final int casterId;
    private final double casterX;
    private final double casterY;
    private final double casterZ;
    private final int castTime;

    private S2COrderGloryEffect(int type, int casterId, double casterX, double casterY, double casterZ, int castTime) {
        this.type = type;
        this.casterId = casterId;
        this.casterX = casterX;
        this.casterY = casterY;
        this.casterZ = casterZ;
        this.castTime = castTime;
    }

    public static S2COrderGloryEffect castStart(int casterId, double casterX, double casterY, double casterZ, int castTime) {
        return new S2COrderGloryEffect(TYPE_CAST_START, casterId, casterX, casterY, casterZ, castTime);
    }

    public static S2COrderGloryEffect castFinish(int casterId, double casterX, double casterY, double casterZ) {
        // castTime is fixed at 0 because the finish path never reads it, yet it is still written
        // so the layout stays the same for both types.
        return new S2COrderGloryEffect(TYPE_CAST_FINISH, casterId, casterX, casterY, casterZ, 0);
    }

    public static S2COrderGloryEffect decode(FriendlyByteBuf buffer) {
        // Fields are read in encode's order: type, casterId, three coordinates, castTime.
        int type = buffer.readInt();
        int casterId = buffer.readInt();
        double casterX = buffer.readDouble();
        double casterY = buffer.readDouble();
        double casterZ = buffer.readDouble();
        int castTime = buffer.readInt();
        return new S2COrderGloryEffect(type, casterId, casterX, casterY, casterZ, castTime);
    }

    public static void encode(S2COrderGloryEffect packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.type)
                .writeInt(packet.casterId)
                .writeDouble(packet.casterX)
                .writeDouble(packet.casterY)
                .writeDouble(packet.casterZ)
                .writeInt(packet.castTime);
    }

    public static void handle(S2COrderGloryEffect packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            if (packet != null) handle0(packet);
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void handle0(S2COrderGloryEffect packet) {
        // Only exactly TYPE_CAST_START starts or refreshes; any other value, including an unknown
        // one from the wire, goes to finish.
        if (packet.type == TYPE_CAST_START) {
            OrderGlorySkyEyeRenderer.startOrRefresh(packet.casterId, new Vec3(packet.casterX, packet.casterY, packet.casterZ), packet.castTime);
        } else {
            OrderGlorySkyEyeRenderer.finish(packet.casterId, new Vec3(packet.casterX, packet.casterY, packet.casterZ));
        }
    }
}
