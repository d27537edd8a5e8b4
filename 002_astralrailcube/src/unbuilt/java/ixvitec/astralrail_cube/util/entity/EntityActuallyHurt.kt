/*
 * Applies forced damage from an attacker to a target living entity by driving Forge hooks, shield
 * handling, health writes through EntityUtil and hit reactions directly, rather than relying on a
 * single damage call. actuallyHurt and killedEntity are the public entry points. Each registers
 * the target in a per-thread identity set, runs the shared actuallyHurtGuarded routine and
 * unregisters the target in a finally block, so a nested call for the same target on the same
 * thread returns at once. Training dummies are recognised by class name or description id, and get
 * a reflective damage report instead of health changes. killedEntity runs the guarded routine with
 * infinite damage, then does its own removal and death steps.
 */
package ixvitec.astralrail_cube.util.entity

import java.lang.reflect.Method
import java.util.IdentityHashMap

import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvents
import net.minecraft.util.Mth
import net.minecraft.world.damagesource.DamageSource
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
import ixvitec.astralrail_cube.util.SeraType
import ixvitec.astralrail_cube.util.entity.ms.EntityASMUtil
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource

/**
 * Holds one attacker/target pair. Instances keep no other state, so one can be built per hit.
 */
class EntityActuallyHurt(val attacker: LivingEntity, val target: LivingEntity) {
    companion object {
        // Targets currently being processed on this thread, to stop re-entrant damage on the same entity
        private val activeTargets: ThreadLocal<IdentityHashMap<LivingEntity, Boolean>> = ThreadLocal.withInitial { IdentityHashMap() }

        @JvmStatic
        fun getInstance(attacker: LivingEntity, target: LivingEntity): EntityActuallyHurt {
            return EntityActuallyHurt(attacker, target)
        }

        @JvmStatic
        fun getInstance(target: LivingEntity): EntityActuallyHurt = getInstance(target, target)

        private fun isTrainingDummy(entity: LivingEntity): Boolean {
            // Matches on either the exact class name or the description id, so subclasses or
            // renamed registrations are still caught as long as their id contains one of the
            // substrings.
            val className = entity.javaClass.name
            val descriptionId = entity.m_6095_().m_20675_()
            return className == "net.mehvahdjukaar.dummmmmmy.common.TargetDummyEntity" ||
                    descriptionId.contains("dummmmmmy") ||
                    descriptionId.contains("mmmmm")
        }

        private fun findTrainingDummyDamageReporter(entityClass: Class<*>): Method? {
            var currentClass: Class<*>? = entityClass
            // getDeclaredMethod only sees methods declared on that exact class, including
            // non-public ones, so the loop climbs the superclass chain until it finds the method
            // or runs out at Object's parent (null).
            while (currentClass != null) {
                try {
                    return currentClass.getDeclaredMethod(
                        "onActuallyDamagedOrTrueDamageDetected",
                        Float::class.javaPrimitiveType,
                        DamageSource::class.java
                    )
                } catch (ignored: NoSuchMethodException) {
                    currentClass = currentClass.superclass
                }
            }
            return null
        }

        private fun enterTarget(target: LivingEntity): Boolean {
            // IdentityHashMap compares by reference, so two distinct entities that compare equal
            // are still tracked separately.
            val targets = activeTargets.get()
            if (targets.containsKey(target)) {
                return false
            }
            targets[target] = true
            return true
        }

        private fun exitTarget(target: LivingEntity) {
            val targets = activeTargets.get()
            targets.remove(target)
            if (targets.isEmpty()) {
                // Dropping the map once it is empty means a thread that is reused keeps no
                // leftover map between calls.
                activeTargets.remove()
            }
        }
    }

    fun actuallyHurt(damageSource: ForceDamageSource) {
        if (!enterTarget(target)) {
            return
        }
        try {
            actuallyHurtGuarded(damageSource)
        } finally {
            exitTarget(target)
        }
    }

