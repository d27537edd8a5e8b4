/*
 * Removes a client-side entity when the server requests it. The message holds an entity network id
 * and a flag that is forwarded to EntityUtil.forceRemoveNoPacket. encode writes an int then a
 * boolean, and both decode and the buffer constructor read them in that order. handle queues
 * handle0 onto the main thread. handle0 ignores the message when no world is loaded or the id is
 * unknown.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.util.entity.EntityUtil;

public class S2CSyncDespawn {
    private final int entity;
    private final boolean leaveLevelCalls;

    public S2CSyncDespawn(int entity, boolean leaveLevelCalls) {
        this.entity = entity;
        this.leaveLevelCalls = leaveLevelCalls;
    }
    /**
     * This constructor reads the same layout as decode, so both must be kept in step with encode
     * whenever the format changes.
     */
    public S2CSyncDespawn(FriendlyByteBuf buffer) {
        this(buffer.readInt(), buffer.readBoolean());
    }

    public static S2CSyncDespawn decode(FriendlyByteBuf buffer) {
        return new S2CSyncDespawn(buffer.readInt(), buffer.readBoolean());
    }

    public static void encode(S2CSyncDespawn msg, FriendlyByteBuf buffer) {
        // The writes are chained because writeInt returns the buffer, which keeps the
        // int-then-boolean order that the readers expect.
        buffer.writeInt(msg.entity).writeBoolean(msg.leaveLevelCalls);
    }

    public static void handle(S2CSyncDespawn msg, Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> {
            if (msg != null){
                handle0(msg, contextSupplier);
            }
        });
        contextSupplier.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    static void handle0(S2CSyncDespawn msg, Supplier<NetworkEvent.Context> contextSupplier){
        if (Minecraft.m_91087_().f_91073_ != null) {
            Entity target = Minecraft.m_91087_().f_91073_.m_6815_(msg.entity);
            if (target != null) {
                // Remove the client-side entity without sending a packet back
                EntityUtil.forceRemoveNoPacket(target, Entity.RemovalReason.DISCARDED, msg.leaveLevelCalls);
            }
        }
    }
}
