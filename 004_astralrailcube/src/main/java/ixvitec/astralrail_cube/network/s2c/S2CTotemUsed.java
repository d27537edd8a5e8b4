/*
 * Carries an entity id and, on the receiving client, spawns a burst of particles around that
 * entity when a client config flag allows it. encode and decode move the single int, and handle
 * defers the effect to handle0 on the client's work queue.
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

import ixvitec.astralrail_cube.config.ClientConfig;

public class S2CTotemUsed {
    
    private final int target;
    
    public S2CTotemUsed(int target) {
        this.target = target;
    }

    public static S2CTotemUsed decode(FriendlyByteBuf buf) {
        return new S2CTotemUsed(buf.readInt());
    }

    public static void encode(S2CTotemUsed msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.target);
    }

    /**
     * Runs handle0 through enqueueWork so the world is touched on the main thread rather than the
     * network thread; the packet is marked handled at once, before the queued work runs.
     */
    public static void handle(S2CTotemUsed msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context context = ctxSupplier.get();
        context.enqueueWork(() -> {
            if (msg != null) {
                handle0(msg);
            }
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    static void handle0(S2CTotemUsed msg) {
        // Nothing happens while no client level is loaded, when HEALTH_BACK_PARTICLE_ADD is off,
        // or when the id matches no entity on this client.
        if (Minecraft.m_91087_().f_91073_ != null) {
            if (!ClientConfig.HEALTH_BACK_PARTICLE_ADD.get()) {
                return;
            }
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.target);
            if (entity == null) {
                return;
            }
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            // Fifty particles per message. Each random value r enters x, z and their velocities as
            // r*0.5 - 0.25, so r=0 gives -0.25 and r=0.5 gives 0. y and its velocity use r*0.5, so
            // they stay non-negative for non-negative r.
            for(int i = 0; i < 50; ++i) {
                level.m_7106_(ParticleTypes.f_123767_,
                        entity.m_20185_() + level.f_46441_.m_188500_() * (double)0.5F - (double)0.25F,
                        entity.m_20186_() + level.f_46441_.m_188500_() * (double)0.5F,
                        entity.m_20189_() + level.f_46441_.m_188500_() * (double)0.5F - (double)0.25F,
                        level.f_46441_.m_188500_() * (double)0.5F - (double)0.25F,
                        level.f_46441_.m_188500_() * (double)0.5F,
                        level.f_46441_.m_188500_() * (double)0.5F - (double)0.25F);
            }
        }
    }
    
}