    private fun actuallyHurtGuarded(damageSource: ForceDamageSource) {
        if (PreservationBaseArmor.isAllArmorHas(target)) return
        // NaN is checked explicitly because a NaN amount makes the <= comparison false and would
        // otherwise pass.
        if (damageSource.amount.isNaN() || damageSource.amount <= 0.0F) return

        val damage = damageSource.amount
        val bypassCreative = damageSource.isBypassCreative
        val source = target.m_269291_().m_269333_(attacker)

        ForgeHooks.onLivingHurt(target, source, damage)
        target.m_146850_(GameEvent.f_223706_)

        if (isTrainingDummy(target)) {
            reportTrainingDummyDamage(damage)
            return
        }

        val level = attacker.m_9236_()
        // This branch removes the target from the level but does not return, so the rest of the
        // routine still runs on the removed entity.
        if (damageSource.amount == Float.POSITIVE_INFINITY && level is ServerLevel) {
            attacker.m_214076_(level, target)
            target.f_20890_ = true
            target.isAddedToWorld = false
            target.m_146850_(GameEvent.f_223707_)
            level.m_183599_(target)
        }

        var minedDamage = damage
        if (target is BaseMonster) {
            // For example, 30 damage on a BaseMonster becomes 10. minedDamage only gates the later
            // steps and feeds the shield and fallback paths; the health write itself is handed the
            // whole damageSource.
            minedDamage /= 3.0F
        }
        val entityGetHealth = EntityUtil.getTrueHealth(target)

        val shieldBlockEvent: ShieldBlockEvent? = if (minedDamage > 0.0F && target.m_21275_(source)) {
            ForgeHooks.onShieldBlock(target, source, minedDamage)
        } else null

        if (shieldBlockEvent != null && !shieldBlockEvent.isCanceled) {
            if (shieldBlockEvent.shieldTakesDamage()) {
                target.m_7909_(minedDamage)
            }
            // The subtraction can take minedDamage to zero or below, and that turns off every
            // later step guarded by minedDamage > 0.
            minedDamage -= shieldBlockEvent.blockedDamage
            target.m_6728_(attacker)
            target.m_9236_().m_5594_(
                null,
                target.m_20183_(),
                SoundEvents.f_12346_,
                target.m_5720_(),
                1.0F,
                0.8F + target.m_9236_().f_46441_.m_188501_() * 0.4F
            )
        }

        val entityHealth = entityGetHealth + target.m_6103_()
        var canTakeDamage = true
        if (target is Player && (target.m_7500_() || target.m_5833_())) {
            // For a Player matching either check, damage applies only when the source sets
            // isBypassCreative.
            canTakeDamage = bypassCreative
        }

        target.f_20891_ = 0
        target.invalidateCaps()
        target.m_269405_(
            Mth.m_14031_(attacker.m_146908_() * 0.017453292f).toDouble(),
            -Mth.m_14089_(attacker.m_146908_() * 0.017453292f).toDouble()
        )

        if (canTakeDamage && minedDamage > 0.0F) {
            EntityUtil.damageHealth(target, attacker, entityGetHealth, damageSource)
        }

        val targetHealthAfterDamage = EntityUtil.getTrueHealth(target)
        if (entityHealth > targetHealthAfterDamage + target.m_6103_()) {
            if (!attacker.m_9236_().m_5776_()) {
                NetworkHandler.sendToClient(S2CSyncDamageFlash(10, target.m_19879_()))
            }
            target.m_6053_(10.0F)
            target.m_6703_(attacker)

            if (!attacker.m_7307_(target) && target.m_6084_() && target is Mob) {
                target.f_21362_ = attacker
            }

            EntityUtil.playDamageSounds(target, source)
            EntityUtil.forceAttackKnockback(attacker, target, damageSource.knockback, damageSource.isForceKnockback)

            // If health ended at NaN or zero or below but the entity still passes m_6084_, a
            // second m_6469_ call with 100 is made. Entities whose health EntityUtil manages
            // directly are skipped.
            if ((targetHealthAfterDamage.isNaN() || targetHealthAfterDamage <= 0.0F) &&
                !EntityUtil.isDirectHealthManagedEntity(target) &&
                target.m_6084_()) {
                target.m_6469_(source, 100.0F)
            }
        } else if (minedDamage > 0.0F && !EntityUtil.isDirectHealthManagedEntity(target)) {
            target.f_19802_ = 0
            target.m_6469_(source, minedDamage)
        }

        if (target.m_6084_()) {
            target.f_20919_ = -2
        }

        // Applies 80% of the reduced damage as a negative delta. For example, minedDamage 10 gives
        // addDelta(target, -8.0).
        if (minedDamage > 0.0F && !target.m_21224_() && !EntityUtil.isDirectHealthManagedEntity(target)) {
            EntityASMUtil.addDelta(target, -(minedDamage * 0.8F))
        }
    }

    private fun reportTrainingDummyDamage(damage: Float) {
        target.f_19802_ = 0
        // f_19802_ is reset before this early return, so it is cleared even when no report is
        // sent.
        if (damage <= 0.0F || target.m_9236_().f_46443_) {
            return
        }
        val source = target.m_269291_().m_269333_(attacker)
        val method = findTrainingDummyDamageReporter(target.javaClass)
        if (method != null) {
            try {
                // setAccessible is needed because the method may be non-public. Any reflective or
                // runtime failure falls through to the plain reaction calls below.
                method.isAccessible = true
                method.invoke(target, damage, source)
                return
            } catch (_: ReflectiveOperationException) {
            } catch (_: RuntimeException) {
            }
        }
        target.m_6053_(10.0F)
        target.m_6703_(attacker)
        EntityUtil.playDamageSounds(target, source)
    }

    fun killedEntity(level: ServerLevel) {
        if (!enterTarget(target)) {
            return
        }
        try {
            ForgeHooks.onLivingDeath(target, target.m_269291_().m_269264_())
            actuallyHurtGuarded(ForceDamageSource(Float.POSITIVE_INFINITY))

            if (target is BaseMonster) {
                target._adjustmentGodTime((0)._sealGodTime(SeraType.BBC))
                target._adjustmentSera((0.0F.toRawBits())._sealSera(SeraType.THE_END))
            }

            // This removal runs again after the guarded routine, and f_20890_ is set last, after
            // m_6667_ is called.
            level.m_183599_(target)
            target.m_9236_().m_7605_(target, 3.toByte())
            target.m_146850_(GameEvent.f_223707_)
            target.m_6667_(target.m_269291_().m_269333_(attacker))
            target.f_20890_ = true
        } finally {
            exitTarget(target)
        }
    }
}
