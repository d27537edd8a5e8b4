package ixvitec.astralrail_cube.util.entity.mobeffect;

import java.util.Objects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;

/**
 * Helpers that read and change a living entity's effect map f_20945_ directly, sometimes skipping
 * the usual add and remove paths.
 */
@AstralrailCubeMod
public final class EffectUtil {
    /**
     * 强行施加一个药水效果
     *
     * @param target  目标
     * @param added   施加效果的生物（null为系统）
     * @param instance 药水效果实例
     */
    public static void forceAddedEffect(LivingEntity target, Entity added, MobEffectInstance instance) {
        // A null target is ignored quietly, but a null instance is not checked and fails at
        // instance.m_19544_().
        if (target == null) {
            return;
        }
        // The existing instance is looked up by the new instance's effect key. That key decides
        // whether this is a first add or a merge.
        MobEffectInstance mobEffectInstance = target.f_20945_.get(instance.m_19544_());
        if (mobEffectInstance == null) {
            //Apply the mobeffect directly
            target.f_20945_.put(instance.m_19544_(), instance);
            target.m_142540_(instance, added);
        } else {
            //If already have the mobeffect, will like MobEffectInstance.update
            if (mobEffectInstance.m_19558_(instance)) {
                target.m_141973_(mobEffectInstance, false, added);
            }
        }
    }

    /**
     * 是否是MC原版的指定负面药水效果
     *
     * @param mobEffect 药水效果
     * @return 是
     */
    public static boolean isMinecraftBadEffect(MobEffect mobEffect) {
        // Effects are compared by identity, so only these four registry objects count. An
        // equal-looking effect from elsewhere does not.
        return mobEffect == MobEffects.f_216964_ ||
                mobEffect == MobEffects.f_19613_ ||
                mobEffect == MobEffects.f_19612_ ||
                mobEffect == MobEffects.f_19615_;
    }

    /**
     * 无论是否已经有了药水效果，都强行移除它们，此过程没有任何移除前后等事件
     *
     * @param target 目标
     */
    public static void forceRemoveEffect(LivingEntity target, MobEffect mobEffect) {
        if (target == null) {
            return;
        }
        // The key is removed straight from f_20945_. Nothing else is called, so no removal
        // callback runs and no related state is cleared.
        target.f_20945_.remove(mobEffect);
    }

    /**
     * 强行施加一个药水效果
     *
     * @param target  目标
     * @param mobEffect 药水效果实例
     */
    public static void forceAddedEffect(LivingEntity target, MobEffectInstance mobEffect) {
        // This null check repeats the one in the three-argument overload. A null source entity
        // means the effect came from no entity.
        if (target == null) {
            return;
        }
        forceAddedEffect(target, null, mobEffect);
    }

    /**
     * 创建一个药水效果
     *
     * @param mobEffect 药水效果
     * @return MobEffectInstance
     */
    public static MobEffectInstance createEffect(MobEffect mobEffect) {
        return new MobEffectInstance(mobEffect);
    }

    /**
     * 创建一个药水效果
     *
     * @param mobEffect 药水效果
     * @param second    药水效果的持续时间（秒）
     * @param level     药水效果等级
     * @param isVis     是否可见
     * @return MobEffectInstance
     */
    public static MobEffectInstance createEffect(MobEffect mobEffect, float second, int level, boolean isVis) {
        // Seconds become ticks at 20 per second, and the fraction is cut off: 1.5 s gives 30
        // ticks, 0.04 s gives 0. The fourth argument is always false.
        return new MobEffectInstance(mobEffect, (int) (second * 20), level, false, isVis);
    }

    /**
     * 创建一个药水效果
     *
     * @param mobEffect 药水效果
     * @param second    药水效果的持续时间（秒）
     * @return MobEffectInstance
     */
    public static MobEffectInstance createEffect(MobEffect mobEffect, float second) {
        return new MobEffectInstance(mobEffect, (int) (second * 20));
    }

    /**
     * 创建一个药水效果
     *
     * @param mobEffect 药水效果
     * @param second    药水效果的持续时间（秒）
     * @param level     药水效果等级
     * @return MobEffectInstance
     */
    public static MobEffectInstance createEffect(MobEffect mobEffect, float second, int level) {
        // Same tick conversion as above. The last two flags are false, so the effect is built
        // hidden.
        return new MobEffectInstance(mobEffect, (int) (second * 20), level, false, false);
    }

    /**
     * 创建一个药水效果
     *
     * @param mobEffect 药水效果
     * @param second    药水效果的持续时间（秒）
     * @param isVis     是否可以可见
     * @return MobEffectInstance
     */
    public static MobEffectInstance createEffect(MobEffect mobEffect, float second, boolean isVis) {
        // The level is passed as 1, not 0, so this overload builds an instance one step above the
        // two-argument one.
        return createEffect(mobEffect, second, 1, isVis);
    }

    /**
     * 实体是否有指定的药水效果
     *
     * @param entity   实体
     * @param mobEffect 药水效果
     * @return 有
     */
    public static boolean hasEffect(LivingEntity entity, MobEffect mobEffect) {
        if (entity == null) {
            return false;
        }
        // A null or empty map returns false before m_21023_ is called, so that call never sees a
        // missing map.
        if (entity.f_20945_ == null || entity.f_20945_.isEmpty()) {
            return false;
        }
        return entity.m_21023_(mobEffect);
    }

    /**
     * 获取生物的指定药水效果等级
     *
     * @param entity   实体
     * @param mobEffect 药水效果
     * @return 等级
     */
    public static int getEffectLevel(LivingEntity entity, MobEffect mobEffect) {
        if (hasEffect(entity, mobEffect)) {
            // requireNonNull documents that hasEffect having just passed means m_21124_ is
            // expected to return an instance here. The result is 0 when the effect is absent, so
            // callers cannot tell "absent" from a level-0 instance.
            return Objects.requireNonNull(entity.m_21124_(mobEffect)).m_19564_();
        }
        return 0;
    }
}
