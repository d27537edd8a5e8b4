/*
 * Builds MobEffectInstance objects and queries effects on an entity. Each timed overload converts
 * seconds to ticks at 20 per second before calling the constructor.
 */
package ixvitec.astralrail_cube.util.entity;

import java.util.Objects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * Static tool techs around some effects
 */
public final class EffectUtil {
    public static void addEffect(LivingEntity living, MobEffect effect) {
        // Uses the one-argument getEffect, so the duration and level are whatever that constructor
        // sets.
        living.m_7292_(getEffect(effect));
    }

    @SuppressWarnings("deprecation")
    public static MobEffectInstance getEffect(MobEffect mobEffect) {
        return new MobEffectInstance(mobEffect);
    }

    public static MobEffectInstance getEffect(MobEffect mobEffect, float second, int level, boolean isVis) {
        // Seconds become ticks by multiplying by 20 and truncating: 1.5 s gives 30 ticks, 0.07 s
        // gives 1, and anything below 0.05 s gives 0.
        return new MobEffectInstance(mobEffect, (int) (second * 20F), level, false, isVis);
    }

    public static MobEffectInstance getEffect(MobEffect mobEffect, float second) {
        return new MobEffectInstance(mobEffect, (int) (second * 20F));
    }

    public static MobEffectInstance getEffect(MobEffect mobEffect, float second, int level) {
        // Both trailing flags are false here, whereas the isVis overloads let the caller choose
        // the last one.
        return new MobEffectInstance(mobEffect, (int) (second * 20F), level, false, false);
    }

    public static MobEffectInstance getEffect(MobEffect mobEffect, float second, boolean isVis) {
        // The level is fixed at 1, and isVis is passed through.
        return getEffect(mobEffect, second, 1, isVis);
    }

    public static boolean hasEffect(LivingEntity entity, MobEffect mobEffect) {
        // Returns false without calling m_21023_ when f_20945_ is null or empty.
        if (entity.f_20945_ == null || entity.f_20945_.isEmpty()) return false;
        return entity.m_21023_(mobEffect);
    }

    public static int getEffectLevel(LivingEntity entity, MobEffect mobEffect) {
        if (hasEffect(entity, mobEffect)) {
            // Yields 0 when hasEffect is false; requireNonNull throws if m_21124_ still returns
            // null.
            return Objects.requireNonNull(entity.m_21124_(mobEffect)).m_19564_();
        }
        return 0;
    }
}
