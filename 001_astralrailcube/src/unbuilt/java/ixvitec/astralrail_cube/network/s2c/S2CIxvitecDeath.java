/*
 * When a death message carrying a block position arrives, the client resets a post effect and
 * sprays particles around that block. The message carries only the position. handle queues handle0
 * onto the main thread when the message is non-null. handle0 returns early without a loaded world.
 * Otherwise it centres the burst on the block and emits 200 moving particles in three bands of
 * type and spread, then 20 motionless particles on a flat disc.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import ixvitec.astralrail_cube.client.render.shader.post.effect.IxvitecDeathPostEffect;

public class S2CIxvitecDeath {
    private final BlockPos pos;

    public S2CIxvitecDeath(BlockPos pos) {
        this.pos = pos;
    }

    public static S2CIxvitecDeath decode(FriendlyByteBuf buffer) {
        return new S2CIxvitecDeath(buffer.m_130135_());
    }

    public static void encode(S2CIxvitecDeath msg, FriendlyByteBuf buffer) {
        buffer.m_130064_(msg.pos);
    }

    public static void handle(S2CIxvitecDeath msg, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            if (msg != null){
                handle0(msg);
            }
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    static void handle0(S2CIxvitecDeath msg) {
        Minecraft minecraft = Minecraft.m_91087_();
        Level level = minecraft.f_91073_;
        if (level == null) return;

        // Both resets run before any particle spawns, and they run on every received death
        // message, not only the first.
        minecraft.f_91063_.m_109086_();
        IxvitecDeathPostEffect.forceReset();

        BlockPos sp = msg.pos;
        // The centre is the middle of the block's top face: for example, block (10, 64, -3) gives
        // (10.5, 65.0, -2.5).
        double x = sp.m_123341_() + 0.5D;
        double y = sp.m_123342_() + 1.0D;
        double z = sp.m_123343_() + 0.5D;

        RandomSource random = level.f_46441_;
        
        final int PARTICLE_COUNT = 200;
        final double SPREAD_RADIUS = 3.0D;
        final double EXPLOSION_SPEED = 0.8D;
        
        for (int i = 0; i < PARTICLE_COUNT; i++) {
            // Simple spherical explosion
            double theta = random.m_188500_() * Math.PI * 2.0D;
            // Theta spans a full turn and phi a half turn, giving a direction in spherical
            // coordinates that vx, vy and vz turn into a velocity with vy along the vertical axis.
            double phi = random.m_188500_() * Math.PI;
            // speed = 0.8 × (0.5 + r × 0.5) with r in [0, 1), so r = 0 gives 0.4, r = 0.5 gives
            // 0.6 and r near 1 approaches 0.8.
            double speed = EXPLOSION_SPEED * (0.5D + random.m_188500_() * 0.5D);
            
            double vx = speed * Math.sin(phi) * Math.cos(theta);
            double vy = speed * Math.cos(phi);
            double vz = speed * Math.sin(phi) * Math.sin(theta);

            // The loop index splits the 200 particles into three bands. Indices 0–49 (50
            // particles) start within ±0.25 of the centre. Indices 50–149 (100 particles) start
            // within ±1.5, from SPREAD_RADIUS 3 × ±0.5. Indices 150–199 (50 particles) start
            // within ±2.25. All bands share the same spherical velocity, except the last, which is
            // halved.
            if (i < 50) {
                level.m_7106_(ParticleTypes.f_123745_,
                    x + (random.m_188500_() - 0.5D) * 0.5D,
                    y + (random.m_188500_() - 0.5D) * 0.5D,
                    z + (random.m_188500_() - 0.5D) * 0.5D,
                    vx, vy, vz);
            } else if (i < 150) {
                level.m_7106_(ParticleTypes.f_123810_,
                    x + (random.m_188500_() - 0.5D) * SPREAD_RADIUS,
                    y + (random.m_188500_() - 0.5D) * SPREAD_RADIUS,
                    z + (random.m_188500_() - 0.5D) * SPREAD_RADIUS,
                    vx, vy, vz);
            } else {
                // Compared with the middle band, the spread is multiplied by 1.5 and the velocity
                // by 0.5: for example, speed 0.6 becomes 0.3.
                level.m_7106_(ParticleTypes.f_123755_,
                    x + (random.m_188500_() - 0.5D) * SPREAD_RADIUS * 1.5D,
                    y + (random.m_188500_() - 0.5D) * SPREAD_RADIUS * 1.5D,
                    z + (random.m_188500_() - 0.5D) * SPREAD_RADIUS * 1.5D,
                    vx * 0.5D, vy * 0.5D, vz * 0.5D);
            }
        }
        
        // Static particles scattered within a radius of 2 around the center
        for (int i = 0; i < 20; i++) {
            // The radius is drawn uniformly, not by square root, so points crowd toward the
            // centre. All points lie on one horizontal plane 0.5 above the burst centre.
            double angle = random.m_188500_() * Math.PI * 2.0D;
            double radius = random.m_188500_() * 2.0D;
            level.m_7106_(ParticleTypes.f_123747_, x + Math.cos(angle) * radius, y + 0.5D, z + Math.sin(angle) * radius, 0, 0, 0);
        }
    }
}
