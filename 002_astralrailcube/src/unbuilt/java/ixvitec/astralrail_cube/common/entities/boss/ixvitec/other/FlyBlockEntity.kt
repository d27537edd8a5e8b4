/*
 * A block-shaped entity is bound by UUID to an Ixvitec owner, and on each call of m_8119_ it
 * either trembles at its source position, circles the owner, or makes alternating passes at the
 * owner's target and damages living entities in reach. The owner UUID, the shown block state and
 * the orbit index live in synched entity data. The source position, hardness, pass direction and
 * cooldowns are plain fields, written by m_7380_ and read back by m_7378_. All motion goes through
 * steerTo, and damage scales with the hardness read when the entity is built.
 */
package ixvitec.astralrail_cube.common.entities.boss.ixvitec.other

import java.util.Optional
import java.util.UUID
import kotlin.math.cos
import kotlin.math.sin

import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.protocol.Packet
import net.minecraft.network.protocol.game.ClientGamePacketListener
import net.minecraft.network.syncher.EntityDataAccessor
import net.minecraft.network.syncher.EntityDataSerializers
import net.minecraft.network.syncher.SynchedEntityData
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import net.minecraft.util.Mth
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.MoverType
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.Vec3
import net.minecraftforge.network.NetworkHooks
import net.minecraftforge.network.PlayMessages

import ixvitec.astralrail_cube.common.entities.boss.ixvitec.Ixvitec
import ixvitec.astralrail_cube.common.register.ACEntities
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt
import ixvitec.astralrail_cube.util.entity.EntityUtil
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource

class FlyBlockEntity : Entity {
    /**
     * Anchor for trembling and the place the block is put back. It stays null when the NBT has no
     * source_pos: tremble then uses m_20183_() and returnSourceBlock does nothing.
     */
    private var sourcePos: BlockPos? = null
    /**
     * Set while the owner is isSummonInvulnerable and cleared once a present owner is not. It
     * decides, on owner loss, whether the block is restored.
     */
    private var returnToSourceOnOwnerLoss = false

    /**
     * Both cooldowns are absolute values of f_19797_, compared against it and saved in NBT.
     */
    private var nextDamageTick = 0
    private var nextPassSwitchTick = 0
    /**
     * Either 1 or -1. It picks which side of the target the pass point lies on, and a loaded 0
     * becomes 1.
     */
    private var passSign = 1
    /**
     * Consecutive calls without a usable owner. It is reset to 0 whenever the owner is found.
     */
    private var ownerMissingTicks = 0
    /**
     * A negative value switches getBlockHardnessDamage to its fixed large-damage branch.
     */
    private var blockHardness = 0.0f

    /**
     * Every other constructor delegates here, so both flags set below apply to all instances.
     */
    constructor(pEntityType: EntityType<*>, pLevel: Level) : super(pEntityType, pLevel) {
        this.f_19794_ = true
        m_20242_(true)
    }

    /**
     * The spawn message is ignored, so this constructor builds a default entity with no owner.
     */
    constructor(p: PlayMessages.SpawnEntity?, level: Level) : this(ACEntities.FLY_BLOCK.get(), level)

    constructor(
        level: Level,
        ixvitec: Ixvitec?,
        blockState: BlockState?,
        orbitIndex: Int,
        sourcePos: BlockPos
    ) : this(ACEntities.FLY_BLOCK.get(), level) {
        this.setIxvitec(ixvitec)
        // Null falls back to the default of Blocks.f_50069_, and the setter also swaps that in
        // when m_60795_ is true.
        this.renderBlockState = blockState ?: Blocks.f_50069_.m_49966_()
        // Read after the assignment, so the hardness is that of the state actually stored, not of
        // a replaced one.
        this.blockHardness = this.renderBlockState.m_60800_(level, sourcePos)
        this.orbitIndex = orbitIndex
        this.sourcePos = sourcePos.m_7949_()
        returnToSourceOnOwnerLoss = ixvitec?.isSummonInvulnerable ?: false
        // Placed at the x/z centre of the source block, at its bottom y.
        m_6027_(
            sourcePos.m_123341_() + 0.5,
            sourcePos.m_123342_().toDouble(),
            sourcePos.m_123343_() + 0.5
        )
    }

