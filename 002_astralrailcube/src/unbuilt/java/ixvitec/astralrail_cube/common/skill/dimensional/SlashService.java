/*
 * Runs a slash round on the server and sends it to nearby players. triggerOnTarget and triggerAt
 * validate their inputs, build a seed by XOR-mixing a level value, entity UUID or position bits
 * and System.nanoTime, and pass fixed defaults of 46 slashes, length 80 and radius 10 to the
 * private trigger. That method checks the caster and center again, bounds count, length and
 * radius, and runs SlashServerEffects. It then sends S2CSlash and S2CSlashPressure to each player
 * within 128 blocks. The server effects and every packet get the same sanitized values and seed,
 * so all sides describe one round.
 */
package ixvitec.astralrail_cube.common.skill.dimensional;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.network.NetworkHandler;
import ixvitec.astralrail_cube.network.s2c.S2CSlash;
import ixvitec.astralrail_cube.network.s2c.S2CSlashPressure;

/**
 * Server-side entry point for slash skills: runs the server effects and
 * broadcasts the round to nearby players.
 */
public final class SlashService {
    /**
     * Squared before use, so squared distances can be compared without a square root.
     */
    private static final double PRESENTATION_BROADCAST_RADIUS = 128.0D;

    /**
     * Always uses the maximum count of 46, whatever count a given round has.
     */
    public static int presentationDurationTicks() {
        return SlashPressureTimeline.presentationEndTick(46);
    }

    /**
     * The count is bounded to 1..46 before the timeline lookup, so 0 or -5 becomes 1 and 100
     * becomes 46.
     */
    public static int pressureOverlayDurationTicks(int slashCount) {
        int safeCount = Mth.m_14045_(slashCount, 1, 46);
        return SlashPressureTimeline.screenBreakCompletionTick(safeCount);
    }

    /** Fires a round centred on a live target that is neither in creative nor spectating. */
    public static boolean triggerOnTarget(LivingEntity caster, ServerPlayer target) {
        // Returns false without side effects if any entity is null, the two are in different
        // levels, the level is not a ServerLevel, or the target fails the removed, alive, creative
        // or spectator checks.
        if (caster == null || target == null
                || caster.m_9236_() != target.m_9236_()
                || !(caster.m_9236_() instanceof ServerLevel level)
                || target.m_213877_() || !target.m_6084_()
                || target.m_7500_() || target.m_5833_()) return false;
        // Aims at 0.58 of the target's height above its position; a target 1.8 tall gives a center
        // 1.044 blocks up.
        Vec3 center = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.58D, 0.0D);
        // System.nanoTime in the XOR gives casts in the same tick different seeds.
        long seed = level.m_46467_()
                ^ caster.m_20148_().getMostSignificantBits()
                ^ target.m_20148_().getLeastSignificantBits()
                ^ System.nanoTime();
        trigger(caster, center, 46,
                80.0F,
                10.0F, seed, target.m_20148_());
        return true;
    }

    /** Fires a full round at a fixed world position. */
    public static boolean triggerAt(LivingEntity caster, Vec3 center) {
        if (caster == null || !isFinite(center)
                || !(caster.m_9236_() instanceof ServerLevel level)
                || caster.m_213877_() || !caster.m_6084_()) return false;
        long seed = level.m_46467_()
                ^ caster.m_20148_().getMostSignificantBits()
                ^ Double.doubleToLongBits(center.f_82479_)
                ^ Double.doubleToLongBits(center.f_82481_)
                ^ System.nanoTime();
        // The primary viewer is the caster's UUID only when the caster is a ServerPlayer;
        // otherwise it is null.
        trigger(caster, center, 46,
                80.0F,
                10.0F, seed, primaryViewerId(caster));
        return true;
    }

    public static void trigger(LivingEntity caster, Vec3 center, int slashCount,
                               float length, float radius, long seed) {
        trigger(caster, center, slashCount, length, radius, seed,
                primaryViewerId(caster));
    }

    private static void trigger(LivingEntity caster, Vec3 center, int slashCount,
                                float length, float radius, long seed,
                                UUID primaryViewerId) {
        // These checks are repeated because the public overload bypasses the entry points. An
        // invalid caster or center makes the round a silent no-op.
        if (caster == null || !isFinite(center)
                || !(caster.m_9236_() instanceof ServerLevel level)
                || caster.m_213877_() || !caster.m_6084_()) return;
        int safeSlashCount = Mth.m_14045_(slashCount, 1, 46);
        // A non-finite length becomes 80 and is then bounded to 2..128, so NaN gives 80 and 500
        // gives 128. Radius works the same way with 10 and 0..24.
        float safeLength = safeFloat(length, 80.0F,
                2.0F, 128.0F);
        float safeRadius = safeFloat(radius, 10.0F,
                0.0F, 24.0F);

        // Server effects run before any packet is sent.
        SlashServerEffects.trigger(caster, center, safeSlashCount,
                safeLength, safeRadius, seed);
        // Computed once, since every viewer receives the same duration.
        int pressureDuration = pressureOverlayDurationTicks(safeSlashCount);
        int viewers = 0;
        double maxDistanceSqr = PRESENTATION_BROADCAST_RADIUS
                * PRESENTATION_BROADCAST_RADIUS;
        for (ServerPlayer viewer : level.m_6907_()) {
            // Only players strictly beyond the radius are skipped, so a player exactly 128 blocks
            // away still gets the packets.
            if (viewer.m_20182_().m_82557_(center) > maxDistanceSqr) continue;
            NetworkHandler.sendToPlayer(new S2CSlash(
                    center.f_82479_, center.f_82480_, center.f_82481_,
                    safeSlashCount, safeLength, safeRadius, seed,
                    caster.m_20148_(), primaryViewerId), viewer);
            // The pressure overlay lasts until the screen-break sequence completes.
            NetworkHandler.sendToPlayer(new S2CSlashPressure(
                    seed, center.f_82479_, center.f_82481_,
                    safeRadius, pressureDuration), viewer);
            viewers++;
        }
        // A viewer count of zero means no player was in range; the server effects still ran.
        Static.LOGGER.info("[IxvitecSlash] Server emitted round {} from caster {} to {} client(s)",
                seed, caster.m_19879_(), viewers);
    }

    /**
     * NaN and infinite values take the fallback before bounding, so the result lies within
     * min..max.
     */
    private static float safeFloat(float value, float fallback, float min, float max) {
        return Mth.m_14036_(Float.isFinite(value) ? value : fallback, min, max);
    }

    private static boolean isFinite(Vec3 position) {
        return position != null
                && Double.isFinite(position.f_82479_)
                && Double.isFinite(position.f_82480_)
                && Double.isFinite(position.f_82481_);
    }

    private static UUID primaryViewerId(LivingEntity caster) {
        return caster instanceof ServerPlayer player ? player.m_20148_() : null;
    }

    private SlashService() {}
}
