/*
 * Lifts a captured sphere of world blocks into the air as one entity, holds it, drops it and deals
 * repeated area damage where it lands. The server-side collectAndSpawn companion method scans the
 * sphere, records each accepted block as a BlockSample offset from the centre, clears it from the
 * world, spawns the entity and streams the samples to nearby players in batches. On the server,
 * m_8119_ steps a four-phase machine (lift, hold, fall, impact) kept in synced entity data; on the
 * other side it only applies pending S2CFlyBlockChunkBlocks data. Owner UUID, phase and radius are
 * synced entity data, while the block list and its bounds are plain fields that the entity's box
 * and the blockRevision counter are derived from.
 */
package ixvitec.astralrail_cube.common.entities.other

import java.util.Optional
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

import net.minecraft.core.BlockPos
import net.minecraft.core.SectionPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.FriendlyByteBuf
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
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.AABB
import net.minecraft.world.phys.Vec3
import net.minecraftforge.entity.IEntityAdditionalSpawnData
import net.minecraftforge.network.NetworkHooks
import net.minecraftforge.network.PlayMessages

import ixvitec.astralrail_cube.common.entities.boss.ixvitec.Ixvitec
import ixvitec.astralrail_cube.common.entities.spell.ShockwaveEntity
import ixvitec.astralrail_cube.common.register.ACEntities
import ixvitec.astralrail_cube.network.NetworkHandler
import ixvitec.astralrail_cube.network.s2c.S2CFlyBlockChunkBlocks
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt
import ixvitec.astralrail_cube.util.entity.EntityUtil
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource

