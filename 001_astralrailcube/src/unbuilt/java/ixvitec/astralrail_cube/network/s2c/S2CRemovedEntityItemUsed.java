/*
 * When a player-id message arrives, the client plays a sound at that player's mid-height, passes
 * up to three client objects to ClassUtil.putTarget with the mod's AC classes, and scatters 100
 * particles around the player. handle queues handle0 onto the main thread. handle0 stops if no
 * world is loaded or the id does not resolve to a Player. Each of the three replacements is gated
 * by its own client config flag and by its target being non-null.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.common.acminecraft.client.ACClientLevel;
import ixvitec.astralrail_cube.common.acminecraft.client.ACEntityRenderDispatcher;
import ixvitec.astralrail_cube.common.acminecraft.client.ACLevelRenderer;
import ixvitec.astralrail_cube.common.config.baseconfig.RemovedEntityConfig;
import ixvitec.astralrail_cube.util.ClassUtil;

public class S2CRemovedEntityItemUsed {
    private final int playerId;

    public S2CRemovedEntityItemUsed(int playerId) {
        this.playerId = playerId;
    }

    public static S2CRemovedEntityItemUsed decode(FriendlyByteBuf buffer) {
        return new S2CRemovedEntityItemUsed(buffer.readInt());
    }

    public static void encode(S2CRemovedEntityItemUsed msg, FriendlyByteBuf buffer) {
        buffer.writeInt(msg.playerId);
    }

    public static void handle(S2CRemovedEntityItemUsed msg, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            if (msg != null){
                handle0(msg);
            }
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    static void handle0(S2CRemovedEntityItemUsed msg) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) return;
        Entity eTar = minecraft.f_91073_.m_6815_(msg.playerId);
        if(eTar instanceof Player player) {
            // The sound's y coordinate is the player's feet plus half the bounding height,
            // matching the centre used for the particles below.
            minecraft.f_91073_.m_7785_(player.m_20185_(), player.m_20186_() + player.m_20206_() / 2.0D, player.m_20189_(),
                    SoundEvents.f_12313_, SoundSource.PLAYERS, 1.0F, 1.0F, false);
            // The calls run in a fixed order: the level renderer, then the client level, then the
            // entity render dispatcher. Each one receives the live client object together with its
            // matching AC class.
            if (RemovedEntityConfig.ClientConfig.clientLevelRenderReplace.getValue() && minecraft.f_91060_ != null) {
                ClassUtil.putTarget(minecraft.f_91060_, ACLevelRenderer.class);
            }
            if (RemovedEntityConfig.ClientConfig.clientLevelReplace.getValue() && minecraft.f_91073_ != null){
                ClassUtil.putTarget(minecraft.f_91073_, ACClientLevel.class);
            }
            if (RemovedEntityConfig.ClientConfig.clientEntityRenderDispatcherReplace.getValue() && minecraft.f_90994_ != null) {
                ClassUtil.putTarget(minecraft.f_90994_, ACEntityRenderDispatcher.class);
            }

            // The particle loop reads minecraft.f_91073_ again after the replacements, so
            // particles go through whatever object the level field holds at that point.
            RandomSource random = minecraft.f_91073_.f_46441_;
            int particleCount = 100;

            for (int i = 0; i < particleCount; i++) {
                // Each offset lies in [-5, 5), forming a 10-block cube around the mid-height
                // point. For example, r = 0.9 gives +4.0.
                double offsetX = (random.m_188500_() - 0.5) * 10.0;
                double offsetY = (random.m_188500_() - 0.5) * 10.0;
                double offsetZ = (random.m_188500_() - 0.5) * 10.0;

                double x = player.m_20185_() + offsetX;
                double y = player.m_20186_() + player.m_20206_() / 2.0D + offsetY;
                double z = player.m_20189_() + offsetZ;

                // Each velocity component lies in [-0.1, 0.1), so particles drift slowly in random
                // directions.
                double velocityX = (random.m_188500_() - 0.5) * 0.2;
                double velocityY = (random.m_188500_() - 0.5) * 0.2;
                double velocityZ = (random.m_188500_() - 0.5) * 0.2;

                minecraft.f_91073_.m_7106_(ParticleTypes.f_123797_, x, y, z, velocityX, velocityY, velocityZ);
            }
        }
    }
}
