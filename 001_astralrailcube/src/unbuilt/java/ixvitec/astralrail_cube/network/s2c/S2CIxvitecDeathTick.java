/*
 * Each tick message looks up an Ixvitec by entity id. When the local player's body centre is
 * within 200 blocks of the entity's body centre, it feeds an intensity and a screen position into
 * the death post effect. Intensity combines nearness with how far the entity's seraDeathTime has
 * progressed through the finisher window. The screen position is the projected entity centre,
 * clamped to the screen. Nothing happens without a player or world, when the id resolves to
 * another type, or beyond 200 blocks.
 */
package ixvitec.astralrail_cube.network.s2c;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import org.joml.Vector2f;

import ixvitec.astralrail_cube.client.render.shader.ShaderGetter;
import ixvitec.astralrail_cube.client.render.shader.post.effect.IxvitecDeathPostEffect;
import ixvitec.astralrail_cube.common.entities.boss.ixvitec.Ixvitec;
import ixvitec.astralrail_cube.util.time.TimeTool;

/**
 * Client-bound packet sent repeatedly while a Ixvitec dies; it scales the death post effect by
 * distance and finisher progress.
 */
public class S2CIxvitecDeathTick {
    /**
     * These bound the window over which finisherProgress rises from 0 to 1, converted from seconds
     * to ticks by TimeTool.
     */
    private static final int FINISHER_START_TICKS = TimeTool.Both.getSecondTime(5);
    private static final int FINISHER_END_TICKS = TimeTool.Both.getSecondTime(40);

    private final int entityId;

    public S2CIxvitecDeathTick(int entityId) {
        this.entityId = entityId;
    }

    public static S2CIxvitecDeathTick decode(FriendlyByteBuf buffer) {
        return new S2CIxvitecDeathTick(buffer.readInt());
    }

    public static void encode(S2CIxvitecDeathTick msg, FriendlyByteBuf buffer) {
        buffer.writeInt(msg.entityId);
    }

    public static void handle(S2CIxvitecDeathTick msg, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            if (msg != null) {
                handle0(msg);
            }
        });
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    static void handle0(S2CIxvitecDeathTick msg) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        Entity e = mc.f_91073_.m_6815_(msg.entityId);
        if (e instanceof Ixvitec ixvitec) {
            // Each centre is the feet position raised by half the bounding height, so distance is
            // measured from body centre to body centre.
            Vec3 entityCenter = ixvitec.m_20182_().m_82520_(0, ixvitec.m_20206_() * 0.5, 0);
            Vec3 playerCenter = mc.f_91074_.m_20182_().m_82520_(0, mc.f_91074_.m_20206_() * 0.5, 0);

            double distanceSqr = entityCenter.m_82557_(playerCenter);
            // Comparing squared values skips the square root for far entities. At exactly 200
            // blocks the method still proceeds, with proximity 0.
            if (distanceSqr > 200.0 * 200.0) {
                return;
            }

            float distance = (float) Math.sqrt(distanceSqr);
            float proximity = 1.0f - (distance / 200.0f);
            // Intensity runs from 0.28 at 200 blocks to 1.0 at distance 0. For example, 50 blocks
            // gives proximity 0.75 and intensity 0.28 + 0.54 = 0.82.
            float intensity = 0.28f + 0.72f * Mth.m_14036_(proximity, 0.0f, 1.0f);

            int ticksSinceStart = ixvitec.seraDeathTime - FINISHER_START_TICKS;
            // The elapsed ticks are divided by the window length in ticks. Times before the 5
            // second mark give a negative ratio, which is clamped to 0, and times past the 40
            // second mark clamp to 1.
            float finisherProgress = Mth.m_14036_(
                    (float) ticksSinceStart / (FINISHER_END_TICKS - FINISHER_START_TICKS), 0.0f, 1.0f);

            // This scales intensity by 0.5 at the start of the window up to 1.0 at its end. For
            // example, 0.82 at half progress becomes 0.82 × 0.75 = 0.615.
            intensity *= 0.5f + 0.5f * finisherProgress;

            float[] uv = resolveUv(entityCenter);

            IxvitecDeathPostEffect.setIntensityTimer(1.0f, intensity, uv);
        }
    }

    private static float[] resolveUv(Vec3 worldPos) {
        Minecraft mc = Minecraft.m_91087_();
        Vector2f uv = ShaderGetter.get021ScreenPosFromWorldPos(
                worldPos.f_82479_, worldPos.f_82480_, worldPos.f_82481_, mc.f_91063_.m_109153_());
        // A non-finite coordinate falls back to the screen centre, 0.5. Finite ones are clamped to
        // [0, 1], so an off-screen entity pins the effect to the nearest edge.
        float x = Float.isFinite(uv.x) ? Mth.m_14036_(uv.x, 0.0f, 1.0f) : 0.5f;
        float y = Float.isFinite(uv.y) ? Mth.m_14036_(uv.y, 0.0f, 1.0f) : 0.5f;
        return new float[]{x, y};
    }
}