    public override fun m_8119_() {
        super.m_8119_()

        if (m_9236_().m_5776_()) {
            return
        }

        // The owner counts as present only when it resolves and shouldDoWhat()[0] is true;
        // otherwise control falls to the owner-loss handling below.
        val herta = this.getIxvitecOwner()
        if (herta != null && herta.shouldDoWhat()[0]) {
            ownerMissingTicks = 0

            // During summon invulnerability the block never attacks; it only trembles or orbits,
            // and returns before the heading update.
            if (herta.isSummonInvulnerable) {
                returnToSourceOnOwnerLoss = true
                if (herta.shouldHoldFlyBlocksDuringSummon()) {
                    tickSummonTremble()
                } else {
                    tickOrbit(herta)
                }
                return
            }
            returnToSourceOnOwnerLoss = false

            if (herta.isFlyBlockChunkAttackActive) {
                tickOrbit(herta)
                return
            }

            // With no target, or one isUsableCombatTarget rejects, the block keeps orbiting
            // instead of attacking.
            val target = herta.finalTarget
            if (target == null || !herta.isUsableCombatTarget(target)) {
                tickOrbit(herta)
            } else {
                tickAttack(herta, target)
            }

            // The Mth.m_14136_ angle of z over x is turned into degrees (57.29… per radian) and
            // offset by 90. For example, motion along +z gives π/2, then 90, then 0. Slow motion
            // (m_165925_ at most 0.01) keeps the last heading.
            val movement = m_20184_()
            if (movement.m_165925_() > 0.01) {
                m_146922_((Mth.m_14136_(movement.f_82481_, movement.f_82479_) * 57.29577951308232).toFloat() - 90.0f)
            }
            return
        }

        // When the summon flag is set, the block is written back and m_146870_ follows in the same
        // call, with no grace period.
        if (returnToSourceOnOwnerLoss) {
            returnSourceBlock()
            m_146870_()
            return
        }

        // After 40 consecutive calls without an owner, m_146870_ is called.
        ownerMissingTicks += 1
        if (ownerMissingTicks >= MAX_OWNER_DISTANCE_TICKS) {
            m_146870_()
        }
    }

    /**
     * Sets position directly around the anchor and zeroes velocity, so nothing accumulates between
     * calls. The phase offset orbitIndex*17 desynchronises the blocks. Horizontal offset stays
     * within 0.18 plus a random ±0.06 of the centre, vertical within ±0.08, and the first angle
     * gets a random ±27.5.
     */
    private fun tickSummonTremble() {
        val anchor = sourcePos ?: m_20183_()
        val t = f_19797_ + orbitIndex * 17.0
        val xShift = sin(t * 2.9) * SUMMON_TREMBLE_HORIZONTAL +
            (f_19796_.m_188500_() - 0.5) * SUMMON_TREMBLE_RANDOM
        val yShift = sin(t * 3.7) * SUMMON_TREMBLE_VERTICAL
        val zShift = cos(t * 3.1) * SUMMON_TREMBLE_HORIZONTAL +
            (f_19796_.m_188500_() - 0.5) * SUMMON_TREMBLE_RANDOM

        m_7678_(
            anchor.m_123341_() + 0.5 + xShift,
            anchor.m_123342_() + yShift,
            anchor.m_123343_() + 0.5 + zShift,
            m_146908_() + (f_19796_.m_188501_() - 0.5f) * 55.0f,
            m_146909_()
        )
        m_20256_(Vec3.f_82478_)
    }

    /**
     * Writes only when m_151570_ is false and the current state at the anchor satisfies m_60795_,
     * so an occupied position is left untouched and no sound plays.
     */
    private fun returnSourceBlock() {
        val anchor = sourcePos ?: return
        if (m_9236_().m_151570_(anchor)) {
            return
        }
        if (!m_9236_().m_8055_(anchor).m_60795_()) {
            return
        }

        m_9236_().m_7731_(anchor, renderBlockState, 3)
        m_9236_().m_5594_(
            null,
            anchor,
            SoundEvents.f_12447_,
            SoundSource.HOSTILE,
            0.9f,
            0.85f + f_19796_.m_188501_() * 0.25f
        )
    }

