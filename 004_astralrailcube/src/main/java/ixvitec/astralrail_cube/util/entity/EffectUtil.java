/*
 * Helpers that build effect instances from a duration in seconds, and that read or write an
 * entity's effect map f_20945_ directly. forceAddedEffect posts a Forge MobEffectEvent.Added. It
 * then either stores the new instance or hands the existing one to m_19558_, and calls the
 * matching hook on the target. The read helpers check for a null entity and a null or empty map
 * before asking the entity.
 */
package ixvitec.astralrail_cube.util.entity;

import java.util.Objects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobEffectEvent;

public final class EffectUtil {
    // Applies the effect directly, skipping the usual applicability checks
    public static void forceAddedEffect(LivingEntity target, Entity added, MobEffectInstance instance) {
        if (target == null) return;
        // Any existing instance is fetched under the new instance's m_19544_ key before posting,
        // so listeners receive the old instance, or null when there is none; the event's outcome
        // does not change what follows.
        MobEffectInstance mobeffectinstance = target.f_20945_.get(instance.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(target, mobeffectinstance, instance, added));
        // With no existing entry the instance is stored as given and m_142540_ runs with the
        // source; otherwise m_141973_ runs only when m_19558_ returns true.
        if (mobeffectinstance == null) {
            target.f_20945_.put(instance.m_19544_(), instance);
            target.m_142540_(instance, added);
        } else if (mobeffectinstance.m_19558_(instance)) {
            target.m_141973_(mobeffectinstance, true, added);
        }
    }

    /**
     * Same as the overload above, with a null source entity.
     */
    public static void forceAddedEffect(LivingEntity target, MobEffectInstance mobEffect) {
        if (target == null) return;
        forceAddedEffect(target, null, mobEffect);
    }

    public static MobEffectInstance getEffect(MobEffect mobEffect) {
        return new MobEffectInstance(mobEffect);
    }

    public static MobEffectInstance getEffect(MobEffect mobEffect, float second, int level, boolean isVis) {
        // Seconds become ticks at 20 per second, truncated toward zero: 1.5f gives 30 and 0.04f
        // gives 0.
        return new MobEffectInstance(mobEffect, (int) (second * 20), level, false, isVis);
    }

    public static MobEffectInstance getEffect(MobEffect mobEffect, float second) {
        return new MobEffectInstance(mobEffect, (int) (second * 20));
    }

    public static MobEffectInstance getEffect(MobEffect mobEffect, float second, int level) {
        return new MobEffectInstance(mobEffect, (int) (second * 20), level, false, false);
    }

    public static MobEffectInstance getEffect(MobEffect mobEffect, float second, boolean isVis) {
        // Always passes level 1 to the four-argument overload, whereas the three-argument one uses
        // the caller's level.
        return getEffect(mobEffect, second, 1, isVis);
    }

    public static boolean hasEffect(LivingEntity entity, MobEffect mobEffect) {
        if (entity == null) return false;
        // A null or empty map gives false before m_21023_ is consulted.
        if (entity.f_20945_ == null || entity.f_20945_.isEmpty()) return false;
        return entity.m_21023_(mobEffect);
    }

    public static int getEffectLevel(LivingEntity entity, MobEffect mobEffect) {
        // Returns 0 both when the effect is absent and when the entity is null; requireNonNull
        // throws if m_21124_ yields null even though hasEffect was true.
        if (hasEffect(entity, mobEffect)) {
            return Objects.requireNonNull(entity.m_21124_(mobEffect)).m_19564_();
        }
        return 0;
    }
}
