/*
 * Applies a ForceDamageSource to a target on behalf of an attacker, choosing one of three paths by
 * target. Targets whose m_6095_().m_20675_() contains "mmmmm" and BaseMonster targets go straight
 * to m_6469_, and the BaseMonster path also restores earlier motion and applies knockback through
 * EntityUtil. Other targets go through shield handling and EntityUtil.damageHealth. A
 * before-and-after health comparison then picks between the full hit effects and a plain m_6469_
 * call.
 */
package ixvitec.astralrail_cube.util.entity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeHooks;

import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.network.PacketHandler;
import ixvitec.astralrail_cube.network.s2c.S2CSyncDamageFlash;

/**
 * <p>
 * This is a tool class with some code for dealing with hit data.
 * </p>
 * <p>
 * 是一个有关处理击中数值的部分代码的工具类。
 * </p>
 */
public class EntityActuallyHurt {
    final LivingEntity attacker;
    final LivingEntity entity;

    public static EntityActuallyHurt getInstance(LivingEntity attacker, LivingEntity target) {
        return new EntityActuallyHurt(attacker, target);
    }

    public static EntityActuallyHurt getInstance(LivingEntity target) {
        // Attacker and target are the same entity, so every attacker-based value is taken from the
        // target itself.
        return getInstance(target, target);
    }

    /**
     * The constructor is package-private, so code outside this package goes through getInstance.
     */
    EntityActuallyHurt(LivingEntity attacker, LivingEntity target) {
        this.attacker = attacker;
        this.entity = target;
    }

    public void actuallyHurt(ForceDamageSource damageSource) {
        var amount = damageSource.getAmount();
        var bypassCreative = damageSource.isBypassCreative();

        // The Forge hurt and attack events are posted first, on every path, with the full
        // unreduced amount.
        ForgeHooks.onLivingHurt(this.entity, this.entity.m_269291_().m_269333_(this.attacker), amount);
        ForgeHooks.onLivingAttack(this.entity, this.entity.m_269291_().m_269333_(this.attacker), amount);

        // This branch resets f_19802_ before m_6469_ and then returns, skipping shields, knockback
        // and the health check.
        if (this.entity.m_6095_().m_20675_().contains("mmmmm")) {
            this.entity.f_19802_ = 0;
            this.entity.m_6469_(this.attacker.m_269291_().m_269333_(this.attacker), amount);
            return;
        }

        if (this.entity instanceof BaseMonster) {
            // Motion is saved before m_6469_ and restored only when that call returns true, just
            // before the forced knockback.
            var oldMovement = this.entity.m_20184_();
            if (this.entity.m_6469_(this.entity.m_269291_().m_269333_(this.attacker), amount)) {
                EntityUtil.forceSetDeltaMovement(this.entity, oldMovement);
                EntityUtil.forceAttackKnockback(this.attacker, this.entity, damageSource.getKnockback(), damageSource.isForceKnockback());
            }
            return;
        }

        // The health snapshot is taken before shield handling, so the comparison below measures
        // everything that follows.
        var entityGetHealth = EntityUtil.getTrueHealth(this.entity);
        if (amount > 0 && this.entity.m_21275_(this.entity.m_269291_().m_269333_(this.attacker))) {
            var ev = ForgeHooks.onShieldBlock(this.entity, this.entity.m_269291_().m_269333_(this.attacker), amount);
            if (!ev.isCanceled()) {
                if (ev.shieldTakesDamage()) {
                    this.entity.m_7909_(amount);
                }
                // A block can cancel the whole hit: with an amount of 6 and 6 blocked, amount
                // becomes 0, so damageHealth is skipped.
                amount -= ev.getBlockedDamage();
                this.entity.m_6728_(this.attacker);

                this.entity.m_9236_().m_5594_(null, this.entity.m_20183_(),
                        SoundEvents.f_12346_, this.entity.m_5720_(),
                        1.0F, 0.8F + this.entity.m_9236_().f_46441_.m_188501_() * 0.4F);
            }
        }

        // The snapshot adds m_6103_() so that the check below compares the same sum before and
        // after.
        var entityHealth = entityGetHealth + this.entity.m_6103_();

        var canTakeDamage = true;
        // canTakeDamage is false for a player when m_7500_() or m_5833_() is true, unless
        // bypassCreative is set.
        if (this.entity instanceof Player player) {
            canTakeDamage =
                    !(player.m_7500_() || player.m_5833_()) || bypassCreative;
        }

        this.entity.f_20891_ = 0;
        this.entity.invalidateCaps();
        // 0.017453292F is π/180, which turns the attacker's m_146908_() from degrees into radians.
        this.entity.m_269405_(Mth.m_14031_(this.attacker.m_146908_() * 0.017453292F),
                -Mth.m_14089_(this.attacker.m_146908_() * 0.017453292F));
        if (canTakeDamage && (amount > 0.0F)) {
            EntityUtil.damageHealth(this.entity, this.attacker, this.entity.m_21223_(), damageSource);
        }

        // The hit effects run only if the sum dropped: for example, 20 before and 14 after. An
        // unchanged or higher sum takes the else branch.
        if (entityHealth > this.entity.m_21223_() + this.entity.m_6103_()) {
            if (!this.attacker.m_9236_().m_5776_()) {
                PacketHandler.sendToClient(new S2CSyncDamageFlash(10, this.entity.m_19879_()));
            }
            this.entity.m_6053_(10.0F);
            this.entity.m_6703_(this.attacker);
            // Only a Mob gets m_6710_, and only when attacker.m_7307_ is false and the target's
            // m_6084_ is true.
            if (!attacker.m_7307_(this.entity) && this.entity.m_6084_()) {
                if (this.entity instanceof Mob mob) {
                    mob.m_6710_(attacker);
                }
            }
            EntityUtil.playDamageSounds(this.entity);
            EntityUtil.forceAttackKnockback(this.attacker, this.entity, damageSource.getKnockback(), damageSource.isForceKnockback());
            // NaN fails every <= comparison, so it is tested on its own before the final m_6469_
            // call with 100.
            if (Float.isNaN(this.entity.m_21223_()) || this.entity.m_21223_() <= 0.0f) {
                this.entity.m_6469_(this.entity.m_269291_().m_269264_(), 100.0f);
            }
        } else {
            // The fallback passes the shield-reduced amount, not the original one.
            this.entity.f_19802_ = 0;
            this.entity.m_6469_(this.entity.m_269291_().m_269333_(this.attacker), amount);
        }
    }
}