    /**
     * Defaults: no owner, the Blocks.f_50069_ default state, and orbit slot 0.
     */
    override fun m_8097_() {
        f_19804_.m_135372_(IXVITEC, emptyUuidOptional())
        f_19804_.m_135372_(BLOCK_STATE, Blocks.f_50069_.m_49966_())
        f_19804_.m_135372_(ORBIT_INDEX, 0)
    }

    fun setIxvitec(ixvitec: Ixvitec?) {
        f_19804_.m_135381_(
            IXVITEC,
            if (ixvitec == null) {
                emptyUuidOptional()
            } else {
                uuidOptional(ixvitec.m_20148_())
            }
        )
    }

    fun getIxvitecUuid(): Optional<UUID> = f_19804_.m_135370_(IXVITEC)

    /**
     * False for a null owner or when no UUID is stored.
     */
    fun isOwnedBy(owner: Entity?): Boolean {
        return owner != null && getIxvitecUuid().map { it == owner.m_20148_() }.orElse(false)
    }

    /**
     * Resolves only on a ServerLevel through m_8791_; on any other level the owner is null, and so
     * is getIxvitecOwner.
     */
    fun getOwner(): Entity? {
        val uuid = getIxvitecUuid().orElse(null) ?: return null
        val level = m_9236_()
        if (level is ServerLevel) {
            return level.m_8791_(uuid)
        }
        return null
    }

    fun getIxvitecOwner(): Ixvitec? = getOwner() as? Ixvitec

    var renderBlockState: BlockState
        get() = f_19804_.m_135370_(BLOCK_STATE)
        set(blockState) {
            if (blockState.m_60795_()) {
                f_19804_.m_135381_(BLOCK_STATE, Blocks.f_50069_.m_49966_())
            } else {
                f_19804_.m_135381_(BLOCK_STATE, blockState)
            }
        }

    /**
     * Clamped to 0..3 on both read and write. Setting 7 stores 3, and -2 stores 0.
     */
    var orbitIndex: Int
        get() = Mth.m_14045_(f_19804_.m_135370_(ORBIT_INDEX), 0, ORBIT_COUNT - 1)
        set(index) {
            f_19804_.m_135381_(ORBIT_INDEX, Mth.m_14045_(index, 0, ORBIT_COUNT - 1))
        }

    /**
     * The owner check comes first: a squared distance above 36864 calls m_146870_. Over 2304 from
     * the slot, the block jumps there with zero velocity; otherwise it steers gently (acceleration
     * 0.24, cap 0.72, drag 0.78).
     */
    private fun tickOrbit(ixvitec: Ixvitec) {
        val orbitPos = getOrbitPosition(ixvitec)

        if (m_20182_().m_82557_(ixvitec.m_20182_()) > OWNER_DISTANCE_LIMIT_SQR) {
            m_146870_()
            return
        }

        if (m_20182_().m_82557_(orbitPos) > SNAP_DISTANCE_SQR) {
            m_7678_(orbitPos.f_82479_, orbitPos.f_82480_, orbitPos.f_82481_, m_146908_(), m_146909_())
            m_20256_(Vec3.f_82478_)
            return
        }

        steerTo(orbitPos, 0.24, ORBIT_MAX_SPEED, 0.78)
    }

    /**
     * Slots are 2π/4 apart and all rotate by -age*0.085 on the owner's age, so spacing is kept.
     * For index 1 at age 0, the angle is π/2, giving an offset of z = +2.85 and x = 0. The radius
     * sways between 2.63 and 3.07, and height is 0.58 of m_20206_() ± 0.36.
     */
    private fun getOrbitPosition(ixvitec: Ixvitec): Vec3 {
        val index = orbitIndex
        val age = ixvitec.f_19797_.toDouble()
        val angle = Math.PI * 2.0 * index / ORBIT_COUNT - age * ORBIT_SPEED
        val radius = ORBIT_RADIUS + sin(age * 0.07) * 0.22
        val bob = sin(age * 0.13) * 0.36

        return ixvitec.m_20182_().m_82520_(
            cos(angle) * radius,
            ixvitec.m_20206_() * 0.58 + bob,
            sin(angle) * radius
        )
    }

