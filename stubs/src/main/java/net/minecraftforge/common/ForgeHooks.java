// Stand-in for Forge's net.minecraftforge.common.ForgeHooks (not the real library): posts living-entity events and applies their outcome.
package net.minecraftforge.common;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;

public class ForgeHooks {
    /** Returns true when a listener canceled the tick. */
    public static boolean onLivingTick(LivingEntity entity) {
        return MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(entity));
    }

    /** Returns false when a listener canceled the attack. */
    public static boolean onLivingAttack(LivingEntity entity, DamageSource src, float amount) {
        return !MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(entity, src, amount));
    }

    /** Returns the damage after listeners, 0 when canceled. */
    public static float onLivingHurt(LivingEntity entity, DamageSource src, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(entity, src, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }

    public static float onLivingDamage(LivingEntity entity, DamageSource src, float amount) {
        LivingDamageEvent event = new LivingDamageEvent(entity, src, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }

    /** Returns true when a listener canceled the death. */
    public static boolean onLivingDeath(LivingEntity entity, DamageSource src) {
        return MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity, src));
    }

    public static ShieldBlockEvent onShieldBlock(LivingEntity blocker, DamageSource source, float blocked) {
        ShieldBlockEvent event = new ShieldBlockEvent(blocker, source, blocked);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /**
     * Air supply: refills by {@code refillAirAmount} (up to the maximum) while the entity's eyes are not in a fluid it
     * can drown in, otherwise uses up {@code consumeAirAmount}; at -20 the counter resets to 0 (the drowning hit itself
     * is not dealt by this stand-in).
     */
    public static void onLivingBreathe(LivingEntity entity, int consumeAirAmount, int refillAirAmount) {
        boolean canBreathe = !entity.getEyeInFluidType().canDrownIn(entity);
        int air = entity.m_20146_();
        if (canBreathe) {
            entity.m_20301_(Math.min(air + refillAirAmount, entity.m_6062_()));
        } else {
            air -= consumeAirAmount;
            entity.m_20301_(air <= -20 ? 0 : air);
        }
    }
}
