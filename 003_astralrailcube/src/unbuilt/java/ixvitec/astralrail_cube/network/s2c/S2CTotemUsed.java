/*
 * Client-bound packet carrying one entity id. encode and decode write and read it as an int, and
 * handle queues handle0, where the client level looks the entity up and spawns 50 particles around
 * it.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class S2CTotemUsed {
    /**
     * Entity id passed to the client level's m_6815_ lookup.
     */
    private final int target;

    public S2CTotemUsed(int target) {
        this.target = target;
    }

    public static S2CTotemUsed decode(FriendlyByteBuf buffer) {
        return new S2CTotemUsed(buffer.readInt());
    }

    public static void encode(S2CTotemUsed packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.target);
    }

    public static void handle(final S2CTotemUsed packet, final Supplier<NetworkEvent.Context> ctx) {
        final NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            if (packet != null) {
                handle0(packet);
            }
        });
        // Marked handled at once; the queued work runs later.
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    static void handle0(S2CTotemUsed packet) {
        // Nothing happens when there is no client level or when the id matches no entity.
        if (Minecraft.m_91087_().f_91073_ != null) {
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(packet.target);
            if (entity == null) {
                return;
            }
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            for(int i = 0; i < 50; ++i) {
                // Each position offset scales a random draw by 0.5, with 0.25 subtracted on x and
                // z so the spread straddles the entity; the velocities follow the same pattern.
                level.m_7106_(ParticleTypes.f_123767_, entity.m_20185_() + level.f_46441_.m_188500_() * 0.5 - 0.25, entity.m_20186_() + level.f_46441_.m_188500_() * 0.5, entity.m_20189_() + level.f_46441_.m_188500_() * 0.5 - 0.25, level.f_46441_.m_188500_() * 0.5 - 0.25, level.f_46441_.m_188500_() * 0.5, level.f_46441_.m_188500_() * 0.5 - 0.25);
            }
        }
    }
}