    private fun tickAttack(ixvitec: Ixvitec, target: LivingEntity) {
        // The next flip is staggered by orbitIndex. Index 2 flipping at f_19797_ 100 flips next at
        // 112.
        if (f_19797_ >= nextPassSwitchTick) {
            passSign *= -1
            nextPassSwitchTick = f_19797_ + ATTACK_PASS_TICKS + orbitIndex
        }

        val attackPos = getAttackPassPosition(ixvitec, target)

        // tickOrbit repeats the same distance check, so this path ends in m_146870_.
        if (m_20182_().m_82557_(ixvitec.m_20182_()) > OWNER_DISTANCE_LIMIT_SQR) {
            tickOrbit(ixvitec)
            return
        }

        // Steering is stronger than orbiting (acceleration 0.42, cap 2.45, drag 0.9), and damage
        // is tried only after moving.
        steerTo(attackPos, 0.42, ATTACK_MAX_SPEED, 0.9)
        damageTargets(ixvitec)
    }

    /**
     * Forward is the horizontal owner-to-target direction, falling back to the owner's flattened
     * m_20156_ and then +x. passSign 1 puts the point beyond the target, and -1 puts it on the
     * owner's side. Example: owner at the origin, target at (10,0,0) with height 2, index 0, sine
     * terms 0, passSign 1: the point is (12.9, 0.4, 0).
     */
    private fun getAttackPassPosition(ixvitec: Ixvitec, target: LivingEntity): Vec3 {
        var forward = target.m_20182_().m_82546_(ixvitec.m_20182_())
        forward = Vec3(forward.f_82479_, 0.0, forward.f_82481_)
        if (forward.m_82556_() < 1.0E-5) {
            val look = ixvitec.m_20156_()
            forward = Vec3(look.f_82479_, 0.0, look.f_82481_)
        }
        if (forward.m_82556_() < 1.0E-5) {
            forward = Vec3(1.0, 0.0, 0.0)
        }

        forward = forward.m_82541_()
        // Horizontal perpendicular (-z, 0, x) used for the sideways sway; odd indices sway up to
        // 0.95 instead of 0.75 and pass 0.45 farther.
        val side = Vec3(-forward.f_82481_, 0.0, forward.f_82479_).m_82541_()
        val age = f_19797_ + orbitIndex * 11.0
        val lateral = sin(age * 0.42) * (0.75 + (orbitIndex % 2) * 0.2)
        val vertical = target.m_20206_() * 0.45 - 0.5 + sin(age * 0.31) * 0.55
        val distance = 2.9 + (orbitIndex % 2) * 0.45

        return target.m_20182_()
            .m_82549_(forward.m_82490_(passSign * distance))
            .m_82549_(side.m_82490_(lateral))
            .m_82520_(0.0, vertical, 0.0)
    }

    /**
     * New velocity is the old velocity times drag, plus (desired - old) times acceleration, then
     * capped at maxSpeed. Example: at rest, 2 away, cap 0.72: the desired speed 0.7 (2*0.35,
     * inside 0.18..0.72) times 0.24 gives 0.168 toward the point.
     */
    private fun steerTo(desiredPos: Vec3, acceleration: Double, maxSpeed: Double, drag: Double) {
        val toTarget = desiredPos.m_82546_(m_20182_())
        val distance = toTarget.m_82553_()
        // Within 0.03 the block only bleeds velocity by 0.55 and does not move this call.
        if (distance < 0.03) {
            m_20256_(m_20184_().m_82490_(0.55))
            return
        }

        val desiredSpeed = Mth.m_14008_(distance * 0.35, 0.18, maxSpeed)
        val desiredVelocity = toTarget.m_82541_().m_82490_(desiredSpeed)
        var velocity = m_20184_().m_82490_(drag)
            .m_82549_(desiredVelocity.m_82546_(m_20184_()).m_82490_(acceleration))

        // Compared squared to avoid a square root; an overshoot is rescaled to exactly maxSpeed.
        if (velocity.m_82556_() > maxSpeed * maxSpeed) {
            velocity = velocity.m_82541_().m_82490_(maxSpeed)
        }

        m_20256_(velocity)
        m_6478_(MoverType.SELF, velocity)
    }

