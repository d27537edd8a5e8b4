/*
 * A flying boss that picks targets, moves toward them or hovers over the ground, and on each
 * server tick rolls a set of timed attacks through IxvitecHandler. Its health value comes from
 * MonsterManager.obtainSera and is compared with obtainBigSera to step through phases 1 to 3, and
 * phaseTriggered keeps each transition to a single firing. Values the client needs (phase, cube
 * ticks, death timer and death-finished flag) live in synced entity data defined in m_8097_, while
 * counters such as the staged attack state stay in plain fields. Once m_6153_ runs, a timed
 * sequence freezes the boss, repeats a final skill, drops rewards and then detaches the boss from
 * the server level by hand. Phase, phaseTriggered and the death timer are written to NBT and read
 * back from it.
 */
package ixvitec.astralrail_cube.common.entities.boss.ixvitec

import java.util.Optional

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlin.math.abs

import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.syncher.EntityDataAccessor
import net.minecraft.network.syncher.EntityDataSerializers
import net.minecraft.network.syncher.SynchedEntityData
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundEvents
import net.minecraft.util.Mth
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ExperienceOrb
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.PowerableMob
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.RangedAttackGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.entity.monster.RangedAttackMob
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.entity.EntityInLevelCallback
import net.minecraft.world.phys.Vec3
import net.minecraftforge.network.PlayMessages

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod
import ixvitec.astralrail_cube.common.entities.BossEntity
import ixvitec.astralrail_cube.common.register.ACAttribute
import ixvitec.astralrail_cube.common.register.ACEntities
import ixvitec.astralrail_cube.common.register.ACItem
import ixvitec.astralrail_cube.network.NetworkHandler
import ixvitec.astralrail_cube.network.s2c.S2CACMonsterRemove
import ixvitec.astralrail_cube.network.s2c.S2CIxvitecDeath
import ixvitec.astralrail_cube.network.s2c.S2CIxvitecDeathTick
import ixvitec.astralrail_cube.network.s2c.S2CTotemUsed
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt
import ixvitec.astralrail_cube.util.entity.EntityUtil
import ixvitec.astralrail_cube.util.entity.MonsterManager
import ixvitec.astralrail_cube.util.entity.hook.ItemEntityHook
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource
import ixvitec.astralrail_cube.util.jave.SeraCipher
import ixvitec.astralrail_cube.util.level.LevelUtil
import ixvitec.astralrail_cube.util.time.TimeTool

import software.bernie.geckolib.animatable.GeoEntity
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache
import software.bernie.geckolib.core.animation.AnimatableManager
import software.bernie.geckolib.core.animation.AnimationController
import software.bernie.geckolib.core.animation.RawAnimation
import software.bernie.geckolib.core.`object`.PlayState
import software.bernie.geckolib.util.GeckoLibUtil

@AstralrailCubeMod
class Ixvitec : BossEntity, PowerableMob, GeoEntity, RangedAttackMob {
    /**
     * Rotation angles in degrees. They are plain fields, not synced, and m_8119_ advances them by
     * 0.8 per tick while finalSkillCubeTicks is positive, keeping them in [0, 360).
     */
    @JvmField
    var cubeRotX: Float = 0f
    @JvmField
    var cubeRotY: Float = 0f

    /**
     * Geo animation cache, created once per instance and returned from getAnimatableInstanceCache.
     */
    private val cache: AnimatableInstanceCache? = GeckoLibUtil.createInstanceCache(this)
    fun getLookAt() = -1
    /**
     * Spawn-packet constructor. It ignores pContext and always uses the registered IXVITEC type.
     */
    constructor(pContext: PlayMessages.SpawnEntity?, pLevel: Level?) : super(ACEntities.IXVITEC.get(),pLevel)
    constructor(pEntityType: EntityType<Ixvitec>?, pLevel: Level?) : super(pEntityType, pLevel)

