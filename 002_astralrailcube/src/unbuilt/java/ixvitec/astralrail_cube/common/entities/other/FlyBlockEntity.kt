/*
 * A server-side entity that carries a block state taken from the world and moves it for an Ixvitec
 * owner, which it finds by a UUID. On each server tick, m_8119_ looks up the owner and then picks
 * one of three modes. In the first, the block trembles at its source position while the owner
 * holds blocks during summoning. In the second, it circles the owner in one of four orbit slots.
 * In the third, it swings back and forth through the owner's combat target and hurts living
 * entities near it. The owner UUID, block state and orbit index are kept in SynchedEntityData. The
 * timers, pass direction, hardness, source position and return flag are plain fields that are
 * saved to NBT and read back from it. If the owner is lost, the entity either tries to put the
 * block back at its source or removes itself.
 */
package ixvitec.astralrail_cube.common.entities.other

import java.util.Optional
import java.util.UUID

import kotlin.math.abs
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
     * Tick count, compared with f_19797_, before which damageTargets does nothing. After a hit it
     * is set to the cooldown plus the orbit index, so blocks in different slots hit at different
     * times.
     */
    private var nextDamageTick = 0
    /**
     * Tick at which tickAttack flips passSign. tickAttack sets it ATTACK_PASS_TICKS plus the orbit
     * index ahead, and damageTargets sets it ATTACK_PASS_TICKS ahead.
     */
    private var nextPassSwitchTick = 0
    /**
     * Holds 1 or -1 and picks which side of the target the attack pass aims for, along the line
     * from owner to target. Loading turns a stored 0 into 1.
     */
    private var passSign = 1
    /**
     * Counts ticks in a row without a usable owner. It goes back to 0 as soon as the owner is
     * found.
     */
    private var ownerMissingTicks = 0
    /**
     * Hardness of the carried block when it was lifted. A negative value selects the flat-damage
     * branch of getBlockHardnessDamage.
     */
    private var blockHardness = 0f
    /**
     * Stays null for entities made by the type-only constructor until NBT supplies a value.
     * tickSummonTremble then falls back to the current block position.
     */
    private var sourcePos: BlockPos? = null
    // When set, losing the owner puts the block back where it was lifted from
    private var returnToSourceOnOwnerLoss = false

    /**
     * Both other constructors pass through here, so f_19794_ and m_20242_(true) are set before any
     * owner or block state.
     */
    constructor(pEntityType: EntityType<*>, pLevel: Level) : super(pEntityType, pLevel) {
        f_19794_ = true
        m_20242_(true)
    }

    /**
     * Hardness is read from getRenderBlockState() after the setter runs, so it is measured on the
     * stored state, not on the argument. The block is centred on X and Z at the source, with Y at
     * the source's base. The return flag starts true only when an owner is given and it reports
     * isSummonInvulnerable.
     */
    constructor(
        level: Level,
        ixvitec: Ixvitec?,
        blockState: BlockState?,
        orbitIndex: Int,
        sourcePos: BlockPos
    ) : this(ACEntities.FLY_BLOCK.get(), level) {
        setIxvitec(ixvitec)
        setRenderBlockState(blockState ?: Blocks.f_50069_.m_49966_())
        blockHardness = getRenderBlockState().m_60800_(level, sourcePos)
        setOrbitIndex(orbitIndex)
        this.sourcePos = sourcePos.m_7949_()
        returnToSourceOnOwnerLoss = ixvitec?.isSummonInvulnerable() == true
        m_6027_(sourcePos.m_123341_() + 0.5, sourcePos.m_123342_().toDouble(), sourcePos.m_123343_() + 0.5)
    }

    /**
     * The spawn message is ignored; the entity starts with the same defaults as the base
     * constructor.
     */
    constructor(@Suppress("UNUSED_PARAMETER") spawnEntity: PlayMessages.SpawnEntity?, level: Level) : this(
        ACEntities.FLY_BLOCK.get(),
        level
    )

    /**
     * On the client only super runs. The yaw update at the end is reached only by the
     * orbit-or-attack branch. The summon and chunk-attack branches return before it. Yaw is
     * atan2(z, x) in degrees minus 90. For example, a velocity of (0, 0, 1) gives 90 − 90 = 0.
     */
    override fun m_8119_() {
        super.m_8119_()
        if (m_9236_().m_5776_()) return

        val ixvitec = getIxvitecOwner()
        // An owner whose shouldDoWhat()[0] is false is handled the same as a missing owner.
        if (ixvitec == null || !ixvitec.shouldDoWhat()[0]) {
            if (returnToSourceOnOwnerLoss) {
                returnSourceBlock()
                m_146870_()
                return
            }
            ownerMissingTicks++
            if (ownerMissingTicks >= MAX_OWNER_DISTANCE_TICKS) {
                m_146870_()
            }
            return
        }
        ownerMissingTicks = 0
        // While the owner is summon-invulnerable the return flag is set again every tick, so
        // losing the owner at that point puts the block back. Once the summon ends, the next line
        // clears it.
        if (ixvitec.isSummonInvulnerable()) {
            returnToSourceOnOwnerLoss = true
            if (ixvitec.shouldHoldFlyBlocksDuringSummon()) {
                tickSummonTremble()
            } else {
                tickOrbit(ixvitec)
            }
            return
        }
        returnToSourceOnOwnerLoss = false

        // While the chunk attack is active, blocks stay in orbit and ignore the combat target.
        if (ixvitec.isFlyBlockChunkAttackActive()) {
            tickOrbit(ixvitec)
            return
        }

        val target = ixvitec.getFinalTarget()
        if (target == null || !ixvitec.isUsableCombatTarget(target)) {
            tickOrbit(ixvitec)
        } else {
            tickAttack(ixvitec, target)
        }

        val velocity = m_20184_()
        if (velocity.m_165925_() > 0.01) {
            m_146922_((Mth.m_14136_(velocity.f_82481_, velocity.f_82479_) * (180.0 / Math.PI)).toFloat() - 90f)
        }
    }

    /**
     * The position is set directly and velocity is zeroed, so there is no physical movement. Each
     * slot's phase is shifted by 17 ticks times its index. The random term adds up to half of
     * SUMMON_TREMBLE_RANDOM on X and Z, and yaw jitters by up to 27.5 degrees each tick.
     */
    private fun tickSummonTremble() {
        val source = sourcePos ?: m_20183_()
        val animTick = f_19797_ + getOrbitIndex() * 17.0
        val horizontal = SUMMON_TREMBLE_HORIZONTAL
        val vertical = SUMMON_TREMBLE_VERTICAL
        val noise = SUMMON_TREMBLE_RANDOM
        val x = source.m_123341_() + 0.5 + sin(animTick * 2.9) * horizontal + (f_19796_.m_188500_() - 0.5) * noise
        val y = source.m_123342_() + sin(animTick * 3.7) * vertical
        val z = source.m_123343_() + 0.5 + cos(animTick * 3.1) * horizontal + (f_19796_.m_188500_() - 0.5) * noise
        m_7678_(x, y, z, m_146908_() + (f_19796_.m_188501_() - 0.5f) * 55f, m_146909_())
        m_20256_(Vec3.f_82478_)
    }

    /**
     * Returns without writing when there is no source, when m_151570_ is true for it, or when the
     * state there fails m_60795_. m_60795_ is the same test setRenderBlockState uses to reject a
     * carried state.
     */
    private fun returnSourceBlock() {
        val source = sourcePos ?: return
        if (m_9236_().m_151570_(source)) return
        if (!m_9236_().m_8055_(source).m_60795_()) return
        m_9236_().m_7731_(source, getRenderBlockState(), Block.f_152388_)
        m_9236_().m_5594_(
            null,
            source,
            SoundEvents.f_12447_,
            SoundSource.HOSTILE,
            0.9f,
            0.85f + f_19796_.m_188501_() * 0.25f
        )
    }

    /**
     * Defaults are no owner, the default state of Blocks.f_50069_, and slot 0.
     */
    override fun m_8097_() {
        f_19804_.m_135372_(IXVITEC, emptyUuidOptional())
        f_19804_.m_135372_(BLOCK_STATE, Blocks.f_50069_.m_49966_())
        f_19804_.m_135372_(ORBIT_INDEX, 0)
    }

    fun setIxvitec(ixvitec: Ixvitec?) {
        val uuid = if (ixvitec == null) emptyUuidOptional() else uuidOptional(ixvitec.m_20148_())
        f_19804_.m_135381_(IXVITEC, uuid)
    }

    fun getIxvitecUuid(): Optional<UUID> = f_19804_.m_135370_(IXVITEC)

    /**
     * Returns false for a null owner or when no UUID is stored.
     */
    fun isOwnedBy(owner: Entity?): Boolean {
        if (owner == null) return false
        return getIxvitecUuid().map { it == owner.m_20148_() }.orElse(false)
    }

    /**
     * The lookup runs only on a ServerLevel; on any other level the owner is null.
     */
    fun getOwner(): Entity? {
        val uuid = getIxvitecUuid().orElse(null) ?: return null
        val level = m_9236_()
        return if (level is ServerLevel) level.m_8791_(uuid) else null
    }

    fun getIxvitecOwner(): Ixvitec? = getOwner() as? Ixvitec

    fun getRenderBlockState(): BlockState = f_19804_.m_135370_(BLOCK_STATE)

    fun setRenderBlockState(blockState: BlockState) {
        // A state that passes m_60795_ is swapped for the default state, so the data never holds
        // such a state.
        val safeState = if (blockState.m_60795_()) Blocks.f_50069_.m_49966_() else blockState
        f_19804_.m_135381_(BLOCK_STATE, safeState)
    }

    /**
     * The read is clamped to 0..3 as well, so an out-of-range value in the data still gives a
     * valid slot.
     */
    fun getOrbitIndex(): Int = Mth.m_14045_(f_19804_.m_135370_(ORBIT_INDEX), 0, ORBIT_COUNT - 1)

    fun setOrbitIndex(index: Int) {
        f_19804_.m_135381_(ORBIT_INDEX, Mth.m_14045_(index, 0, ORBIT_COUNT - 1))
    }

    /**
     * The entity is removed when it is more than 192 blocks from the owner. It teleports to its
     * slot when more than 48 blocks from the slot, and otherwise steers there with a top speed of
     * 0.72.
     */
    private fun tickOrbit(ixvitec: Ixvitec) {
        val goal = getOrbitPosition(ixvitec)
        if (m_20182_().m_82557_(ixvitec.m_20182_()) > OWNER_DISTANCE_LIMIT_SQR) {
            m_146870_()
            return
        }
        if (m_20182_().m_82557_(goal) > SNAP_DISTANCE_SQR) {
            m_7678_(goal.f_82479_, goal.f_82480_, goal.f_82481_, m_146908_(), m_146909_())
            m_20256_(Vec3.f_82478_)
            return
        }
        steerTo(goal, 0.24, 0.72, 0.78)
    }

    /**
     * Slots are spaced 2π/4 apart and turn by −0.085 radians per owner tick. Because all blocks
     * use the owner's tick count, they stay evenly spaced. For example, slot 1 at owner tick 0 has
     * angle π/2 and radius 2.85, which gives the offset (0, height × 0.58, 2.85). The radius
     * varies by ±0.22 and the height by ±0.36.
     */
    private fun getOrbitPosition(ixvitec: Ixvitec): Vec3 {
        val index = getOrbitIndex()
        val time = ixvitec.f_19797_.toDouble()
        val baseAngle = 2.0 * Math.PI * index.toDouble() / ORBIT_COUNT - time * ORBIT_SPEED
        val radius = ORBIT_RADIUS + sin(time * 0.07) * 0.22
        val yOffset = sin(time * 0.13) * 0.36
        return ixvitec.m_20182_().m_82520_(
            cos(baseAngle) * radius,
            ixvitec.m_20206_() * 0.58 + yOffset,
            sin(baseAngle) * radius
        )
    }

    /**
     * When out of range of the owner, it hands over to tickOrbit, which removes the entity under
     * the same 192-block test.
     */
    private fun tickAttack(ixvitec: Ixvitec, target: LivingEntity) {
        if (f_19797_ >= nextPassSwitchTick) {
            passSign *= -1
            nextPassSwitchTick = f_19797_ + ATTACK_PASS_TICKS + getOrbitIndex()
        }

        val goal = getAttackPassPosition(ixvitec, target)
        if (m_20182_().m_82557_(ixvitec.m_20182_()) > OWNER_DISTANCE_LIMIT_SQR) {
            tickOrbit(ixvitec)
            return
        }
        steerTo(goal, 0.42, ATTACK_MAX_SPEED, 0.90)
        damageTargets(ixvitec)
    }

    /**
     * Forward is the flat owner-to-target direction. If the target is straight above or below the
     * owner, forward falls back to the owner's flattened m_20156_ vector, and then to +X. The side
     * vector is forward turned 90 degrees in the horizontal plane. Even slots pass 2.9 blocks
     * beyond the target with a 0.75 sideways swing; odd slots pass 3.35 blocks with a 0.95 swing.
     */
    private fun getAttackPassPosition(ixvitec: Ixvitec, target: LivingEntity): Vec3 {
        val toTarget = target.m_20182_().m_82546_(ixvitec.m_20182_())
        var forward = Vec3(toTarget.f_82479_, 0.0, toTarget.f_82481_)
        if (forward.m_82556_() < 1.0E-5) {
            forward = ixvitec.m_20156_()
            forward = Vec3(forward.f_82479_, 0.0, forward.f_82481_)
        }
        if (forward.m_82556_() < 1.0E-5) {
            forward = Vec3(1.0, 0.0, 0.0)
        }
        forward = forward.m_82541_()
        val side = Vec3(-forward.f_82481_, 0.0, forward.f_82479_).m_82541_()
        val time = f_19797_ + getOrbitIndex() * 11.0
        val sideOffset = sin(time * 0.42) * (0.75 + (getOrbitIndex() % 2) * 0.20)
        val vertical = target.m_20206_() * 0.45 - 0.50 + sin(time * 0.31) * 0.55
        val passDistance = 2.9 + (getOrbitIndex() % 2) * 0.45
        return target.m_20182_()
            .m_82549_(forward.m_82490_(passSign * passDistance))
            .m_82549_(side.m_82490_(sideOffset))
            .m_82520_(0.0, vertical, 0.0)
    }

    /**
     * Desired speed is distance × 0.35, clamped to between 0.18 and maxSpeed. The new velocity is
     * the old velocity × damping plus (desired − old) × strength, capped at maxSpeed. For example,
     * starting from rest in orbit: desired 0.72 × 0.24 gives 0.1728. Within 0.03 blocks of the
     * goal, velocity is only scaled by 0.55 and m_6478_ is not called.
     */
    private fun steerTo(goal: Vec3, strength: Double, maxSpeed: Double, damping: Double) {
        val toGoal = goal.m_82546_(m_20182_())
        val distance = toGoal.m_82553_()
        if (distance < 0.03) {
            m_20256_(m_20184_().m_82490_(0.55))
            return
        }
        val desiredSpeed = Mth.m_14008_(distance * 0.35, 0.18, maxSpeed)
        val desired = toGoal.m_82541_().m_82490_(desiredSpeed)
        var nextVelocity = m_20184_().m_82490_(damping).m_82549_(desired.m_82546_(m_20184_()).m_82490_(strength))
        if (nextVelocity.m_82556_() > maxSpeed * maxSpeed) {
            nextVelocity = nextVelocity.m_82541_().m_82490_(maxSpeed)
        }
        m_20256_(nextVelocity)
        m_6478_(MoverType.SELF, nextVelocity)
    }

    /**
     * Every entity that qualifies inside the hitbox grown by 1.18 is hit in the same tick.
     * Knockback pushes away from the block's position at 0.35, plus 0.08 upward. It is skipped
     * when the two positions match. After any hit, the pass direction flips at once, so the block
     * turns back after striking.
     */
    private fun damageTargets(ixvitec: Ixvitec) {
        if (f_19797_ < nextDamageTick) return
        val damageBox = m_20191_().m_82400_(ATTACK_HIT_RADIUS)
        val targets = m_9236_().m_6443_(
            LivingEntity::class.java,
            damageBox
        ) { target -> canDamage(ixvitec, target) }
        if (targets.isEmpty()) return

        var damagedAny = false
        for (target in targets) {
            val protection = getBlockHardnessDamage(ixvitec)
            EntityActuallyHurt.getInstance(ixvitec, target).actuallyHurt(
                ForceDamageSource(protection, 0.55f, 0.18f)
            )
            val knockback = target.m_20182_().m_82546_(m_20182_())
            if (knockback.m_82556_() > 1.0E-5) {
                EntityUtil.forceSetDeltaMovement(
                    target,
                    knockback.m_82541_().m_82490_(0.35).m_82520_(0.0, 0.08, 0.0)
                )
            }
            damagedAny = true
        }

        if (damagedAny) {
            passSign *= -1
            nextPassSwitchTick = f_19797_ + ATTACK_PASS_TICKS
            nextDamageTick = f_19797_ + ATTACK_DAMAGE_COOLDOWN + getOrbitIndex()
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
    }

    /**
     * Hardness 1.5 gives 12 + 1.5 × 4 = 18 before scaleSkillDamage is applied. Hardness −1 gives a
     * flat 10000 that scaleSkillDamage does not touch.
     */
    private fun getBlockHardnessDamage(ixvitec: Ixvitec): Float {
        val hardness = blockHardness
        // Negative hardness marks an unbreakable block
        return if (hardness < 0f) {
            abs(hardness) * UNBREAKABLE_HARDNESS_DAMAGE_MULTIPLIER
        } else {
            ixvitec.scaleSkillDamage(BASE_BLOCK_DAMAGE + hardness * HARDNESS_DAMAGE_MULTIPLIER)
        }
    }

    /**
     * Rejects the owner, targets that fail m_6084_ or pass m_5833_, players that pass m_7500_, and
     * any entity for which EntityUtil.isSafeEntity returns true.
     */
    private fun canDamage(ixvitec: Ixvitec, target: LivingEntity): Boolean {
        if (target === ixvitec || !target.m_6084_() || target.m_5833_()) return false
        if (target is Player && (target.m_7500_() || target.m_5833_())) return false
        return !EntityUtil.isSafeEntity(target, ixvitec)
    }

    /**
     * If the owner key is missing, the UUID is cleared. If the block key is missing, the current
     * state is kept. If the hardness key is missing, hardness is measured again at the current
     * position, not at the source. The two timers are read with no presence check.
     */
    override fun m_7378_(compoundTag: CompoundTag) {
        if (compoundTag.m_128403_("ixvitec_uuid")) {
            f_19804_.m_135381_(IXVITEC, uuidOptional(compoundTag.m_128342_("ixvitec_uuid")))
        } else {
            f_19804_.m_135381_(IXVITEC, emptyUuidOptional())
        }
        if (compoundTag.m_128441_("block_state_id")) {
            setRenderBlockState(Block.m_49803_(compoundTag.m_128451_("block_state_id")))
        }
        blockHardness = if (compoundTag.m_128441_("block_hardness")) {
            compoundTag.m_128457_("block_hardness")
        } else {
            getRenderBlockState().m_60800_(m_9236_(), m_20183_())
        }
        if (compoundTag.m_128441_("orbit_index")) {
            setOrbitIndex(compoundTag.m_128451_("orbit_index"))
        }
        if (compoundTag.m_128441_("source_pos")) {
            sourcePos = BlockPos.m_122022_(compoundTag.m_128454_("source_pos"))
        }
        returnToSourceOnOwnerLoss = compoundTag.m_128471_("return_to_source_on_owner_loss")
        passSign = if (compoundTag.m_128451_("pass_sign") == 0) 1 else compoundTag.m_128451_("pass_sign")
        nextDamageTick = compoundTag.m_128451_("next_damage_tick")
        nextPassSwitchTick = compoundTag.m_128451_("next_pass_switch_tick")
    }

    /**
     * Uses the same keys that m_7378_ reads. The UUID is written only when one is present.
     */
    override fun m_7380_(compoundTag: CompoundTag) {
        f_19804_.m_135370_(IXVITEC).ifPresent { uuid ->
            if (uuid != null) compoundTag.m_128362_("ixvitec_uuid", uuid)
        }
        compoundTag.m_128405_("block_state_id", Block.m_49956_(getRenderBlockState()))
        compoundTag.m_128350_("block_hardness", blockHardness)
        compoundTag.m_128405_("orbit_index", getOrbitIndex())
        sourcePos?.let { compoundTag.m_128356_("source_pos", it.m_121878_()) }
        compoundTag.m_128379_("return_to_source_on_owner_loss", returnToSourceOnOwnerLoss)
        compoundTag.m_128405_("pass_sign", passSign)
        compoundTag.m_128405_("next_damage_tick", nextDamageTick)
        compoundTag.m_128405_("next_pass_switch_tick", nextPassSwitchTick)
    }

    /**
     * Returns false for every damage source and amount.
     */
    override fun m_6469_(source: DamageSource, amount: Float): Boolean = false

    override fun m_6087_(): Boolean = false

    override fun m_6094_(): Boolean = false

    override fun m_6097_(): Boolean = false

    override fun m_7334_(entity: Entity) {
    }

    override fun m_5997_(x: Double, y: Double, z: Double) {
    }

    override fun m_20068_(): Boolean = true

    override fun m_6783_(distance: Double): Boolean = distance < 12288.0

    /**
     * Forge's NetworkHooks builds the spawn packet.
     */
    override fun m_5654_(): Packet<ClientGamePacketListener> = NetworkHooks.getEntitySpawningPacket(this)

    companion object {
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
        private const val BASE_BLOCK_DAMAGE = 12f
        private const val HARDNESS_DAMAGE_MULTIPLIER = 4f
        private const val UNBREAKABLE_HARDNESS_DAMAGE_MULTIPLIER = 10000f
        // 192 squared, which is 36864.
        private const val OWNER_DISTANCE_LIMIT_SQR = 192.0 * 192.0
        // 48 squared, which is 2304.
        private const val SNAP_DISTANCE_SQR = 48.0 * 48.0

        private fun emptyUuidOptional(): Optional<UUID> =
            Optional.empty()

        private fun uuidOptional(uuid: UUID): Optional<UUID> =
            Optional.of(uuid)

        // Public, unlike BLOCK_STATE and ORBIT_INDEX, so other classes can read the owner UUID.
        val IXVITEC: EntityDataAccessor<Optional<UUID>> =
            SynchedEntityData.m_135353_(FlyBlockEntity::class.java, EntityDataSerializers.f_135041_)
        private val BLOCK_STATE =
            SynchedEntityData.m_135353_(FlyBlockEntity::class.java, EntityDataSerializers.f_135034_)
        private val ORBIT_INDEX =
            SynchedEntityData.m_135353_(FlyBlockEntity::class.java, EntityDataSerializers.f_135028_)
    }
}