    private fun damageTargets(ixvitec: Ixvitec) {
        // Failing with no targets sets no cooldown, so the search repeats on the next call.
        if (f_19797_ < nextDamageTick) {
            return
        }

        val box = m_20191_().m_82400_(ATTACK_HIT_RADIUS)
        val targets = m_9236_().m_6443_(LivingEntity::class.java, box) { target ->
            canDamage(ixvitec, target)
        }
        if (targets.isEmpty()) {
            return
        }

        for (target in targets) {
            val damage = getBlockHardnessDamage(ixvitec)
            EntityActuallyHurt.getInstance(ixvitec, target)
                .actuallyHurt(
                    ForceDamageSource(
                        damage,
                        0.55f,
                        0.18f
                    )
                )
            // Pushes away from the block's centre by 0.35 with 0.08 lift. It is skipped when the
            // centres nearly coincide, as the direction is undefined.
            val knockback = target.m_20182_().m_82546_(m_20182_())
            if (knockback.m_82556_() > 1.0E-5) {
                EntityUtil.forceSetDeltaMovement(
                    target,
                    knockback.m_82541_().m_82490_(0.35).m_82520_(0.0, 0.08, 0.0)
                )
            }
        }

        // After a hit the pass reverses, so the block swings back through from the other side.
        // Index 3 hitting at 200 can deal damage again at 215.
        passSign *= -1
        nextPassSwitchTick = f_19797_ + ATTACK_PASS_TICKS
        nextDamageTick = f_19797_ + ATTACK_DAMAGE_COOLDOWN + orbitIndex

        // One sound per volley, not per target.
        m_9236_().m_6263_(
            null,
            m_20185_(),
            m_20186_(),
            m_20189_(),
            SoundEvents.f_12446_,
            SoundSource.HOSTILE,
            1.2f,
            0.75f + f_19796_.m_188501_() * 0.35f
        )
    }

    /**
     * For h ≥ 0 the damage is scaleSkillDamage(12 + 4h); h = 1.5 gives 18 before scaling. For h <
     * 0 it is 10000 * -h without scaling, so h = -1 gives 10000.
     */
    private fun getBlockHardnessDamage(ixvitec: Ixvitec): Float {
        return if (blockHardness < 0.0f) {
            UNBREAKABLE_HARDNESS_DAMAGE_MULTIPLIER * (-blockHardness)
        } else {
            ixvitec.scaleSkillDamage(BASE_BLOCK_DAMAGE + blockHardness * HARDNESS_DAMAGE_MULTIPLIER)
        }
    }

    /**
     * Excludes the owner, entities with m_6084_ false or m_5833_ true, players with m_7500_ true,
     * and whatever EntityUtil.isSafeEntity reports for the owner.
     */
    private fun canDamage(ixvitec: Ixvitec, target: LivingEntity): Boolean {
        if (target == ixvitec || !target.m_6084_() || target.m_5833_()) {
            return false
        }

        if (target is Player && (target.m_7500_() || target.m_5833_())) {
            return false
        }

        return !EntityUtil.isSafeEntity(target, ixvitec)
    }

    /**
     * Block state loads before hardness, so the fallback recomputes from the loaded state at
     * m_20183_(). Missing integer keys read as 0: cooldowns then expire at once and pass_sign
     * becomes 1. The orbit index passes through the clamping setter.
     */
    override fun m_7378_(pCompound: CompoundTag) {
        if (pCompound.m_128403_("ixvitec_uuid")) {
            f_19804_.m_135381_(IXVITEC, uuidOptional(pCompound.m_128342_("ixvitec_uuid")))
        } else {
            f_19804_.m_135381_(IXVITEC, emptyUuidOptional())
        }

        if (pCompound.m_128441_("block_state_id")) {
            renderBlockState = Block.m_49803_(pCompound.m_128451_("block_state_id"))
        }
        if (pCompound.m_128441_("block_hardness")) {
            blockHardness = pCompound.m_128457_("block_hardness")
        } else {
            blockHardness = renderBlockState.m_60800_(m_9236_(), m_20183_())
        }
        if (pCompound.m_128441_("orbit_index")) {
            orbitIndex = pCompound.m_128451_("orbit_index")
        }
        if (pCompound.m_128441_("source_pos")) {
            sourcePos = BlockPos.m_122022_(pCompound.m_128454_("source_pos"))
        }
        returnToSourceOnOwnerLoss = pCompound.m_128471_("return_to_source_on_owner_loss")

        passSign = if (pCompound.m_128451_("pass_sign") == 0) 1 else pCompound.m_128451_("pass_sign")
        nextDamageTick = pCompound.m_128451_("next_damage_tick")
        nextPassSwitchTick = pCompound.m_128451_("next_pass_switch_tick")
    }

