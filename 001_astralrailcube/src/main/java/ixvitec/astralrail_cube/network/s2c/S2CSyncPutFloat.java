/*
 * Copies one named float into the persistent data of a client-side entity. The message holds an
 * entity network id, a key and a value. encode writes them as int, string and float, and decode
 * reads them back in that same order, so the two must change together. handle queues handle0 onto
 * the client's main thread and marks the packet handled. handle0 does nothing if no world is
 * loaded or no entity has that id.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class S2CSyncPutFloat {
    private final int entity;
    private final String dataValue;
    private final float value;

    public S2CSyncPutFloat(int entity, String dataValue, float value) {
        this.entity = entity;
        this.dataValue = dataValue;
        this.value = value;
    }

    public static S2CSyncPutFloat decode(FriendlyByteBuf buffer) {
        return new S2CSyncPutFloat(buffer.readInt(), buffer.m_130277_(), buffer.readFloat());
    }

    public static void encode(S2CSyncPutFloat msg, FriendlyByteBuf buffer) {
        buffer.writeInt(msg.entity);
        buffer.m_130070_(msg.dataValue);
        buffer.writeFloat(msg.value);
    }

    public static void handle(S2CSyncPutFloat msg, Supplier<NetworkEvent.Context> contextSupplier){
        NetworkEvent.Context context = contextSupplier.get();
        // The write is deferred with enqueueWork so entity data is touched on the main thread, not
        // the network thread. setPacketHandled runs straight away, before the queued work
        // executes.
        context.enqueueWork(() -> {
            if (msg != null){
                handle0(msg);
            }
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    static void handle0(S2CSyncPutFloat msg){
        if (Minecraft.m_91087_().f_91073_ != null) {
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entity);
            if (entity != null) {
                // Any value already stored under the same key is overwritten by the received
                // float.
                entity.getPersistentData().m_128350_(msg.dataValue, msg.value);
            }
        }
    }
}