    override fun m_6469_(
        source: DamageSource,
        value: Float
    ): Boolean {
        // Chance to sidestep the hit instead of taking it
        if (this.f_19796_.m_216339_(1,100) <= 25 && this.f_19797_ % 2 == 0) {
            m_216990_(SoundEvents.f_11852_)
            val forward = this.m_20156_()
            // The sidestep direction is the facing vector turned a quarter-turn in the horizontal
            // plane: facing (x, z) becomes (-z, x), normalized, and a coin flip mirrors it to the
            // other side.
            var right = Vec3(-forward.f_82481_, 0.0, forward.f_82479_).m_82541_()
            if (this.f_19796_.m_188499_()) {
                right = right.m_82490_(-1.0)
            }
            // Sets a sideways speed of 1.5 and keeps the current vertical speed plus 0.2. For
            // example, facing (0, 0, 1) gives right (-1, 0, 0), so motion becomes (-1.5, y + 0.2,
            // 0), or (1.5, y + 0.2, 0) when flipped.
            this.m_20334_(
                right.f_82479_ * 1.5,
                this.m_20184_().f_82480_ + 0.2,
                right.f_82481_ * 1.5
            )
            // Returning false skips super, so the hit deals nothing. The roll is checked only on
            // even tick counts, and on those ticks about one hit in four is dodged.
            return false
        }
        return super.m_6469_(source, value)
    }