class FlyBlockChunkEntity(entityType: EntityType<out FlyBlockChunkEntity>, level: Level) : Entity(entityType, level),
    IEntityAdditionalSpawnData {

    /**
     * One captured block: its offset from sourceCenter on each axis, stored as Short, plus the
     * BlockState it had when it was collected.
     */
    class BlockSample(
        @JvmField val dx: Short,
        @JvmField val dy: Short,
        @JvmField val dz: Short,
        @JvmField val blockState: BlockState
    )

    /**
     * Offsets in this list set the entity's box; any change must go through addBlocksInternal or
     * be followed by resetBlockBounds, or the box and the list drift apart.
     */
    val blocks: MutableList<BlockSample> = ArrayList()
    /**
     * Grows by one each time the block list is cleared or extended, so a reader can compare it
     * with a value it stored to tell whether the list changed.
     */
    var blockRevision: Int = 0
        private set

    /**
     * Block the sphere was collected around; the lift and hold heights are measured from its
     * centre.
     */
    private var sourceCenter: BlockPos = BlockPos.f_121853_
    private var impactY = 0.0
    /**
     * Counts ticks within the current phase; the phase setter zeroes it, and tickFall never
     * advances it.
     */
    private var phaseTicks = 0
    /**
     * False until a first sample is seeded, so an empty chunk falls back to a one-block box around
     * the position.
     */
    private var hasBlockBounds = false
    private var minBlockDx = 0
    private var minBlockDy = 0
    private var minBlockDz = 0
    private var maxBlockDx = 0
    private var maxBlockDy = 0
    private var maxBlockDz = 0

    /**
     * These two flags are reasserted at the start of every m_8119_ call as well.
     */
    init {
        f_19794_ = true
        m_20242_(true)
    }

    /**
     * Used when an entity is built from a spawn message; the message argument is ignored and every
     * other field comes from readSpawnData.
     */
    constructor(spawnEntity: PlayMessages.SpawnEntity?, level: Level) : this(
        ACEntities.FLY_BLOCK_CHUNK.get() as EntityType<out FlyBlockChunkEntity>, level
    )

    /**
     * Server-side constructor used by collectAndSpawn. radius is clamped to the 1 to 128 range by
     * setRadius.
     */
    constructor(
        level: Level,
        ixvitec: Ixvitec?,
        sourceCenter: BlockPos,
        radius: Float,
        impactY: Double,
        blocks: List<BlockSample>
    ) : this(ACEntities.FLY_BLOCK_CHUNK.get() as EntityType<out FlyBlockChunkEntity>, level) {
        setIxvitec(ixvitec)
        this.sourceCenter = sourceCenter.m_7949_()
        this.impactY = impactY
        setRadius(radius)
        addBlocksInternal(blocks)
        // Places the entity at the middle of the centre block, so a sample with offset dx spans
        // from dx - 0.5 to dx + 0.5 around the position.
        m_6027_(sourceCenter.m_123341_() + 0.5, sourceCenter.m_123342_() + 0.5, sourceCenter.m_123343_() + 0.5)
        // addBlocksInternal already sized the box, but at the old position; it is rebuilt here now
        // that the position is set.
        refreshBlockBoundingBox()
    }

    /**
     * Registers the three synced values with their defaults: no owner, the lift phase and a radius
     * of 50.
     */
    override fun m_8097_() {
        f_19804_.m_135372_(IXVITEC, Optional.empty())
        f_19804_.m_135372_(PHASE, PHASE_LIFT)
        f_19804_.m_135372_(RADIUS, 50.0F)
    }

    fun setIxvitec(ixvitec: Ixvitec?) {
        // A null owner stores an empty Optional, which makes isOwnedBy false for every entity and
        // stops damageImpactTargets from dealing damage.
        f_19804_.m_135381_(IXVITEC, Optional.ofNullable(ixvitec?.m_20148_()))
    }

    /**
     * True only when an owner UUID is stored and it equals the UUID of the given entity.
     */
    fun isOwnedBy(owner: Entity?): Boolean {
        if (owner == null) return false
        return f_19804_.m_135370_(IXVITEC).filter { it == owner.m_20148_() }.isPresent()
    }

    /**
     * Acts only when the level reports m_5776_, the same side on which m_8119_ applies pending
     * packets; elsewhere it returns without touching the list.
     */
    fun clearClientBlocks() {
        if (!m_9236_().m_5776_()) return
        blocks.clear()
        resetBlockBounds()
        bumpBlockRevision()
    }

    fun addClientBlocks(blocks: List<BlockSample>) {
        if (!m_9236_().m_5776_()) return
        addBlocksInternal(blocks)
    }

    /**
     * Extends both the list and the running bounds, then rebuilds the box and bumps the revision,
     * so the callers never have to do these steps themselves.
     */
    private fun addBlocksInternal(blocks: List<BlockSample>) {
        this.blocks.addAll(blocks)
        for (sample in blocks) includeBlockBounds(sample)
        refreshBlockBoundingBox()
        bumpBlockRevision()
    }

    fun getRadius(): Float {
        return f_19804_.m_135370_(RADIUS)
    }

    private fun setRadius(radius: Float) {
        // Keeps the synced radius between 1 and 128, so a requested 200 becomes 128 and a
        // requested 0 becomes 1.
        f_19804_.m_135381_(RADIUS, Mth.m_14036_(radius, 1.0F, 128.0F))
    }

    /**
     * Stored in synced data so both sides share it; writing a value clamps it to the lift to
     * impact range and restarts phaseTicks.
     */
    private var phase: Int
        get() = f_19804_.m_135370_(PHASE)
        private set(phase) {
            f_19804_.m_135381_(PHASE, Mth.m_14045_(phase, PHASE_LIFT, PHASE_IMPACT))
            phaseTicks = 0
        }

    /**
     * Height is the lift height, then the radius, then the owner's height, then one extra block
     * above the centre block's middle. For example, radius 50 and owner height 3 give
     * sourceCenter.y + 0.5 + 64 + 50 + 3 + 1 = sourceCenter.y + 118.5.
     */
    fun getOwnerCastPosition(ownerHeight: Double): Vec3 {
        return Vec3(
            sourceCenter.m_123341_() + 0.5, sourceCenter.m_123342_() + 0.5 + LIFT_HEIGHT + this.getRadius() + ownerHeight + 1.0, sourceCenter.m_123343_() + 0.5
        )
    }

    /**
     * Returns null on any non-server level, when no UUID is stored, or when the looked-up entity
     * is not an Ixvitec.
     */
    private fun getIxvitecOwner(): Ixvitec? {
        val uuid = f_19804_.m_135370_(IXVITEC)
        if (m_9236_() !is ServerLevel) return null
        if (uuid.isEmpty) return null
        return (m_9236_() as ServerLevel).m_8791_(uuid.get()) as? Ixvitec
    }

    override fun m_8119_() {
        super.m_8119_()
        f_19794_ = true
        m_20242_(true)
        // Resizes the box to the current position before anything else, since the phase code below
        // moves the entity.
        keepBlockPhysicalBox()

        if (m_9236_().m_5776_()) {
            // Applies any block batches queued for this entity; the phase machine runs only on the
            // server.
            S2CFlyBlockChunkBlocks.applyPending(this)
            return
        }

        when (this.phase) {
            PHASE_LIFT -> tickLift()
            PHASE_HOLD -> tickHold()
            PHASE_FALL -> tickFall()
            else -> tickImpact()
        }
    }

    /**
     * With samples, the box runs from the lowest offset minus 0.5 to the highest offset plus 0.5
     * on each axis. For example, dx samples from -3 to 2 give x - 3.5 to x + 2.5, a width of six
     * blocks.
     */
    public override fun m_142242_(): AABB {
        if (!hasBlockBounds) return AABB(
            m_20185_() - 0.5,
            m_20186_() - 0.5,
            m_20189_() - 0.5,
            m_20185_() + 0.5,
            m_20186_() + 0.5,
            m_20189_() + 0.5
        )
        return AABB(
            m_20185_() + minBlockDx - 0.5,
            m_20186_() + minBlockDy - 0.5,
            m_20189_() + minBlockDz - 0.5,
            m_20185_() + maxBlockDx + 0.5,
            m_20186_() + maxBlockDy + 0.5,
            m_20189_() + maxBlockDz + 0.5
        )
    }

    override fun m_6921_(): AABB {
        // Same box as the block bounds, widened by VISUAL_CULL_PADDING on every side.
        return m_142242_().m_82400_(VISUAL_CULL_PADDING)
    }

    private fun keepBlockPhysicalBox() {
        m_20011_(this.m_142242_())
    }

    /**
     * Clears the bounds and rebuilds the box, which falls back to one block around the position
     * until new samples arrive.
     */
    private fun resetBlockBounds() {
        hasBlockBounds = false
        minBlockDx = 0
        minBlockDy = 0
        minBlockDz = 0
        maxBlockDx = 0
        maxBlockDy = 0
        maxBlockDz = 0
        refreshBlockBoundingBox()
    }

    /**
     * The first sample seeds both the min and the max corner; each later one only widens them, so
     * the order of samples does not change the result.
     */
    private fun includeBlockBounds(sample: BlockSample) {
        if (!hasBlockBounds) {
            hasBlockBounds = true
            minBlockDx = sample.dx.toInt()
            minBlockDy = sample.dy.toInt()
            minBlockDz = sample.dz.toInt()
            maxBlockDx = sample.dx.toInt()
            maxBlockDy = sample.dy.toInt()
            maxBlockDz = sample.dz.toInt()
            return
        }

        minBlockDx = min(minBlockDx.toDouble(), sample.dx.toDouble()).toInt()
        minBlockDy = min(minBlockDy.toDouble(), sample.dy.toDouble()).toInt()
        minBlockDz = min(minBlockDz.toDouble(), sample.dz.toDouble()).toInt()
        maxBlockDx = max(maxBlockDx.toDouble(), sample.dx.toDouble()).toInt()
        maxBlockDy = max(maxBlockDy.toDouble(), sample.dy.toDouble()).toInt()
        maxBlockDz = max(maxBlockDz.toDouble(), sample.dz.toDouble()).toInt()
    }

    private fun refreshBlockBoundingBox() {
        m_20011_(this.m_142242_())
    }

    private fun bumpBlockRevision() {
        blockRevision++
    }

    /**
     * Drives the rise from the centre block to LIFT_HEIGHT above it over LIFT_TICKS, with the
     * speed set to zero so only the position set here moves it.
     */
    private fun tickLift() {
        phaseTicks++
        val progress = Mth.m_14008_(phaseTicks / LIFT_TICKS.toDouble(), 0.0, 1.0)
        // Quadratic ease-out: at tick 22 the progress is 0.5 and the eased value is 1 - 0.25 =
        // 0.75, so the chunk is 48 of 64 blocks up; it rises fast at first and slows near the top.
        val eased = 1.0 - (1.0 - progress) * (1.0 - progress)
        m_7678_(sourceCenter.m_123341_() + 0.5, sourceCenter.m_123342_() + 0.5 + LIFT_HEIGHT * eased, sourceCenter.m_123343_() + 0.5, m_146908_(), m_146909_())
        m_20256_(Vec3.f_82478_)
        // Reaches full height exactly at tick 44, and the setter resets phaseTicks for the hold.
        if (phaseTicks >= LIFT_TICKS) phase = PHASE_HOLD
    }

    /**
     * Pins the chunk at full lift height for HOLD_TICKS before it falls.
     */
    private fun tickHold() {
        phaseTicks++
        m_7678_(sourceCenter.m_123341_() + 0.5, sourceCenter.m_123342_() + 0.5 + LIFT_HEIGHT, sourceCenter.m_123343_() + 0.5, m_146908_(), m_146909_())
        m_20256_(Vec3.f_82478_)
        if (phaseTicks >= HOLD_TICKS) phase = PHASE_FALL
    }

    private fun tickFall() {
        // Drops FALL_SPEED per tick but never below impactY + 0.5. If impactY equals
        // sourceCenter's y, the 64-block drop takes 76 ticks (64 / 0.85 is about 75.3). If impactY
        // + 0.5 is already at or above the current height, the chunk is set to that height and
        // impacts on the same tick.
        val nextY = max((impactY + 0.5).toDouble(), (m_20186_() - FALL_SPEED).toDouble())
        m_7678_(m_20185_(), nextY, m_20189_(), m_146908_(), m_146909_())
        m_20334_(0.0, -FALL_SPEED, 0.0)
        if (nextY <= impactY + 0.5) startImpact()
    }

    /**
     * Changing the phase zeroes phaseTicks, so the interval checks in tickImpact count from this
     * moment; the first shockwave and damage pulse happen here instead of waiting for the first
     * interval.
     */
    private fun startImpact() {
        phase = PHASE_IMPACT
        m_20256_(Vec3.f_82478_)
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_215778_, SoundSource.HOSTILE, 5.0F, 0.55F + f_19796_.m_188501_() * 0.15F)
        spawnShockwave()
        damageImpactTargets()
    }

    /**
     * With a damage interval of 4, a shockwave interval of 8 and 72 ticks in total, this adds 18
     * damage pulses and 9 shockwaves after the ones from startImpact. Both checks run before
     * removal, so tick 72 still fires both.
     */
    private fun tickImpact() {
        phaseTicks++
        m_20256_(Vec3.f_82478_)
        if (phaseTicks % IMPACT_DAMAGE_INTERVAL == 0) damageImpactTargets()
        if (phaseTicks % IMPACT_SHOCKWAVE_INTERVAL == 0) spawnShockwave()
        if (phaseTicks >= IMPACT_TICKS) m_146870_()
    }

    private fun spawnShockwave() {
        m_9236_().m_7967_(ShockwaveEntity(m_9236_(), this.m_20182_(), IMPACT_RADIUS.toFloat()))
    }

    private fun damageImpactTargets() {
        // Without a resolvable owner there is no damage pulse at all; the shockwaves are still
        // spawned.
        val ixvitec = this.getIxvitecOwner() ?: return
        val box = AABB(
            m_20185_() - IMPACT_RADIUS,
            m_20186_() - IMPACT_RADIUS,
            m_20189_() - IMPACT_RADIUS,
            m_20185_() + IMPACT_RADIUS,
            m_20186_() + IMPACT_RADIUS,
            m_20189_() + IMPACT_RADIUS
        )
        // The box query is a cube, so the loop below trims it to the sphere of IMPACT_RADIUS using
        // squared distances.
        val targets = m_9236_().m_6443_(LivingEntity::class.java, box) { target -> canDamage(ixvitec, target) }
        val center = m_20182_()
        for (target in targets) {
            if (target.m_20182_().m_82557_(center) > IMPACT_RADIUS_SQR) continue
            // Base 92 plus 4 percent of the target's m_21233_ and 2 percent of its m_21223_, then
            // passed through the owner's scaleSkillDamage. For example, values of 100 and 50 give
            // 92 + 4 + 1 = 97 before scaling.
            val damage = ixvitec.scaleSkillDamage(IMPACT_BASE_DAMAGE + target.m_21233_() * 0.04F + target.m_21223_() * 0.02F)
            // Called both before and after the hit, so each pulse lands regardless of the target's
            // hurt timer and the hit does not block the next pulse.
            EntityUtil.noHurtDelay(target)
            EntityActuallyHurt.Companion.getInstance(ixvitec, target).actuallyHurt(ForceDamageSource(damage, 0.85F, 0.28F))
            EntityUtil.noHurtDelay(target)

            val knockback = target.m_20182_().m_82546_(center)
            // Pushes the target straight away from the impact centre at 1.15 plus 0.35 upward. A
            // target sitting almost exactly on the centre has no usable direction, so it is
            // skipped rather than normalising a zero vector.
            if (knockback.m_82556_() > 1.0E-5) EntityUtil.forceSetDeltaMovement(target, knockback.m_82541_().m_82490_(1.15).m_82520_(0.0, 0.35, 0.0))
        }
    }

    private fun canDamage(ixvitec: Ixvitec, target: LivingEntity): Boolean {
        // Excludes the owner itself and targets failing any of the owner's target checks; a Player
        // is also excluded when m_7500_ or m_5833_ holds for it.
        return target !== ixvitec && target.m_6084_() && !target.m_213877_() && !target.m_5833_() && (target !is Player || (!target.m_7500_() && !target.m_5833_())) && ixvitec.isUsableCombatTarget(target) && !EntityUtil.isSafeEntity(target, ixvitec)
    }

    /**
     * Only the centre, impact height and radius go into the spawn payload, and readSpawnData must
     * read them in exactly this order; the blocks travel separately through sendBlockSync.
     */
    override fun writeSpawnData(buffer: FriendlyByteBuf) {
        buffer.m_130064_(sourceCenter)
        buffer.writeDouble(impactY)
        buffer.writeFloat(getRadius())
    }

    override fun readSpawnData(buffer: FriendlyByteBuf) {
        sourceCenter = buffer.m_130135_()
        impactY = buffer.readDouble()
        setRadius(buffer.readFloat())
        // Starts from an empty list, then applies any block batches that were queued for this
        // entity id before it existed on this side.
        blocks.clear()
        resetBlockBounds()
        bumpBlockRevision()
        S2CFlyBlockChunkBlocks.applyPending(this)
    }

    /**
     * Sends the samples in batches of BLOCK_SYNC_BATCH_SIZE. Only the first packet asks the
     * receiver to clear first, so later batches add to it. For example, 10000 samples become three
     * packets of 4096, 4096 and 1808.
     */
    private fun sendBlockSync(level: ServerLevel) {
        if (blocks.isEmpty()) return

        var clearBeforeApply = true
        var from = 0
        while (from < blocks.size) {
            val to = min((from + BLOCK_SYNC_BATCH_SIZE).toDouble(), blocks.size.toDouble()).toInt()
            val batch: MutableList<BlockSample> = ArrayList(blocks.subList(from, to))
            val packet = S2CFlyBlockChunkBlocks(this.m_19879_(), clearBeforeApply, batch)
            for (player in level.m_6907_()) {
                // Skips players in another level or more than 256 blocks away, which is 65536 when
                // squared.
                if (player.m_9236_() != level || player.m_20280_(this) > BLOCK_SYNC_PLAYER_RADIUS_SQR) continue
                NetworkHandler.sendToPlayer(packet, player)
            }
            clearBeforeApply = false
            from = to
        }
    }

    /**
     * Reads back the fields written by m_7380_; a missing radius falls back to 50.
     */
    override fun m_7378_(compoundTag: CompoundTag) {
        f_19804_.m_135381_(
            IXVITEC,
            if (compoundTag.m_128403_("ixvitec_uuid"))
                Optional.of(
                    compoundTag.m_128342_("ixvitec_uuid")
                )
            else
                Optional.empty()
        )
        if (compoundTag.m_128441_("source_center")) sourceCenter = BlockPos.m_122022_(compoundTag.m_128454_("source_center"))
        impactY = compoundTag.m_128459_("impact_y")
        setRadius(if (compoundTag.m_128441_("radius")) compoundTag.m_128457_("radius") else 50.0f)
        // The phase setter zeroes phaseTicks, so the saved tick count has to be restored after it,
        // never before.
        this.phase = compoundTag.m_128451_("phase")
        phaseTicks = compoundTag.m_128451_("phase_ticks")
    }

    override fun m_7380_(compoundTag: CompoundTag) {
        val ixvitec = f_19804_.m_135370_(IXVITEC)
        if (ixvitec.isPresent()) compoundTag.m_128362_("ixvitec_uuid", ixvitec.get())
        // The centre is stored as a packed long and unpacked by BlockPos.m_122022_ when it is read
        // back.
        compoundTag.m_128356_("source_center", sourceCenter.m_121878_())
        compoundTag.m_128347_("impact_y", impactY)
        compoundTag.m_128350_("radius", getRadius())
        compoundTag.m_128405_("phase", this.phase)
        compoundTag.m_128405_("phase_ticks", phaseTicks)
    }

    /**
     * Ignores every DamageSource and amount and reports false.
     */
    override fun m_6469_(source: DamageSource, amount: Float): Boolean {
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

    override fun m_7334_(entity: Entity) {
    }

    override fun m_5997_(x: Double, y: Double, z: Double) {
    }

    override fun m_20068_(): Boolean {
        return true
    }

    /**
     * Compares the given value against the squared range, which is the larger of 192 and eight
     * times the radius. For example, radius 50 gives 400, compared as 160000, while radius 20
     * gives 160, so 192 is used.
     */
    override fun m_6783_(distance: Double): Boolean {
        val renderRange = max(192.0, getRadius() * 8.0)
        return distance < renderRange * renderRange
    }

    override fun m_5654_(): Packet<ClientGamePacketListener> {
        // The Forge spawning packet carries the extra payload from writeSpawnData to the receiving
        // side.
        return NetworkHooks.getEntitySpawningPacket(this)
    }

    companion object {
        private val IXVITEC: EntityDataAccessor<Optional<UUID>> = SynchedEntityData.m_135353_(
            FlyBlockChunkEntity::class.java, EntityDataSerializers.f_135041_
        )
        private val PHASE: EntityDataAccessor<Int> = SynchedEntityData.m_135353_(
            FlyBlockChunkEntity::class.java, EntityDataSerializers.f_135028_
        )
        private val RADIUS: EntityDataAccessor<Float> = SynchedEntityData.m_135353_(
            FlyBlockChunkEntity::class.java, EntityDataSerializers.f_135029_
        )

        /**
         * The phase setter clamps to the range from PHASE_LIFT to PHASE_IMPACT, so these values
         * must stay consecutive and in this order.
         */
        private const val PHASE_LIFT = 0
        private const val PHASE_HOLD = 1
        private const val PHASE_FALL = 2
        private const val PHASE_IMPACT = 3

        private const val LIFT_TICKS = 44
        private const val HOLD_TICKS = 60
        private const val IMPACT_TICKS = 72

        private const val IMPACT_DAMAGE_INTERVAL = 4
        private const val IMPACT_SHOCKWAVE_INTERVAL = 8

        private const val LIFT_HEIGHT = 64.0

        private const val FALL_SPEED = 0.85

        private const val IMPACT_RADIUS = 100.0
        private const val IMPACT_RADIUS_SQR = IMPACT_RADIUS * IMPACT_RADIUS
        private const val IMPACT_BASE_DAMAGE = 92.0F

        private const val SILENT_BLOCK_UPDATE_FLAGS = 2
        private const val BLOCK_SYNC_BATCH_SIZE = 4096
        private const val BLOCK_SYNC_PLAYER_RADIUS = 256.0
        private const val BLOCK_SYNC_PLAYER_RADIUS_SQR = BLOCK_SYNC_PLAYER_RADIUS * BLOCK_SYNC_PLAYER_RADIUS

        private const val EMPTY_BLOCK_HALF_SIZE = 0.5
        private const val VISUAL_CULL_PADDING = 2.0

        /**
         * Works only on a server level; it returns null there if nothing in the sphere was
         * removed, and the entity it spawns starts in the lift phase.
         */
        fun collectAndSpawn(
            ixvitec: Ixvitec,
            center: BlockPos,
            radius: Int,
            impactY: Double
        ): FlyBlockChunkEntity? {
            if (ixvitec.m_9236_() !is ServerLevel) return null
            val level = ixvitec.m_9236_() as ServerLevel
            val radiusSqr = radius * radius
            var removedBlocks = 0
            val blocks: MutableList<BlockSample> = ArrayList()

            // Keyed by the state id from Block.m_49956_, so isValidChunkBlock runs once per
            // distinct state and its answer is reused for every later position with that state.
            val validStateCache: MutableMap<Int?, Boolean?> = HashMap()
            val mutablePos = BlockPos.MutableBlockPos()
            for (dx in -radius..radius) {
                val dxSqr = dx * dx
                for (dy in -radius..radius) {
                    val dySqr = dy * dy
                    for (dz in -radius..radius) {
                        val distanceSqr = dxSqr + dySqr + dz * dz
                        // Keeps only offsets inside the sphere. With radius 2, (1,1,1) gives 3 and
                        // is kept, while (2,1,0) gives 5 and is skipped.
                        if (distanceSqr > radiusSqr) continue

                        mutablePos.m_122178_(
                            center.m_123341_() + dx, center.m_123342_() + dy, center.m_123343_() + dz
                        )
                        // Positions that fail these level checks are neither recorded nor removed.
                        if (!canReadAndRemove(level, mutablePos)) continue

                        val blockState = level.m_8055_(mutablePos)
                        val blockStateId = Block.m_49956_(blockState)
                        var validBlockState = validStateCache[blockStateId]
                        if (validBlockState == null) {
                            validBlockState = isValidChunkBlock(level, mutablePos, blockState)
                            validStateCache[blockStateId] = validBlockState
                        }
                        if (!validBlockState) continue

                        blocks.add(BlockSample(dx.toShort(), dy.toShort(), dz.toShort(), blockState))
                        // For states where m_155947_ holds, m_46747_ is called on the position
                        // before the block is replaced.
                        if (blockState.m_155947_()) level.m_46747_(mutablePos)
                        // The block is replaced by the default state of Blocks.f_50016_, using
                        // SILENT_BLOCK_UPDATE_FLAGS.
                        level.m_7731_(mutablePos, Blocks.f_50016_.m_49966_(), SILENT_BLOCK_UPDATE_FLAGS)
                        removedBlocks++
                    }
                }
            }

            if (removedBlocks <= 0) return null

            val chunkEntity = FlyBlockChunkEntity(
                level, ixvitec, center, radius.toFloat(), impactY, blocks
            )
            // The entity is added before the sync runs, so the entity id used in each packet
            // belongs to a live entity.
            level.m_7967_(chunkEntity)
            chunkEntity.sendBlockSync(level)
            return chunkEntity
        }

        private fun canReadAndRemove(level: ServerLevel, pos: BlockPos): Boolean {
            // Rejects positions where m_151570_ holds or that the level's m_6857_() check refuses,
            // then asks m_7232_ about the section coordinates of x and z.
            if (level.m_151570_(pos) || !level.m_6857_().m_61937_(pos)) return false
            return level.m_7232_(SectionPos.m_123171_(pos.m_123341_()), SectionPos.m_123171_(pos.m_123343_()))
        }

        /**
         * Rejects states for which m_60795_ holds, and any state whose m_60800_ value at the
         * position is negative.
         */
        private fun isValidChunkBlock(level: ServerLevel, pos: BlockPos, blockState: BlockState): Boolean {
            if (blockState.m_60795_()) return false
            return blockState.m_60800_(level, pos) >= 0.0F
        }
    }
}
