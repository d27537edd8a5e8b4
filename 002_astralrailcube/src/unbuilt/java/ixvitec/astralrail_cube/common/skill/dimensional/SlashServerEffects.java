/*
 * Runs the server side of a multi-slash area skill. trigger validates its input, builds one
 * ServerSlash per slash and queues an ActiveEffect in shared static state. On each server tick,
 * serverTick advances every queued effect by its age in that level's game ticks: a radius-scaled
 * movement slowdown, one corrosion burst, periodic saturation drain and per-slash contact damage.
 * Slowdown and corrosion outlive a single effect, so they are tracked per player in
 * PRESSURED_PLAYER_IDS and ACTIVE_CORROSIONS. Respawn and server-stop handlers clear that
 * per-player state, and players who die are excluded from further hits by the effect that was
 * active when they died.
 */
package ixvitec.astralrail_cube.common.skill.dimensional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

import ixvitec.astralrail_cube.common.register.ACParticles;
import ixvitec.astralrail_cube.network.NetworkHandler;
import ixvitec.astralrail_cube.network.s2c.S2CSlashCorrosion;
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource;

@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SlashServerEffects {
    /**
     * Caps how many effects one owner can have queued; trigger evicts the owner's oldest effect
     * before adding a new one, so at most four run at once.
     */
    private static final int MAX_ACTIVE_EFFECTS_PER_OWNER = 4;
    /**
     * Display name given to the movement-speed modifier; the modifier is looked up and removed by
     * SlashPressureTimeline.MOVEMENT_SPEED_MODIFIER_ID, not by this name.
     */
    private static final String PLAYER_PRESSURE_SPEED_MODIFIER_NAME =
            "Astralrail Cube dimensional slash pressure";
    /**
     * Effects in insertion order, so the first match for an owner is that owner's oldest effect,
     * which the per-owner limit relies on.
     */
    private static final List<ActiveEffect> ACTIVE_EFFECTS = new ArrayList<>();
    /**
     * Players that currently carry the slowdown modifier, kept so it can be removed once no effect
     * still presses on them, even after the effect itself is gone.
     */
    private static final Set<UUID> PRESSURED_PLAYER_IDS = new HashSet<>();
    /**
     * At most one corrosion per player UUID; a second burst on the same player extends the entry
     * instead of adding one.
     */
    private static final Map<UUID, ActiveCorrosion> ACTIVE_CORROSIONS = new HashMap<>();

    private SlashServerEffects() {
    }

    /**
     * Queues a new effect around center; it does nothing on its own and only acts through later
     * serverTick calls.
     */
    public static void trigger(
            LivingEntity owner,
            Vec3 center,
            int slashCount,
            float length,
            float radius,
            long seed
    ) {
        // Effects are only queued when the owner's m_9236_() is a ServerLevel and the centre has
        // no NaN or infinite coordinate.
        if (owner == null || !isFinite(center) || !(owner.m_9236_() instanceof ServerLevel)) {
            return;
        }
        if (owner.m_213877_() || !owner.m_6084_()) {
            return;
        }

        // Clamps slashCount to 1..46, so 0 becomes 1 and 100 becomes 46.
        int safeCount = Mth.m_14045_(slashCount, 1, 46);
        // Non-finite lengths fall back to 80 before clamping to 2..128, so NaN gives 80 and 200
        // gives 128; the radius works the same way with fallback 10 and range 0..24.
        float safeLength = safeFloat(length, 80.0F, 2.0F, 128.0F);
        float safeRadius = safeFloat(radius, 10.0F, 0.0F, 24.0F);
        // Counted before the new effect is added; with four already queued, one is evicted here
        // and the new one brings the owner back to four.
        long ownedEffectCount = ACTIVE_EFFECTS.stream()
                .filter(active -> active.ownerId.equals(owner.m_20148_()))
                .count();
        // Drop the oldest effect of this owner once the per-owner limit is reached.
        if (ownedEffectCount >= MAX_ACTIVE_EFFECTS_PER_OWNER) {
            for (var iterator = ACTIVE_EFFECTS.iterator(); iterator.hasNext(); ) {
                if (iterator.next().ownerId.equals(owner.m_20148_())) {
                    iterator.remove();
                    break;
                }
            }
        }
        // SlashGeometry.placement spreads the slashes around the centre within safeRadius and
        // scales each one's length, so a 0.5 lengthScale on a length of 80 gives a 40-block line.
        List<ServerSlash> slashes = new ArrayList<>(safeCount);
        for (int index = 0; index < safeCount; index++) {
            SlashGeometry.Placement placement = SlashGeometry.placement(index, safeCount, safeRadius);
            Vec3 lineCenter = center.m_82549_(placement.offset());
            float lineLength = safeLength * placement.lengthScale();
            // The result equals index, so the slashes start one tick apart: slash 0 sweeps from
            // age 0 and slash 5 from age 5.
            int startTick = index * Math.max(1, 1);
            slashes.add(new ServerSlash(
                    lineCenter,
                    placement.direction(),
                    lineLength,
                    placement.width(),
                    startTick,
                    SlashGeometry.sweepReversed(seed, index)
            ));
        }

        // The start tick is taken from the level's game time, and all the phase ends below come
        // from the clamped slash count, so more slashes stretch every phase.
        ACTIVE_EFFECTS.add(new ActiveEffect(
                owner.m_20148_(),
                owner.m_9236_().m_46472_(),
                owner.m_9236_().m_46467_(),
                center,
                safeRadius,
                seed,
                SlashPressureTimeline.worldSlashFadeCompletionTick(safeCount),
                SlashPressureTimeline.movementRecoveryStartTick(safeCount),
                SlashPressureTimeline.pressureEndTick(safeCount),
                SlashPressureTimeline.presentationEndTick(safeCount),
                slashes
        ));
    }

    @SubscribeEvent
    public static void serverTick(TickEvent.ServerTickEvent event) {
        // Work is done once per tick, in the END phase only, so each effect advances exactly one
        // age step per server tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // Skips the server lookup entirely when there is no state to advance or clean up.
        if (ACTIVE_EFFECTS.isEmpty() && PRESSURED_PLAYER_IDS.isEmpty() && ACTIVE_CORROSIONS.isEmpty()) {
            return;
        }

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            // Without a running server none of the stored UUIDs or dimensions can be resolved, so
            // all state is dropped.
            ACTIVE_EFFECTS.clear();
            PRESSURED_PLAYER_IDS.clear();
            ACTIVE_CORROSIONS.clear();
            return;
        }

        // Holds the lowest speed multiplier per player over all effects this tick; it is filled
        // during the loop and applied only after it.
        Map<UUID, Float> activePressureMultipliers = new HashMap<>();
        for (var iterator = ACTIVE_EFFECTS.iterator(); iterator.hasNext(); ) {
            ActiveEffect effect = iterator.next();
            ServerLevel level = server.m_129880_(effect.dimension);
            // An effect whose dimension no longer resolves to a level is dropped.
            if (level == null) {
                iterator.remove();
                continue;
            }

            // Age counts from 1 on the tick the effect was queued, since that level's time equals
            // startGameTick then; a game time earlier than the start is held at 0.
            int age = Math.max(0, (int) (level.m_46467_() - effect.startGameTick) + 1);
            if (age > effect.presentationEndTick) {
                iterator.remove();
                continue;
            }

            // Deaths are recorded before any damage step, so a player found dead is not struck
            // again by this effect this tick or later.
            recordDeadPlayers(server, effect);
            // The flag makes the burst fire once, on the first tick whose age reaches the movement
            // recovery start, even if that exact tick was skipped.
            if (!effect.corrosionTriggered && age >= effect.movementRecoveryStartTick) {
                effect.corrosionTriggered = true;
                triggerWhiteBurstCorrosion(server, level, effect);
            }
            // Each phase below has its own age bound, so the slowdown, saturation pulses and
            // contacts can end at different ages within one effect.
            if (age <= effect.pressureEndTick) {
                collectPlayerPressure(level, effect, age, activePressureMultipliers);
            }
            if (SlashSaturationDrain.isPulseTick(age)) {
                processDomainSaturation(level, effect);
            }
            if (age <= effect.contactEndTick) {
                processContacts(level, effect, age);
            }
        }

        // Applying before removing matters: removeInactivePlayerPressure keeps every player found
        // this tick and strips only those no effect touched.
        applyPlayerPressureModifiers(server, activePressureMultipliers);
        removeInactivePlayerPressure(server, activePressureMultipliers.keySet());
        // Runs after the effect loop, so a corrosion created by this tick's burst already emits
        // its first particles this tick.
        processCorrosions(server);
    }

    @SubscribeEvent
    public static void serverStopped(ServerStoppedEvent event) {
        // The modifiers are removed while the stopping server can still look the players up; the
        // pressured set is cleared inside that call.
        removeAllPlayerPressure(event.getServer());
        ACTIVE_EFFECTS.clear();
        ACTIVE_CORROSIONS.clear();
    }

    @SubscribeEvent
    public static void playerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // A respawn after conquering the End is ignored, so only real deaths clear state here;
        // non-server players are skipped as well.
        if (event.isEndConquered() || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        UUID playerId = player.m_20148_();
        for (ActiveEffect effect : ACTIVE_EFFECTS) {
            // Every queued effect, not only the one that killed the player, stops targeting the
            // respawned player for the rest of its run.
            effect.excludeAfterDeath(playerId);
        }
        ACTIVE_CORROSIONS.remove(playerId);
        PRESSURED_PLAYER_IDS.remove(playerId);
        removePlayerPressureModifier(player);
    }

    private static void recordDeadPlayers(MinecraftServer server, ActiveEffect effect) {
        // Checks all online players in the effect's dimension; a player counts as dead when
        // removed, not m_6084_(), at or below zero health, or when f_20919_ is positive.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (player.m_9236_().m_46472_().equals(effect.dimension)
                    && (player.m_213877_()
                    || !player.m_6084_()
                    || player.m_21223_() <= 0.0F
                    || player.f_20919_ > 0)) {
                effect.excludeAfterDeath(player.m_20148_());
            }
        }
    }

    /**
     * Adds each affected player's slowdown for one effect into the shared map, so overlapping
     * effects combine by taking the strongest slowdown.
     */
    private static void collectPlayerPressure(
            ServerLevel level,
            ActiveEffect effect,
            int age,
            Map<UUID, Float> activePressureMultipliers
    ) {
        float multiplier = SlashPressureTimeline.movementSpeedMultiplier(
                age,
                effect.movementRecoveryStartTick
        );
        // The pressure area grows with age (age minus 1, so zero on the first tick) toward the
        // effect radius via SlashRange.activeRadius.
        float activeRadius = SlashRange.activeRadius(effect.radius, Math.max(0.0F, age - 1.0F), 5.0F);
        for (ServerPlayer player : level.m_6907_()) {
            if (!isEligiblePlayer(player) || effect.isExcludedAfterDeath(player.m_20148_())) {
                continue;
            }
            // Visibility falls to zero outside the current active radius; players at zero get no
            // slowdown from this effect.
            float rangeVisibility = SlashRange.visibility(player.m_20182_(), effect.center, activeRadius, 0.1F);
            if (rangeVisibility <= 0.0F) {
                continue;
            }
            // Blends the timeline multiplier toward no slowdown by how far inside the range the
            // player stands, before the per-player minimum is taken.
            float spatialMultiplier = SlashRange.blendMultiplier(multiplier, rangeVisibility);
            // Math::min keeps the smaller, stronger multiplier: 0.7 from one effect and 0.5 from
            // another leaves 0.5.
            activePressureMultipliers.merge(player.m_20148_(), spatialMultiplier, Math::min);
        }
    }

    private static void applyPlayerPressureModifiers(
            MinecraftServer server,
            Map<UUID, Float> activePressureMultipliers
    ) {
        for (Map.Entry<UUID, Float> entry : activePressureMultipliers.entrySet()) {
            ServerPlayer owner = server.m_6846_().m_11259_(entry.getKey());
            // Players that have logged out, been removed or are not m_6084_() keep no new modifier
            // this tick, and removeInactivePlayerPressure strips any old one.
            if (owner != null && !owner.m_213877_() && owner.m_6084_()) {
                applyPlayerPressureModifier(owner, entry.getValue());
            }
        }
    }

    /**
     * Turns a speed multiplier into a MULTIPLY_TOTAL modifier of multiplier minus 1; a multiplier
     * of 0.6 gives -0.4, which scales final speed by 0.6.
     */
    private static void applyPlayerPressureModifier(ServerPlayer owner, float speedMultiplier) {
        AttributeInstance movementSpeed = owner.m_21051_(Attributes.f_22279_);
        if (movementSpeed == null) {
            return;
        }

        // The clamp keeps at least 1 percent of speed, so a multiplier of 0 becomes -0.99, and
        // values above 1 become 0.
        double modifierAmount = Mth.m_14036_(speedMultiplier, 0.01F, 1.0F) - 1.0D;
        AttributeModifier existing = movementSpeed.m_22111_(SlashPressureTimeline.MOVEMENT_SPEED_MODIFIER_ID);
        // A modifier of about zero means no slowdown, so any old modifier is removed and the
        // player is no longer tracked.
        if (modifierAmount >= -0.00000001D) {
            if (existing != null) {
                movementSpeed.m_22120_(SlashPressureTimeline.MOVEMENT_SPEED_MODIFIER_ID);
            }
            PRESSURED_PLAYER_IDS.remove(owner.m_20148_());
            return;
        }

        // The modifier is only replaced when its amount changed by more than the tolerance, since
        // the same ID cannot be added twice without removing it first.
        if (existing == null || Math.abs(existing.m_22218_() - modifierAmount) > 0.00000001D) {
            if (existing != null) {
                movementSpeed.m_22120_(SlashPressureTimeline.MOVEMENT_SPEED_MODIFIER_ID);
            }
            movementSpeed.m_22118_(new AttributeModifier(
                    SlashPressureTimeline.MOVEMENT_SPEED_MODIFIER_ID,
                    PLAYER_PRESSURE_SPEED_MODIFIER_NAME,
                    modifierAmount,
                    AttributeModifier.Operation.MULTIPLY_TOTAL
            ));
        }
        // Tracked even when the modifier was left unchanged, so a later tick without pressure
        // still finds and removes it.
        PRESSURED_PLAYER_IDS.add(owner.m_20148_());
    }

    private static void removeInactivePlayerPressure(
            MinecraftServer server,
            Set<UUID> activePressureOwners
    ) {
        // Offline players are dropped from the set without removal, since they cannot be looked up
        // here.
        for (Iterator<UUID> iterator = PRESSURED_PLAYER_IDS.iterator(); iterator.hasNext(); ) {
            UUID playerId = iterator.next();
            if (activePressureOwners.contains(playerId)) {
                continue;
            }
            ServerPlayer player = server.m_6846_().m_11259_(playerId);
            if (player != null) {
                removePlayerPressureModifier(player);
            }
            iterator.remove();
        }
    }

    /**
     * Clears every tracked slowdown no matter which effect set it; used only on server stop.
     */
    private static void removeAllPlayerPressure(MinecraftServer server) {
        for (UUID playerId : PRESSURED_PLAYER_IDS) {
            ServerPlayer player = server.m_6846_().m_11259_(playerId);
            if (player != null) {
                removePlayerPressureModifier(player);
            }
        }
        PRESSURED_PLAYER_IDS.clear();
    }

    private static void removePlayerPressureModifier(ServerPlayer player) {
        AttributeInstance movementSpeed = player.m_21051_(Attributes.f_22279_);
        if (movementSpeed != null) {
            // Removal by ID works whether or not the modifier is present.
            movementSpeed.m_22120_(SlashPressureTimeline.MOVEMENT_SPEED_MODIFIER_ID);
        }
    }

    /**
     * Resolves the one-time burst: each eligible player within the full radius, checked
     * horizontally, either dies at once or takes health-based damage, and survivors are marked for
     * corrosion.
     */
    private static void triggerWhiteBurstCorrosion(
            MinecraftServer server,
            ServerLevel level,
            ActiveEffect effect
    ) {
        // Targets are gathered before any damage is dealt, so deaths during the loop cannot change
        // which players are iterated.
        List<ServerPlayer> targets = new ArrayList<>();
        for (ServerPlayer player : level.m_6907_()) {
            if (isEligiblePlayer(player)
                    && !effect.isExcludedAfterDeath(player.m_20148_())
                    && SlashRange.containsHorizontal(player.m_20182_(), effect.center, effect.radius)) {
                targets.add(player);
            }
        }

        // The corrosion lasts 100 ticks, with particles for the first 80; from game time 1000 it
        // ends at 1100 and particles stop after 1080.
        int durationTicks = Math.max(1, 100);
        long startGameTick = level.m_46467_();
        long endGameTick = startGameTick + durationTicks;
        long particleEndGameTick = startGameTick + Math.max(0, 80);
        // The owner may be gone or in another level; the damage helpers fall back to the target as
        // actor when it is null.
        LivingEntity owner = resolveOwner(level, effect.ownerId);
        for (ServerPlayer target : targets) {
            // One random roll chooses an instant kill; otherwise a second roll and the target's
            // current health give the damage amount.
            if (SlashCorrosionDamage.triggersMechanismKill(level.m_213780_().m_188501_())) {
                applyAstralMechanismKill(level, owner, target);
                continue;
            }
            float damage = SlashCorrosionDamage.damageAmount(
                    target.m_21223_(),
                    level.m_213780_().m_188501_()
            );
            if (damage > 0.0F) {
                applyAstralForceDamage(owner, target, damage);
            }
            // Players killed by the damage above get no status effect, corrosion entry or packet.
            if (target.m_213877_() || !target.m_6084_()) {
                continue;
            }

            // Applies MobEffects.f_19604_ for the same 100 ticks at amplifier 0, with the three
            // boolean flags all false, crediting the owner.
            target.m_147207_(
                    new MobEffectInstance(MobEffects.f_19604_, durationTicks, 0, false, false, false),
                    owner
            );
            ActiveCorrosion existing = ACTIVE_CORROSIONS.get(target.m_20148_());
            // A corrosion in another dimension is replaced rather than extended, since its
            // dimension is final and is used to look the target up.
            if (existing != null && existing.dimension.equals(level.m_46472_())) {
                existing.extend(endGameTick, particleEndGameTick, startGameTick);
            } else {
                ACTIVE_CORROSIONS.put(
                        target.m_20148_(),
                        new ActiveCorrosion(
                                target.m_20148_(),
                                level.m_46472_(),
                                endGameTick,
                                particleEndGameTick,
                                startGameTick
                        )
                );
            }
            // The client is told the duration so its own presentation can match the 100-tick
            // corrosion.
            NetworkHandler.sendToPlayer(new S2CSlashCorrosion(durationTicks), target);
        }
    }

    /**
     * Emits particles for each corrosion until its end tick and drops entries whose level or
     * target can no longer be found or is no longer m_6084_().
     */
    private static void processCorrosions(MinecraftServer server) {
        for (var iterator = ACTIVE_CORROSIONS.values().iterator(); iterator.hasNext(); ) {
            ActiveCorrosion corrosion = iterator.next();
            ServerLevel level = server.m_129880_(corrosion.dimension);
            if (level == null) {
                iterator.remove();
                continue;
            }
            Entity entity = level.m_8791_(corrosion.entityId);
            if (!(entity instanceof LivingEntity target) || target.m_213877_() || !target.m_6084_()) {
                iterator.remove();
                continue;
            }
            long gameTick = level.m_46467_();
            // Ending is checked first, so an entry that has reached its end tick emits no further
            // particles.
            if (gameTick >= corrosion.endGameTick) {
                iterator.remove();
                continue;
            }
            if (gameTick <= corrosion.particleEndGameTick && gameTick >= corrosion.nextParticleGameTick) {
                emitCorrosionParticles(level, target);
                // Particles fire every second tick, so an 80-tick window gives about 41 bursts of
                // three.
                corrosion.nextParticleGameTick = gameTick + Math.max(1, 2);
            }
        }
    }

    /**
     * Spawns three particles on a ring around the target's body; the ring radius is half the
     * entity's width (at least 0.08) times a random factor of 0.92 to 1.26.
     */
    private static void emitCorrosionParticles(ServerLevel level, LivingEntity target) {
        int count = Math.max(0, 3);
        double spread = Math.max(0.0F, 0.34F);
        float sizeScale = Math.max(0.1F, 1.45F);
        for (int index = 0; index < count; index++) {
            double angle = target.m_217043_().m_188500_() * Math.PI * 2.0D;
            double bodyRadius = Math.max(0.08D, target.m_20205_() * 0.5D);
            double spawnRadius = bodyRadius * (0.92D + target.m_217043_().m_188500_() * spread);
            // With a count of 0, the three values after the position are passed as a direction or
            // speed rather than as spread; here sizeScale 1.45 goes in the x slot and 1.0 as
            // speed.
            level.m_8767_(
                    (SimpleParticleType) ACParticles.TRUE_DEMON_CORROSION_PARTICLE.get(),
                    target.m_20185_() + Math.cos(angle) * spawnRadius,
                    target.m_20187_(),
                    target.m_20189_() + Math.sin(angle) * spawnRadius,
                    0,
                    sizeScale,
                    0.0D,
                    0.0D,
                    1.0D
            );
        }
    }

    /**
     * Tests each slash that has started sweeping against nearby players and deals damage once per
     * slash per target, spaced by a cooldown from SlashContactTimeline.
     */
    private static void processContacts(ServerLevel level, ActiveEffect effect, int age) {
        for (ServerSlash slash : effect.slashes) {
            // Sweep progress is zero before a slash's start tick, so later slashes join one tick
            // apart as their sweep begins.
            float sweep = SlashGeometry.sweepProgress(age, slash.startTick);
            if (sweep <= 0.0F) {
                continue;
            }
            SlashGeometry.Segment segment = SlashGeometry.sweptSegment(
                    slash.center,
                    slash.direction,
                    slash.length,
                    slash.sweepReversed,
                    sweep
            );
            // The hit width is the slash width times 1.72 times 1.18, about 2.03 times the width;
            // a width of 1 gives a padding of about 1.09 blocks.
            float visibleWidth = slash.width
                    * 1.72F
                    * Math.max(0.5F, 1.18F);
            float collisionPadding = visibleWidth * 0.5F + Math.max(0.0F, 0.08F);
            // A coarse box around the swept segment limits the player query; SlashGeometry.touches
            // then does the exact test against each hitbox.
            AABB queryBounds = new AABB(segment.start(), segment.end()).m_82400_(collisionPadding);
            List<ServerPlayer> targets = level.m_6443_(
                    ServerPlayer.class,
                    queryBounds,
                    candidate -> isEligiblePlayer(candidate)
                            && !effect.isExcludedAfterDeath(candidate.m_20148_())
            );
            for (ServerPlayer target : targets) {
                if (!SlashGeometry.touches(target.m_20191_(), segment, collisionPadding)) {
                    continue;
                }
                UUID targetId = target.m_20148_();
                // Cooldowns are kept per slash, so two slashes crossing one player can each hit it
                // on the same tick.
                Integer nextDamageTick = slash.nextDamageTicks.get(targetId);
                if (nextDamageTick == null || SlashContactTimeline.isReady(age, nextDamageTick)) {
                    slash.nextDamageTicks.put(targetId, SlashContactTimeline.nextDamageTick(age));
                    applyContactDamage(level, effect, target);
                }
            }
        }
    }

    /**
     * Deals a fixed 0.5 damage, choosing between a vanilla damage call and the force-damage path
     * from the effect's seeded random stream.
     */
    private static void applyContactDamage(ServerLevel level, ActiveEffect effect, ServerPlayer target) {
        float damage = Math.max(0.0F, 0.5F);
        if (!Float.isFinite(damage) || damage <= 0.0F) {
            return;
        }
        SlashContactDamage.DamageKind damageKind =
                SlashContactDamage.selectDamageKind(effect.contactDamageRandom.m_188501_());
        LivingEntity owner = resolveOwner(level, effect.ownerId);
        if (damageKind == SlashContactDamage.DamageKind.GENERIC) {
            target.m_6469_(
                    owner == null ? level.m_269111_().m_269264_() : level.m_269111_().m_269333_(owner),
                    damage
            );
        } else {
            applyAstralForceDamage(owner, target, damage);
        }
    }

    /**
     * On a pulse tick, each eligible player inside the radius loses saturation chosen from three
     * draws of the effect's seeded random.
     */
    private static void processDomainSaturation(ServerLevel level, ActiveEffect effect) {
        for (ServerPlayer player : level.m_6907_()) {
            if (!isEligiblePlayer(player)
                    || effect.isExcludedAfterDeath(player.m_20148_())
                    || !SlashSaturationDrain.isInside(player.m_20182_(), effect.center, effect.radius)) {
                continue;
            }

            FoodData foodData = player.m_36324_();
            float saturation = foodData.m_38722_();
            // Players with no saturation left are skipped, and no random values are drawn for
            // them.
            if (saturation <= 0.0F) {
                continue;
            }

            float loss = SlashSaturationDrain.selectLoss(
                    effect.saturationRandom.m_188501_(),
                    effect.saturationRandom.m_188501_(),
                    effect.saturationRandom.m_188501_()
            );
            if (loss > 0.0F) {
                // SlashSaturationDrain.remaining computes the value to store from the current
                // saturation and the loss; the result is written back to the player's food data.
                foodData.m_38717_(SlashSaturationDrain.remaining(saturation, loss));
            }
        }
    }

    /**
     * Rules out null, removed and not m_6084_() players, plus any player for which m_7500_() or
     * m_5833_() is true; every damage, drain and pressure step uses this check.
     */
    private static boolean isEligiblePlayer(ServerPlayer player) {
        return player != null
                && !player.m_213877_()
                && player.m_6084_()
                && !player.m_7500_()
                && !player.m_5833_();
    }

    /**
     * Looks the owner up only in the given level, so an owner in another dimension resolves to
     * null.
     */
    private static LivingEntity resolveOwner(ServerLevel level, UUID ownerId) {
        Entity owner = level.m_8791_(ownerId);
        return owner instanceof LivingEntity living ? living : null;
    }

    /**
     * Uses the target as its own damage actor when the owner is missing or removed, so the
     * force-damage helpers always get an entity.
     */
    private static LivingEntity damageActor(LivingEntity owner, LivingEntity target) {
        return owner != null && !owner.m_213877_() ? owner : target;
    }

    /**
     * Replaces NaN or infinity with the fallback before clamping, so the result is always finite
     * and within range.
     */
    private static float safeFloat(float value, float fallback, float minimum, float maximum) {
        return Mth.m_14036_(Float.isFinite(value) ? value : fallback, minimum, maximum);
    }

    private static boolean isFinite(Vec3 position) {
        return position != null
                && Double.isFinite(position.f_82479_)
                && Double.isFinite(position.f_82480_)
                && Double.isFinite(position.f_82481_);
    }

    /**
     * Deals damage through the force-damage helper, skipping non-finite or non-positive amounts
     * and targets that are removed or not m_6084_().
     */
    private static void applyAstralForceDamage(
            LivingEntity owner,
            LivingEntity target,
            float amount
    ) {
        if (!Float.isFinite(amount) || amount <= 0.0F || target.m_213877_() || !target.m_6084_()) {
            return;
        }
        EntityActuallyHurt.getInstance(damageActor(owner, target), target)
                .actuallyHurt(new ForceDamageSource(
                        amount,
                        100.0F,
                        false,
                        0.0F,
                        0.0F,
                        false
                ));
    }

    /**
     * Unlike applyAstralForceDamage it runs even when the target is already dead or removed, since
     * it is called before any state check.
     */
    private static void applyAstralMechanismKill(
            ServerLevel level,
            LivingEntity owner,
            LivingEntity target
    ) {
        EntityActuallyHurt.getInstance(damageActor(owner, target), target)
                .killedEntity(level);
    }

    /**
     * Mutable state of one queued effect: the phase ends are ages counted from startGameTick, and
     * deathExcludedTargets only ever grows.
     */
    private static final class ActiveEffect {
        private final UUID ownerId;
        private final ResourceKey<Level> dimension;
        private final long startGameTick;
        private final Vec3 center;
        private final float radius;
        private final RandomSource saturationRandom;
        private final RandomSource contactDamageRandom;
        private final int contactEndTick;
        private final int movementRecoveryStartTick;
        private final int pressureEndTick;
        private final int presentationEndTick;
        private final List<ServerSlash> slashes;
        private final Set<UUID> deathExcludedTargets = new HashSet<>();
        private boolean corrosionTriggered;

        private ActiveEffect(
                UUID ownerId,
                ResourceKey<Level> dimension,
                long startGameTick,
                Vec3 center,
                float radius,
                long seed,
                int contactEndTick,
                int movementRecoveryStartTick,
                int pressureEndTick,
                int presentationEndTick,
                List<ServerSlash> slashes
        ) {
            this.ownerId = ownerId;
            this.dimension = dimension;
            this.startGameTick = startGameTick;
            this.center = center;
            this.radius = radius;
            // Both streams come from the same seed, mixed with different constants, so saturation
            // rolls and contact-damage rolls are repeatable and separate from each other.
            this.saturationRandom = RandomSource.m_216335_(seed ^ 0x5A71A7E0D0A1A5L);
            this.contactDamageRandom = RandomSource.m_216335_(seed ^ 0xC047AC7DA6A6E5L);
            this.contactEndTick = contactEndTick;
            this.movementRecoveryStartTick = movementRecoveryStartTick;
            this.pressureEndTick = pressureEndTick;
            this.presentationEndTick = presentationEndTick;
            this.slashes = slashes;
        }

        /**
         * Once added a target stays excluded for the rest of this effect; there is no way to
         * re-include it.
         */
        private void excludeAfterDeath(UUID targetId) {
            deathExcludedTargets.add(targetId);
        }

        private boolean isExcludedAfterDeath(UUID targetId) {
            return deathExcludedTargets.contains(targetId);
        }
    }

    /**
     * Timing for one player's corrosion in absolute game ticks of its dimension, so it keeps
     * running after the effect that caused it ends.
     */
    private static final class ActiveCorrosion {
        private final UUID entityId;
        private final ResourceKey<Level> dimension;
        private long endGameTick;
        private long particleEndGameTick;
        private long nextParticleGameTick;

        private ActiveCorrosion(
                UUID entityId,
                ResourceKey<Level> dimension,
                long endGameTick,
                long particleEndGameTick,
                long nextParticleGameTick
        ) {
            this.entityId = entityId;
            this.dimension = dimension;
            this.endGameTick = endGameTick;
            this.particleEndGameTick = particleEndGameTick;
            this.nextParticleGameTick = nextParticleGameTick;
        }

        /**
         * Keeps the later end and particle end and the earlier next particle tick, so a second
         * burst at 1050 on a corrosion ending at 1100 moves the end to 1150 and resumes particles
         * at once.
         */
        private void extend(
                long extendedEndGameTick,
                long extendedParticleEndGameTick,
                long particleStartGameTick
        ) {
            endGameTick = Math.max(endGameTick, extendedEndGameTick);
            particleEndGameTick = Math.max(particleEndGameTick, extendedParticleEndGameTick);
            nextParticleGameTick = Math.min(nextParticleGameTick, particleStartGameTick);
        }
    }

    /**
     * One slash line's geometry and start offset, plus the per-target tick at which this slash may
     * hit again.
     */
    private static final class ServerSlash {
        private final Vec3 center;
        private final Vec3 direction;
        private final float length;
        private final float width;
        private final int startTick;
        private final boolean sweepReversed;
        /**
         * Entries are never removed, so a target keeps its cooldown for the slash's whole
         * lifetime.
         */
        private final Map<UUID, Integer> nextDamageTicks = new HashMap<>();

        private ServerSlash(
                Vec3 center,
                Vec3 direction,
                float length,
                float width,
                int startTick,
                boolean sweepReversed
        ) {
            this.center = center;
            this.direction = direction;
            this.length = length;
            this.width = width;
            this.startTick = startTick;
            this.sweepReversed = sweepReversed;
        }
    }
}
