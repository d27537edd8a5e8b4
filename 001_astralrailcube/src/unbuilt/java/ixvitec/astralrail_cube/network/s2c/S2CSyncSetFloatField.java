/*
 * Pushes one float from the server to a client-side living entity by passing it to
 * EntityUtil.setAllHealthFields. The wire order is float then int, the reverse of the id-first
 * messages beside it, and decode matches encode. handle queues handle0 onto the main thread and
 * marks the packet handled. handle0 ignores the message when no world is loaded, the id is
 * unknown, or the entity is not a LivingEntity.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.util.entity.EntityUtil;

public class S2CSyncSetFloatField {
    private final float value;
    private final int entity;

    public S2CSyncSetFloatField(float value, int entity) {
        this.value = value;
        this.entity = entity;
    }

    public static S2CSyncSetFloatField decode(FriendlyByteBuf buffer) {
        // The reads follow the constructor's (value, entity) order, which is also the order encode
        // writes.
        return new S2CSyncSetFloatField(buffer.readFloat(), buffer.readInt());
    }

    public static void encode(S2CSyncSetFloatField msg, FriendlyByteBuf buffer) {
        buffer.writeFloat(msg.value);
        buffer.writeInt(msg.entity);
    }

    public static void handle(S2CSyncSetFloatField msg, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            if (msg != null){
                handle0(msg);
            }
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    static void handle0(S2CSyncSetFloatField msg){
        if (Minecraft.m_91087_().f_91073_ != null) {
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entity);
            if (entity instanceof LivingEntity livingEntity) {
                EntityUtil.setAllHealthFields(livingEntity, msg.value);
            }
        }
    }
}