    /**
     * The targeting goals at priority 1 go to f_21346_, and the attack and look goals go to
     * f_21345_. The anonymous subclass returns 128.0 from m_7623_.
     */
    override fun m_8099_() {
        super.m_8099_()
        this.f_21346_.m_25352_(1, HurtByTargetGoal(this).m_26044_())
        this.f_21346_.m_25352_(
            1,
            object : NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity::class.java, true, false) {
                override fun m_7623_(): Double = 128.0
            }
        )
        this.f_21345_.m_25352_(2, RangedAttackGoal(this, 1.0, 40, 128.0f))
        this.f_21345_.m_25352_(2, LookAtPlayerGoal(this, Player::class.java, 16.0f))
        this.f_21345_.m_25352_(3, RandomLookAroundGoal(this))
    }

    /**
     * Defaults for every synced value read by the properties below. They must be defined here
     * before any getter or setter runs. Phase starts at 1.
     */
    override fun m_8097_() {
        super.m_8097_()
        this.f_19804_.m_135372_(DATA_CUBE_TICKS, 0)
        this.f_19804_.m_135372_(DATA_CUBE_MAX_TICKS, 0)
        this.f_19804_.m_135372_(DATA_DEATH_FINISHED, false)
        this.f_19804_.m_135372_(DATA_SERA_DEATH_TIME, 0)
        this.f_19804_.m_135372_(DATA_PHASE, 1)
    }

    /**
     * Synced countdown for the final-skill cube. m_8119_ lowers it by one per tick and spins the
     * cube while it is above zero.
     */
    var finalSkillCubeTicks: Int
        get() = this.f_19804_.m_135370_(DATA_CUBE_TICKS)
        set(ticks) {
            this.f_19804_.m_135381_(DATA_CUBE_TICKS, ticks)
        }

    var finalSkillCubeMaxTicks: Int
        get() = this.f_19804_.m_135370_(DATA_CUBE_MAX_TICKS)
        set(ticks) {
            this.f_19804_.m_135381_(DATA_CUBE_MAX_TICKS, ticks)
        }

    /**
     * Server-side death-sequence tick counter. m_6153_ increments it and copies it into the synced
     * value read by getSeraDeathTime, so on the client this field and that getter can differ.
     */
    @JvmField
    var seraDeathTime = 0

    /**
     * Staged attack state: segments remaining, tick of the next segment, target and damage.
     * m_8119_ consumes it one segment per 20 ticks.
     */
    @JvmField
    var wardenAttackRemaining = 0

    @JvmField
    var nextWardenAttackTick = 0

    @JvmField
    var wardenAttackTarget: LivingEntity? = null

    @JvmField
    var wardenAttackDamage = 0f

    fun getSeraDeathTime(): Int = this.f_19804_.m_135370_(DATA_SERA_DEATH_TIME)
    fun setSeraDeathTime(time: Int) {
        this.f_19804_.m_135381_(DATA_SERA_DEATH_TIME, time)
    }

    var isDeathFinished: Boolean
        get() = this.f_19804_.m_135370_(DATA_DEATH_FINISHED)
        set(finished) {
            this.f_19804_.m_135381_(DATA_DEATH_FINISHED, finished)
        }

    /**
     * Highest phase transition already fired (0, 1 or 2). It is kept in NBT but not synced, so
     * each transition fires once even if health rises and falls again.
     */
    private var phaseTriggered = 0

    var phase: Int
        get() = this.f_19804_.m_135370_(DATA_PHASE)
        set(value) {
            this.f_19804_.m_135381_(DATA_PHASE, value)
        }

    /**
     * Runs only on the server. The fraction is -obtainSera / 365, because obtainBigSera is -365;
     * for example, a sera of -182.5 gives 0.50 and triggers phase 2. Each call fires at most one
     * transition, so a hit that drops health from 60% to 20% gives phase 2 on one tick and phase 3
     * on the next.
     */
    private fun checkPhaseTransition() {
        if (m_9236_().m_5776_()) return
        val currentHealthPercent = -MonsterManager.obtainSera(this) / -obtainBigSera()
        val currentPhase = phase

        if (currentPhase == 1 && currentHealthPercent <= 0.50f && phaseTriggered < 1) {
            phaseTriggered = 1
            phase = 2
            // Phase 2 rewrites the synced sera id, plays a sound and sends clients a totem packet
            // carrying this entity's id.
            this.f_19804_.m_135381_(BossEntity.DATA_STRING_SERA_ID, SeraCipher.encrypt(""))
            m_216990_(SoundEvents.f_12513_)
            NetworkHandler.sendToClient(S2CTotemUsed(this.m_19879_()))
            return
        }

        if (currentPhase == 2 && currentHealthPercent <= 0.25f && phaseTriggered < 2) {
            phaseTriggered = 2
            phase = 3
            this.f_19804_.m_135381_(BossEntity.DATA_STRING_SERA_ID, SeraCipher.encrypt(""))
            // Phase 3 burst: every living entity within 12 blocks is hurt, has its m_21220_()
            // collection cleared and is pushed up by 1.0. The boss itself is skipped, and so is
            // any player for whom m_7500_() is true.
            val entities = EntityUtil.getEntity(m_9236_(), m_20182_(), 12.0)
            for(entity in entities){
                if(entity == this || entity !is LivingEntity) continue
                if(entity is Player && entity.m_7500_()) continue
                // Damage is 17 plus 0.0001 times the entity's m_21233_(); a value of 20 gives
                // 17.002.
                EntityActuallyHurt.getInstance(this,entity).actuallyHurt(ForceDamageSource(17 + entity.m_21233_() * 0.0001f))
                entity.m_21220_().clear()
                entity.m_20256_(entity.m_20184_().m_82549_(Vec3(0.0, 1.0, 0.0)))
                // rangeAttack sits inside the loop, so it runs once per affected entity: five
                // nearby entities mean five range attacks.
                IxvitecHandler.rangeAttack(this,24 + entity.m_21223_() * 0.0001f,true)
            }
            return
        }
    }

    override fun isFlyingEntity(): Boolean = true

    /**
     * The last ground block found by findGroundLevel, and the number of calls left before the
     * column is searched again.
     */
    private var cachedGroundPos: BlockPos? = null
    private var groundCheckCooldown = 0

    companion object {
        private val DATA_CUBE_TICKS: EntityDataAccessor<Int> = SynchedEntityData.m_135353_(
            Ixvitec::class.java, EntityDataSerializers.f_135028_
        )
        private val DATA_CUBE_MAX_TICKS: EntityDataAccessor<Int> = SynchedEntityData.m_135353_(
            Ixvitec::class.java, EntityDataSerializers.f_135028_
        )
        private val DATA_DEATH_FINISHED: EntityDataAccessor<Boolean> = SynchedEntityData.m_135353_(
            Ixvitec::class.java, EntityDataSerializers.f_135035_
        )
        private val DATA_SERA_DEATH_TIME: EntityDataAccessor<Int> = SynchedEntityData.m_135353_(
            Ixvitec::class.java, EntityDataSerializers.f_135028_
        )
        private val DATA_PHASE: EntityDataAccessor<Int> = SynchedEntityData.m_135353_(
            Ixvitec::class.java, EntityDataSerializers.f_135028_
        )

        /**
         * GROUND_CHECK_INTERVAL is how many calls a ground hit stays cached. MIN_HEIGHT_ABOVE_VOID
         * is the margin above the level's m_141937_() that the boss climbs back to when no ground
         * is found.
         */
        private const val GROUND_CHECK_INTERVAL = 20
        private const val HOVER_HEIGHT = 1.0
        private const val MIN_HEIGHT_ABOVE_VOID = 5.0

        /**
         * Builds on BossEntity.m_21552_(). f_22276_ is set to Int.MAX_VALUE as a double.
         */
        @JvmStatic
        fun createAttributes(): AttributeSupplier.Builder {
            return BossEntity.m_21552_().also { supplier ->
                supplier.m_22268_(Attributes.f_22276_, Int.MAX_VALUE.toDouble())
                supplier.m_22268_(Attributes.f_22279_, 0.3)
                supplier.m_22268_(Attributes.f_22280_, 0.3)
                supplier.m_22268_(Attributes.f_22281_, 19.2)
                supplier.m_22268_(Attributes.f_22285_, 14.7)
                supplier.m_22268_(Attributes.f_22278_, 32.1)
                supplier.m_22268_(Attributes.f_22284_, 71.3)
                supplier.m_22268_(ACAttribute.RemembranceBonusDamage.get(), 1.0)
            }
        }

        const val FINAL_SKILL_RANGE = 200.0f
    }

    // Scans downward for the first non-air block; the hit is cached for a short interval
    private fun findGroundLevel(): Optional<Double> {
        val currentPos = m_20183_()
        val level = m_9236_()

        // While the cooldown runs, the cached block is reused even if the boss has moved sideways,
        // and each reuse lowers the cooldown by one. After 20 reuses the column is scanned again.
        if (groundCheckCooldown > 0 && cachedGroundPos != null) {
            groundCheckCooldown--
            return Optional.of(cachedGroundPos!!.m_123342_() + 1.0)
        }
        // Scans the boss's own column from its Y down to one above m_141937_(). The first non-air
        // block found returns its Y plus 1, so stone at 63 gives 64.0.
        for (y in currentPos.m_123342_() downTo level.m_141937_() + 1) {
            val checkPos = BlockPos(currentPos.m_123341_(), y, currentPos.m_123343_())
            if (!level.m_46859_(checkPos)) {
                cachedGroundPos = checkPos
                groundCheckCooldown = GROUND_CHECK_INTERVAL
                return Optional.of((y + 1).toDouble())
            }
        }

        // Empty when the whole scanned column is air. handleEntityMove then falls back to its
        // height rule above m_141937_().
        return Optional.empty()
    }

    /**
     * Computes and applies this tick's motion on both sides, but only the server adds steering;
     * the client just applies the damped motion. The starting motion keeps the horizontal speed
     * and scales the vertical speed by 0.6.
     */
    fun handleEntityMove() {
        var vec3 = this.m_20184_().m_82542_(1.0, 0.6, 1.0)
        if (!this.m_9236_().m_5776_()) {
            val target = this.m_5448_()
            if (target != null && (target.m_6084_() || !target.m_213877_())) {
                var d0 = vec3.f_82480_
                var ySpeed = 0.0
                // Climbs when below the target, or when m_7090_() is false and the boss is below
                // the target's Y plus 5. The new vertical speed is max(0, d0) + 0.3 - 0.6 * d0:
                // from 0 it becomes 0.3, and from 0.5 it stays 0.5.
                if (this.m_20186_() < target.m_20186_() || !this.m_7090_() && this.m_20186_() < (target.m_20186_() + 5.0f)) {
                    d0 = Math.max(0.0, d0)
                    d0 += 0.3 - d0 * 0.6f
                }
                val distance = EntityUtil.distanceToEntityWithHitboxes(this,target)
                // The -0.1 in ySpeed takes effect only inside the horizontal-steer branch below.
                if (distance >= 9.0) ySpeed -= 0.1
                vec3 = Vec3(vec3.f_82479_, d0, vec3.f_82481_)
                val vec31 = Vec3(target.m_20185_() - this.m_20185_(), 0.0, target.m_20189_() - this.m_20189_())
                // Steers only when the horizontal squared distance exceeds 9, which means more
                // than 3 blocks away. It adds 0.3 along the unit direction and removes 0.6 of the
                // current horizontal speed.
                if (vec31.m_165925_() > 9.0) {
                    val vec32 = vec31.m_82541_()
                    vec3 = vec3.m_82520_(vec32.f_82479_ * 0.3 - vec3.f_82479_ * 0.6, ySpeed, vec32.f_82481_ * 0.3 - vec3.f_82481_ * 0.6)
                }
            } else {
                // Without a live target, the boss hovers toward the block above the ground.
                // Vertical speed is 0.1 of the gap, clamped to ±0.5: 8 blocks high gives -0.8,
                // clamped to -0.5. Within 0.1 of the target height it stops moving vertically, and
                // every branch damps horizontal speed by 0.8.
                val groundLevelOpt = findGroundLevel()
                if (groundLevelOpt.isPresent) {
                    val targetY = groundLevelOpt.get()
                    val currentY = m_20186_()
                    val yDiff = targetY - currentY
                    if (abs(yDiff) > 0.1) {
                        var verticalSpeed = yDiff * 0.1
                        verticalSpeed = Mth.m_14008_(verticalSpeed, -0.5, 0.5)
                        vec3 = Vec3(vec3.f_82479_ * 0.8, verticalSpeed, vec3.f_82481_ * 0.8)
                    } else {
                        vec3 = Vec3(vec3.f_82479_ * 0.8, 0.0, vec3.f_82481_ * 0.8)
                    }
                } else {
                    // With no ground below, the boss rises at 0.3 while under m_141937_() + 5 and
                    // otherwise holds its height.
                    val minSafeY = m_9236_().m_141937_() + MIN_HEIGHT_ABOVE_VOID
                    if (m_20186_() < minSafeY) {
                        vec3 = Vec3(vec3.f_82479_ * 0.8, 0.3, vec3.f_82481_ * 0.8)
                    } else {
                        vec3 = Vec3(vec3.f_82479_ * 0.8, 0.0, vec3.f_82481_ * 0.8)
                    }
                }
                // Wandering: a new random yaw every 100 ticks, plus a 0.02 push along the facing
                // direction.
                if (this.f_19797_ % 100 == 0) {
                    val randomYaw = this.f_19796_.m_188501_() * 360.0f
                    this.m_146922_(randomYaw)
                }
                val forward = this.m_20156_()
                vec3 = vec3.m_82520_(forward.f_82479_ * 0.02, 0.0, forward.f_82481_ * 0.02)
            }
        }
        this.m_20256_(vec3)
        // Faces along its motion once the horizontal squared speed exceeds 0.05. The atan2 result
        // in radians is converted to degrees and 90 is subtracted.
        if (vec3.m_165925_() > 0.05) {
            this.m_146922_(Mth.m_14136_(vec3.f_82481_, vec3.f_82479_).toFloat() * 57.295776f - 90.0f)
        }
    }

    /**
     * Clears the target when it is the boss itself. Everything after that runs only on the server,
     * and only while shouldDoWhat()[0] is true.
     */
    override fun m_8119_() {
        super.m_8119_()
        if(this.m_5448_() != null && this.m_5448_() === this){
            this.m_6710_(null)
        }
        if(m_9236_().m_5776_())return
        if(!this.shouldDoWhat()[0])return
        if (wardenAttackRemaining > 0 && f_19797_ >= nextWardenAttackTick) {
            // The segment index assumes a countdown from 8: remaining 8 gives segment 0 and
            // remaining 1 gives segment 7. After the last segment, no next tick is scheduled.
            val currentSegment = 8 - wardenAttackRemaining
            IxvitecHandler.performWardenAttackSegment(
                this,
                wardenAttackTarget,
                wardenAttackDamage,
                currentSegment
            )
            wardenAttackRemaining--
            if (wardenAttackRemaining > 0) {
                nextWardenAttackTick = f_19797_ + 20
            }
        }
        this.handleEntityMove()
        // Each attack fires when the tick count is a multiple of its period and its own random
        // roll hits one value. The rolls are independent, so several attacks can fire in one tick:
        // tick 360 passes the 12 period, both 90 periods and the 120 period.
        if(this.m_5448_() != null) {
            if ( this.f_19797_ % 12 == 0 && f_19796_.m_216339_(1,4) == 2 ) {
                IxvitecHandler.sweepAttack(this,5.1f + f_19796_.m_216339_(1,24))
            }
            if ( this.f_19797_ % 21 == 0 && f_19796_.m_216339_(1,5) == 3 ) {
                IxvitecHandler.crit(this,24.0f)
            }
            if ( this.f_19797_ % 90 == 0 && f_19796_.m_216339_(1,4) == 2 ) {
                IxvitecHandler.rangeAttack(this,70.0f + f_19796_.m_216339_(42,64))
            }
            if ( this.f_19797_ % 120 == 0 && f_19796_.m_216339_(1,5) == 5 ) {
                IxvitecHandler.witherSkullAttack(this,false)
            }
            if ( this.f_19797_ % 160 == 0 && f_19796_.m_216339_(1,7) == 3 ) {
                IxvitecHandler.witherSkullAttack(this,true)
            }
            if ( this.f_19797_ % 90 == 0 && f_19796_.m_216339_(1,9) == 4 ) {
                IxvitecHandler.wardenAttack(this,14.0f + f_19796_.m_216339_(12,24))
            }
            if ( this.f_19797_ % TimeTool.Both.getSecondTime(7) == 0 && f_19796_.m_216339_(1,5) == 3 ) {
                IxvitecHandler.performMebAttack(
                    this,
                    12.12f + f_19796_.m_216339_(21,42)
                )
            }
            if ( this.f_19797_ % TimeTool.Both.getSecondTime(2) == 0 && f_19796_.m_216339_(1,4) == 2  ) {
                IxvitecHandler.range(this)
            }
            if ( this.f_19797_ % TimeTool.Both.getSecondTime(4) == 0 && f_19796_.m_216339_(1,5) == 3  ) {
                IxvitecHandler.ixvitecArrowAttack(
                    this,
                    12.45f + f_19796_.m_216339_(21,42)
                )
            }
            if ( this.f_19797_ % TimeTool.Both.getSecondTime(7) == 0 && f_19796_.m_216339_(1,9) == 5  ) {
                IxvitecHandler.teleport(this)
            }
            // Leash: when the target is more than 50 away by hitbox distance, the boss snaps to
            // the target's position.
            if (EntityUtil.distanceToEntityWithHitboxes(this,this.m_5448_()) > 50.0) {
                EntityUtil.forceSetPos(this,this.m_5448_()!!.m_20182_())
            }
        }
        this.checkPhaseTransition()
        // With no target, every 5 seconds 10 is added to sera, capped at 0: -30 becomes -20, and
        // -5 becomes 0.
        if ( this.m_5448_() == null && f_19797_ % TimeTool.Both.getSecondTime(5) == 0) {
            val currentSera = MonsterManager.obtainSera(this)
            var healAmount = 10f
            if (currentSera + healAmount > 0) {
                healAmount = -currentSera
            }
            MonsterManager.adjustmentSeraIgnoreGodTime(this, currentSera + healAmount)
        }
        // The cube spin runs only on the server, because the client returned earlier in this
        // method.
        if (this.finalSkillCubeTicks > 0) {
            this.finalSkillCubeTicks = this.finalSkillCubeTicks - 1
            cubeRotX += 0.8f
            cubeRotY += 0.8f
            if (cubeRotX >= 360f) cubeRotX -= 360f
            if (cubeRotY >= 360f) cubeRotY -= 360f
        }
    }

    override fun summonEffect(serverLevel: ServerLevel?) {
    }

    /**
     * The maximum is negative; the phase check and m_7090_ both negate sera and this value before
     * comparing.
     */
    override fun obtainBigSera() = -365f

    /**
     * True while -sera is below 365 / 3, about 121.67. For example, a sera of -100 gives true and
     * -200 gives false.
     */
    override fun m_7090_(): Boolean = -MonsterManager.obtainSera(this) < (-obtainBigSera() / 3)

    /**
     * One controller with a zero-tick transition that always loops idle.model.new and continues.
     */
    override fun registerControllers(controllerRegistrar: AnimatableManager.ControllerRegistrar) {
        controllerRegistrar.add(
            AnimationController<Ixvitec>(this, "base_controller", 0) {
                it.setAnimation(RawAnimation.begin().thenPlay("idle.model.new"))
                PlayState.CONTINUE
            })
    }

    override fun canShowSummonEffect(): Boolean {
        return false
    }

    /**
     * Death sequence. It runs only on the server and is gated by shouldDoWhat()[1]; each call
     * advances the counter and zeroes motion.
     */
    override fun m_6153_() {
        if (m_9236_().m_5776_()) return
        if (!this.shouldDoWhat()[1]) return
        this.seraDeathTime++
        val seraDeathTime = this.seraDeathTime
        EntityUtil.forceSetDeltaMovement(this,Vec3.f_82478_)
        this.setSeraDeathTime(this.seraDeathTime)
        // From 5 to 40 seconds inclusive, every tick repeats finalSkill(5, 42) and sends a
        // death-tick packet to each server player within 42 blocks. Between 40 and 45 seconds only
        // the freeze and the counter run.
        if (this.seraDeathTime >= TimeTool.Both.getSecondTime(5) && this.seraDeathTime <= TimeTool.Both.getSecondTime(40)) {
            IxvitecHandler.finalSkill(this, 5.0f, 42)
            val players = EntityUtil.getEntity(this.m_9236_(), this.m_20182_(), 42.0)
            for (player in players) {
                if (player is ServerPlayer) {
                    NetworkHandler.sendToPlayer(S2CIxvitecDeathTick(this.m_19879_()), player)
                }
            }
        }

        // From 45 seconds on, while m_213877_() is false, the rewards spawn: 496 experience orbs,
        // each with the fixed value below, and one HATE item marked as hovering.
        if (this.seraDeathTime >= TimeTool.Both.getSecondTime(45) && !this.m_213877_()) {
            for (i in 0..<496) {
                val orb = ExperienceOrb(
                    this.m_9236_(),
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    33550336
                )
                LevelUtil.forceAddEntity(orb, this.m_9236_())
            }
            val itemStack = ItemStack(ACItem.HATE.get())
            itemStack.m_41764_(1)
            val itemEntity = ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), itemStack)
            ItemEntityHook.setHoverItem(itemEntity, true)
            itemEntity.m_32061_()
            LevelUtil.forceAddEntity(itemEntity, this.m_9236_())
            this.isDeathFinished = true
            this.m_216990_(SoundEvents.f_11897_)
            // A final burst with larger arguments, followed by removal packets to clients before
            // the server-side detach.
            IxvitecHandler.finalSkill(this, 42.0f, 496)
            NetworkHandler.sendToClient(S2CACMonsterRemove(id = this.m_19879_()))
            NetworkHandler.sendToClient(S2CIxvitecDeath(this.m_20183_()))
            // Detach the entity from the server's tracking structures directly
            EntityUtil.forceRemoveContext {
                this.m_9236_().m_7605_(this, 60.toByte())
                this.m_142687_(Entity.RemovalReason.KILLED)
                this.m_142467_(Entity.RemovalReason.KILLED)
                f_146795_ = Entity.RemovalReason.KILLED
                isAddedToWorld = false
                val serverLevel = m_9236_()
                if(serverLevel is ServerLevel){
                    serverLevel.f_143243_.m_156912_(this)
                    serverLevel.f_143244_.f_157492_.m_141986_(this)
                    // The callback is replaced before the position is set to NaN, so that move
                    // goes to the replacement rather than the original callback. m_141986_ runs
                    // both before and after the move.
                    f_146801_ = EntityInLevelCallback.f_156799_
                    serverLevel.f_143244_.f_157494_.m_156822_(this)
                    EntityUtil.forceSetPos(this,Vec3(Float.NaN.toDouble(), Float.NaN.toDouble(), Float.NaN.toDouble()))
                    serverLevel.f_143244_.f_157492_.m_141986_(this)
                    serverLevel.f_143243_.f_156903_.remove(this.m_19879_())
                }
            }
        }
    }

    override fun obtainBigCanRemovedSera() = 7f

    override fun getAnimatableInstanceCache(): AnimatableInstanceCache? = this.cache

    override fun m_6504_(livingEntity: LivingEntity, v: Float) {
    }

    override fun m_7380_(compoundTag: CompoundTag) {
        super.m_7380_(compoundTag)
        // The death timer is saved as a short, so values above 32767 wrap. Phase and
        // phaseTriggered are saved as ints.
        compoundTag.m_128376_("seraDeathTime", seraDeathTime.toShort())
        compoundTag.m_128405_("ixvitecPhase", this.phase)
        compoundTag.m_128405_("ixvitecPhaseTriggered", this.phaseTriggered)
    }

    override fun m_7378_(compoundTag: CompoundTag) {
        super.m_7378_(compoundTag)
        // Restores only the field counter. The synced death time is refreshed the next time
        // m_6153_ runs, while the phase setter writes synced data directly.
        this.seraDeathTime = compoundTag.m_128448_("seraDeathTime").toInt()
        this.phase = compoundTag.m_128451_("ixvitecPhase")
        this.phaseTriggered = compoundTag.m_128451_("ixvitecPhaseTriggered")
    }
}