    /**
     * Writes the keys m_7378_ reads; the UUID and source_pos only when present, the position
     * packed to a long by m_121878_.
     */
    override fun m_7380_(pCompound: CompoundTag) {
        f_19804_.m_135370_(IXVITEC).ifPresent { pCompound.m_128362_("ixvitec_uuid", it) }

        pCompound.m_128405_("block_state_id", Block.m_49956_(renderBlockState))
        pCompound.m_128350_("block_hardness", blockHardness)
        pCompound.m_128405_("orbit_index", orbitIndex)
        sourcePos?.let { pCompound.m_128356_("source_pos", it.m_121878_()) }
        pCompound.m_128379_("return_to_source_on_owner_loss", returnToSourceOnOwnerLoss)

        pCompound.m_128405_("pass_sign", passSign)
        pCompound.m_128405_("next_damage_tick", nextDamageTick)
        pCompound.m_128405_("next_pass_switch_tick", nextPassSwitchTick)
    }

    /**
     * This and the overrides below return fixed values or do nothing, whatever their arguments.
     */
    override fun m_6469_(pSource: DamageSource, pAmount: Float): Boolean {
        return false
    }

    override fun m_6087_(): Boolean {
        return false
    }

    override fun m_6097_(): Boolean {
        return false
    }

    override fun m_6094_(): Boolean {
        return false
    }

    override fun m_7334_(pEntity: Entity) {
    }

    override fun m_5997_(x: Double, y: Double, z: Double) {
    }

    override fun m_20068_(): Boolean {
        return true
    }

    override fun m_6783_(pDistance: Double): Boolean {
        // True only for pDistance below 12288.
        return pDistance < 12288.0
    }

    override fun m_5654_(): Packet<ClientGamePacketListener> {
        return NetworkHooks.getEntitySpawningPacket(this)
    }

    companion object {
        /**
         * Public, unlike the other accessors; setIxvitec, getIxvitecUuid and the NBT methods all
         * go through it.
         */
        val IXVITEC: EntityDataAccessor<Optional<UUID>> =
            SynchedEntityData.m_135353_(FlyBlockEntity::class.java, EntityDataSerializers.f_135041_)

        private val BLOCK_STATE: EntityDataAccessor<BlockState> =
            SynchedEntityData.m_135353_(FlyBlockEntity::class.java, EntityDataSerializers.f_135034_)
        private val ORBIT_INDEX: EntityDataAccessor<Int> =
            SynchedEntityData.m_135353_(FlyBlockEntity::class.java, EntityDataSerializers.f_135028_)

        /**
         * Bounds orbitIndex and spaces orbit slots a quarter turn apart.
         */
        private const val ORBIT_COUNT = 4
        private const val MAX_OWNER_DISTANCE_TICKS = 40
        private const val ATTACK_PASS_TICKS = 10
        private const val ATTACK_DAMAGE_COOLDOWN = 12

        private const val ORBIT_RADIUS = 2.85
        private const val ORBIT_SPEED = 0.085
        private const val ORBIT_MAX_SPEED = 0.72
        private const val ATTACK_MAX_SPEED = 2.45
        private const val ATTACK_HIT_RADIUS = 1.18
        private const val SUMMON_TREMBLE_HORIZONTAL = 0.18
        private const val SUMMON_TREMBLE_VERTICAL = 0.08
        private const val SUMMON_TREMBLE_RANDOM = 0.12

        private const val BASE_BLOCK_DAMAGE = 12.0f
        private const val HARDNESS_DAMAGE_MULTIPLIER = 4.0f
        private const val UNBREAKABLE_HARDNESS_DAMAGE_MULTIPLIER = 10000.0f

        /**
         * Both are squared lengths, 192² and 48², so they are compared to squared distances.
         */
        private const val OWNER_DISTANCE_LIMIT_SQR = 36864.0
        private const val SNAP_DISTANCE_SQR = 2304.0

        private fun emptyUuidOptional(): Optional<UUID> = Optional.empty()

        private fun uuidOptional(uuid: UUID): Optional<UUID> = Optional.of(uuid)
    }
}
