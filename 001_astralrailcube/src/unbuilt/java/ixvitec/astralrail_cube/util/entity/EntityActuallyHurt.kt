/*
 * Applies damage from attacker to target through its own sequence of steps, and can also kill the
 * target and remove it from the level. actuallyHurt divides the amount for BaseMonster targets and
 * lets Forge's ShieldBlockEvent subtract blocked damage. It then decides whether a player target
 * may be hurt and writes health through EntityUtil.damageHealth. Finally it compares health plus
 * m_6103_() before and after to choose between hurt effects and a plain m_6469_ call. killedEntity
 * fires the Forge death hook, runs actuallyHurt with an infinite amount, and then removes the
 * target.
 */
package ixvitec.astralrail_cube.util.entity

import kotlin.jvm.JvmStatic

import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvents
import net.minecraft.util.Mth
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.gameevent.GameEvent
import net.minecraftforge.common.ForgeHooks
import net.minecraftforge.event.entity.living.ShieldBlockEvent

import ixvitec.astralrail_cube.common.entities.BaseMonster
import ixvitec.astralrail_cube.common.items.armor.PreservationBaseArmor
import ixvitec.astralrail_cube.network.NetworkHandler
import ixvitec.astralrail_cube.network.s2c.S2CSyncDamageFlash
import ixvitec.astralrail_cube.util.entity.ms.EntityASMUtil
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource

class EntityActuallyHurt(val attacker: LivingEntity, val target: LivingEntity) {

