/*
 * Tells the client to move an entity, given by id, straight to an x, y, z position through
 * EntityUtil.forceSetPos. The wire format is one int followed by three doubles, in the same order
 * in encode and decode.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.util.entity.EntityUtil;

public class S2CSyncSetPos {
    private final int entity;
    private final double x,y,z;

    public S2CSyncSetPos(int entity, double x, double y, double z) {
        this.entity = entity;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static S2CSyncSetPos decode(FriendlyByteBuf byteBuf) {
        return new S2CSyncSetPos(byteBuf.readInt(), byteBuf.readDouble(), byteBuf.readDouble(), byteBuf.readDouble());
    }

    public static void encode(S2CSyncSetPos packet, FriendlyByteBuf buffer) {
        // The chained writes return the buffer, so the order here is int, x, y, z, which matches
        // decode's read order.
        buffer.writeInt(packet.entity).writeDouble(packet.x).writeDouble(packet.y).writeDouble(packet.z);
    }

    public static void handle(S2CSyncSetPos packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // The supplier is handed to handle0 as well, along with the packet, inside the queued
            // work.
            if (packet != null) handle0(packet, supplier);
        });
        context.setPacketHandled(true);
    }


    @OnlyIn(Dist.CLIENT)
    static void handle0(S2CSyncSetPos packet, Supplier<NetworkEvent.Context> supplier) {
        if (Minecraft.m_91087_().f_91073_ == null) return;
        Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(packet.entity);
        // An id with no matching entity on the client is ignored, and the packet then has no
        // effect.
        if (entity == null) return;
        EntityUtil.forceSetPos(entity,new Vec3(packet.x,packet.y,packet.z));
    }
}