    fun actuallyHurt(damageSource: ForceDamageSource) {
        // When this check is true, the method returns before any hook, event or health change.
        if (PreservationBaseArmor.isAllArmorHas(this.target)) return
        var canTakeDamage = false
        var entityHealth = 0f
        var entityGetHealth = 0f
        var amount = 0f

        amount = damageSource.amount
        val bypassCreative = damageSource.isBypassCreative
        var player: Player? = null

        // The hook's return value is not used; amount stays damageSource.amount.
        ForgeHooks.onLivingHurt(target, target.m_269291_().m_269333_(attacker), amount)

        target.m_146850_(GameEvent.f_223706_)
        val type = this.target.m_6095_().m_20675_()
        if (type.contains("mmmmm")) {
            // 描述ID中含有“mmmmm”的实体只走普通的伤害流程
            this.target.f_19802_ = 0
            // f_19802_ is cleared just before this call, and the rest of the method is skipped.
            this.target.m_6469_(attacker.m_269291_().m_269333_(attacker), amount)
            return
        }
        // An infinite amount, such as the one killedEntity passes, runs this removal block on a
        // ServerLevel, and execution then continues below with the same target.
        if (damageSource.amount == Float.POSITIVE_INFINITY) {
            val world = attacker.m_9236_()
            if (world is ServerLevel) {
                attacker.m_214076_(world, this.target)
                this.target.f_20890_ = true
                this.target.isAddedToWorld = false
                this.target.m_146850_(GameEvent.f_223707_)
                world.m_183599_(target)
            }
        }
        // 伤害调整
        if (target is BaseMonster) {
            // Example: 30 becomes 10; the division comes after the infinity check, so infinity
            // stays infinity.
            amount /= 3f
        }
        run {
            var ev: ShieldBlockEvent? = null
            // Health is sampled before any change; entityHealth later adds m_6103_() so the final
            // comparison covers both values.
            entityGetHealth = EntityUtil.getTrueHealth(target)
            if (amount > 0.0f && target.m_21275_(target.m_269291_().m_269333_(attacker))) {
                ForgeHooks.onShieldBlock(
                    target, target.m_269291_().m_269333_(attacker), amount
                ).apply {
                    ev = this
                    if (!isCanceled) {
                        if (ev!!.shieldTakesDamage()) {
                            target.m_7909_(amount)
                        }
                        // Blocked damage lowers the amount used further down; a cancelled event
                        // leaves the amount unchanged.
                        amount -= ev!!.getBlockedDamage()
                        target.m_6728_(attacker)
                        target.m_9236_().run {
                            this@run.m_5594_(
                                null as Player?,
                                target.m_20183_(),
                                SoundEvents.f_12346_,
                                target.m_5720_(),
                                1.0f,
                                0.8f + target.m_9236_().f_46441_.m_188501_() * 0.4f
                            )
                        }
                    }
                }
            }
            // Example: a true health of 20 and m_6103_() of 4 give an entityHealth of 24.
            entityHealth = entityGetHealth + target.m_6103_()
        }

        // 确定是否伤害实体
        canTakeDamage = true
        // A player is hurt only when isBypassCreative is set if m_7500_() is true, or if m_7500_()
        // is false and m_5833_() is true; every other target keeps canTakeDamage true.
        if (target is Player) {
            (target as Player).let {
                player = it
                if (!it.m_7500_()) {
                    if (player!!.m_5833_()) {
                        canTakeDamage = bypassCreative
                    }
                } else {
                    canTakeDamage = bypassCreative
                }
            }
        }

        target.f_20891_ = 0
        target.invalidateCaps()

        // 按攻击者朝向显示受伤方向
        target.m_269405_(
            Mth.m_14031_(attacker.m_146908_() * (Math.PI.toFloat() / 180f)).toDouble(),
            (-Mth.m_14089_(attacker.m_146908_() * (Math.PI.toFloat() / 180f))).toDouble()
        )
        if (canTakeDamage && amount > 0.0f) {
            // This passes the current m_21223_() value rather than amount; EntityUtil.damageHealth
            // decides the loss from damageSource.
            EntityUtil.damageHealth(target, attacker, target.m_21223_(), damageSource)
        }

        // 生命值确实减少时，播放受伤效果
        if (entityHealth > target.m_21223_() + target.m_6103_()) {

            if (!attacker.m_9236_().m_5776_()) {
                NetworkHandler.sendToClient(S2CSyncDamageFlash(10, target.m_19879_()))
            }
            target.m_6053_(10f)
            target.m_6703_(attacker)
            if (!attacker.m_7307_(target) && target.m_6084_()) {
                if (target is Mob) {
                    target.f_21362_ = attacker
                }
            }
            EntityUtil.playDamageSounds(target)
            EntityUtil.forceAttackKnockback(attacker, target, damageSource.knockback, damageSource.isForceKnockback)
            // NaN fails the <= test, so it is checked separately; either case ends in m_6469_ with
            // 100.0f.
            if (java.lang.Float.valueOf(Float.NaN).equals(target.m_21223_()) || target.m_21223_() <= 0.0f) {
                target.m_6469_(target.m_269291_().m_269354_(), 100.0f)
            }
        } else {
            // When the total did not drop, the normal m_6469_ path is tried, with f_19802_ cleared
            // first.
            target.f_19802_ = 0
            target.m_6469_(target.m_269291_().m_269333_(attacker), amount)
        }

        if (target.m_6084_()) {
            target.f_20919_ = -2
        }
        // Runs on every path that reaches here; for example, an amount of 10 after the shield adds
        // -8.
        EntityASMUtil.addDelta(target, -(amount * .8f))
    }

    fun killedEntity(level: ServerLevel) {
        ForgeHooks.onLivingDeath(target, target.m_269291_().m_269264_())
        // The death hook fires before the damage; on a ServerLevel, the infinite amount sends
        // actuallyHurt through its removal block before m_183599_ runs again below.
        actuallyHurt(ForceDamageSource(java.lang.Float.POSITIVE_INFINITY))

        if (target is BaseMonster) {
            // Both BaseMonster values are reset to zero.
            MonsterManager.adjustmentGodTime((target as BaseMonster?)!!, 0)
            MonsterManager.adjustmentSera((target as BaseMonster?)!!, 0f)
        }

        // 删除实体
        level.m_183599_(target)
        target.m_9236_().m_7605_(target, 3.toByte())
        target.m_146850_(GameEvent.f_223707_)
        target.m_6667_(target.m_269291_().m_269333_(attacker))
        target.f_20890_ = true
    }

    companion object {

        @JvmStatic
        fun getInstance(attacker: LivingEntity, target: LivingEntity): EntityActuallyHurt {
            return EntityActuallyHurt(attacker, target)
        }

        @JvmStatic
        fun getInstance(target: LivingEntity): EntityActuallyHurt {
            // Attacker and target are the same entity, so the hurt direction, m_6703_ and the kill
            // credit all use the target itself.
            return getInstance(target, target)
        }
    }

}
