/*
 * Drives a spell projectile that flies out from a caster, steers toward the best-scoring
 * attackable living entity in range, and on reaching ground bounces twice before it switches to a
 * level rolling mode. Each server tick picks a movement vector (homing, drifting or rolling) and
 * handles any ground contact, otherwise breaking blocks along the path before the collision move.
 * It then damages eligible entities swept between the old and new positions, limited per target by
 * a cooldown map. Owner UUID, spin offset, movement mode, bounce count and a flight vector travel
 * to clients as synced data, and clients only replay that vector. Save data mirrors the same
 * synced fields.
 */
package ixvitec.astralrail_cube.common.entities.spell

import java.util.Optional
import java.util.UUID

import kotlin.jvm.JvmStatic
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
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
import net.minecraft.world.level.ClipContext
import net.minecraft.world.level.Level
import net.minecraft.world.phys.AABB
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.HitResult
import net.minecraft.world.phys.Vec3
import net.minecraftforge.network.NetworkHooks
import net.minecraftforge.network.PlayMessages

import ixvitec.astralrail_cube.common.register.ACEntities
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt
import ixvitec.astralrail_cube.util.entity.EntityUtil
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource
import ixvitec.astralrail_cube.util.level.LevelUtil

/**
 * {@code 八重光轮}投掷物。
 * <p>
 * 玩家召唤后，光轮会沿飞行方向追踪敌人，落地弹跳两次后进入滚动状态，
 * 途中破坏阻挡的方块，并按冷却周期伤害路径上的目标。
 */
class EightPartLightWheelEntity : Entity {
    /**
     * Maps a target's UUID to the first f_19797_ value at which it may be hit again; a missing
     * entry reads as 0, so a new target can be hit at once. It is not written to save data, so
     * cooldowns start empty after a reload.
     */
    private val nextHitTicks = HashMap<UUID, Int>()

    /**
     * Sets f_19794_ and calls m_20242_(true); the per-tick method applies both again on every
     * tick.
     */
    constructor(entityType: EntityType<out EightPartLightWheelEntity>, level: Level) : super(entityType, level) {
        this.f_19794_ = true
        this.m_20242_(true)
    }

    /**
     * Ignores the spawn message contents and builds from the registered type; the resulting
     * entity's state comes from synced data.
     */
    constructor(spawnEntity: PlayMessages.SpawnEntity?, level: Level) : this(ACEntities.EIGHT_PART_LIGHT_WHEEL.get(), level)

    /**
     * 创建由施放者发射的光轮；位置与初速度由调用方给出，朝向取自施放者。
     */
    constructor(level: Level, owner: LivingEntity, position: Vec3, motion: Vec3) : this(ACEntities.EIGHT_PART_LIGHT_WHEEL.get(), level) {
        // Stores the owner as a UUID only; later lookups go through getOwnerEntity each time.
        this.setOwnerEntity(owner)
        // Random phase scaled by 360 from the owner's random source.
        this.setSpinOffset(owner.f_19796_.m_188501_() * 360f)
        this.m_7678_(position.f_82479_, position.f_82480_, position.f_82481_, owner.m_146908_(), owner.m_146909_())
        this.m_20256_(motion)
        // The client moves only by the synced vector, so it must be set here for the wheel to move
        // on clients from its first tick.
        this.setSyncedFlightMovement(motion)
        this.updateRotation(motion)
    }

    /**
     * Registers the synced defaults: no owner, a zero flight vector (clients stand still until the
     * server publishes one), flying mode and zero bounces.
     */
    override fun m_8097_() {
        this.f_19804_.m_135372_(OWNER_UUID, Optional.empty())
        this.f_19804_.m_135372_(SPIN_OFFSET, 0f)
        this.f_19804_.m_135372_(FLIGHT_X, 0f)
        this.f_19804_.m_135372_(FLIGHT_Y, 0f)
        this.f_19804_.m_135372_(FLIGHT_Z, 0f)
        this.f_19804_.m_135372_(MOVEMENT_MODE, MODE_FLYING)
        this.f_19804_.m_135372_(GROUND_BOUNCES, 0)
    }

    /**
     * The client branch returns before any server logic. On the server the order is: lifetime
     * check, owner check, movement choice, move, then damage along the segment just travelled.
     */
    public override fun m_8119_() {
        super.m_8119_()
        this.f_19794_ = true
        this.m_20242_(true)

        if (this.m_9236_().m_5776_()) {
            this.tickClientMovement()
            return
        }

        // For the first MIN_LIFE_TIME (240) ticks the wheel lives regardless of targets; after
        // that it lasts only while some attackable entity is inside the tracking box.
        if (this.f_19797_ >= MIN_LIFE_TIME && !this.hasAttackTargetNearby()) {
            this.m_146870_()
            return
        }

        // Applies only when an owner UUID was recorded and it has failed to resolve past 20 ticks;
        // a wheel with no stored owner skips this check.
        if (this.getOwnerUuid().isPresent && this.getOwnerEntity() == null && this.f_19797_ > OWNER_LOST_TICKS) {
            this.m_146870_()
            return
        }

        val oldPosition = this.m_20182_()
        // Rolling wheels do no targeting and keep their heading.
        val target = if (this.getMovementMode() == MODE_FLYING) this.findTarget() else null
        val movement = this.nextMovement(target)
        // A near-zero vector skips both the move and damage for this tick.
        if (movement.m_82556_() < 1.0E-7) {
            return
        }

        if (!this.moveServer(movement)) {
            return
        }

        // The box spans old to new position, so a fast wheel hits whatever it passed through, not
        // only what sits at its endpoint.
        val vec = this.m_20182_()
        this.damageTargets(oldPosition, vec)
    }

    /**
     * Uses the synced vector instead of local velocity so clients follow what the server last
     * published; in rolling mode that vector is already flattened by orientationMovement.
     */
    private fun tickClientMovement() {
        val movement = this.getSyncedFlightMovement()
        if (movement.m_82556_() < 1.0E-7) {
            return
        }

        this.m_20256_(movement)
        this.m_6478_(MoverType.SELF, movement)
        this.updateRotation(movement)
    }

    /**
     * Rolling short-circuits to its own rule; flying with no target drifts under drag and gravity;
     * otherwise the heading turns toward an aim point by a capped angle and the speed eases toward
     * a distance-based value.
     */
    private fun nextMovement(target: LivingEntity?): Vec3 {
        if (this.getMovementMode() == MODE_ROLLING) {
            return this.nextRollingMovement()
        }

        val currentMovement = this.m_20184_()
        if (target == null) {
            return this.nextDriftMovement(currentMovement)
        }

        // Near the floor the wheel turns much harder and aims higher so it does not plough into
        // the ground beside a target.
        val nearGroundSharpTurn = this.isNearGroundForSharpTurn()
        val aimPoint = this.targetPoint(target, nearGroundSharpTurn)
        val toTarget = aimPoint.m_82546_(this.m_20182_())
        if (toTarget.m_82556_() < 1.0E-7) {
            return currentMovement
        }

        val distance = toTarget.m_82553_()
        var targetDirection = toTarget.m_82541_()
        if (nearGroundSharpTurn) {
            // Adds 0.35 upward before renormalizing, curving a low pass upward.
            val liftedDirection = targetDirection.m_82520_(0.0, NEAR_GROUND_TURN_LIFT, 0.0)
            if (liftedDirection.m_82556_() > 1.0E-7) {
                targetDirection = liftedDirection.m_82541_()
            }
        }

        // From rest the wheel adopts the target direction outright.
        val currentDirection = if (currentMovement.m_82556_() > 1.0E-7) currentMovement.m_82541_() else targetDirection
        val homing = if (nearGroundSharpTurn) 1.0 else this.homingProgress()
        // Homing 0 gives a cap of 0 radians, so during the first INERTIA_TICKS the heading does
        // not change; at homing 1 the cap is 0.38 rad per tick, and near ground it is 1.40.
        val maxTurnRadians = if (nearGroundSharpTurn) NEAR_GROUND_SHARP_TURN_RADIANS else MIN_TURN_RADIANS + (MAX_TURN_RADIANS - MIN_TURN_RADIANS) * homing
        val direction = this.rotateDirectionToward(currentDirection, targetDirection, maxTurnRadians)
        val currentSpeed = Mth.m_14008_(currentMovement.m_82553_(), MIN_SPEED, MAX_SPEED)
        // Example: 5 blocks away gives 1.6; 1 block gives 0.32, raised to MIN_SPEED 0.55.
        val targetSpeed = Mth.m_14008_(distance * 0.32, MIN_SPEED, MAX_SPEED)
        // Homing 0 blends 0.133 of the gap per tick, homing 1 blends 0.38; e.g. current 1.55,
        // target 1.6 at full homing gives 1.569.
        val speedBlend = SPEED_ADJUST_STRENGTH * (0.35 + homing * 0.65)
        val speed = currentSpeed + (targetSpeed - currentSpeed) * speedBlend
        return direction.m_82490_(speed)
    }

    /**
     * Scales the velocity by 0.985 and subtracts 0.055 per tick; e.g. (1,0,0) becomes
     * (0.985,-0.055,0), length about 0.9865, kept as is.
     */
    private fun nextDriftMovement(currentMovement: Vec3): Vec3 {
        val fallbackDirection = if (currentMovement.m_82556_() > 1.0E-7) currentMovement.m_82541_() else this.horizontalFacingDirection()
        val drift = currentMovement
            .m_82490_(NO_TARGET_DRAG)
            .m_82520_(0.0, -FLYING_GRAVITY, 0.0)

        // Compares squared length with 0.3025; a drift slower than MIN_SPEED is replaced by the
        // old heading (or facing) at exactly MIN_SPEED.
        val movement = if (drift.m_82556_() >= MIN_SPEED * MIN_SPEED) drift else fallbackDirection.m_82490_(MIN_SPEED)
        return this.clampMovementSpeed(movement, MIN_SPEED, MAX_SPEED)
    }

    /**
     * Keeps only the horizontal part, scales it by 0.985 and clamps to 0.32..1.35; the lower bound
     * means a rolling wheel does not come to rest on its own.
     */
    private fun nextRollingMovement(): Vec3 {
        val currentMovement = this.m_20184_()
        val horizontal = this.horizontalMovement(currentMovement)
        val direction = if (horizontal.m_82556_() > 1.0E-7) horizontal.m_82541_() else this.horizontalFacingDirection()
        val speed = Mth.m_14008_(horizontal.m_82553_() * ROLL_DRAG, MIN_ROLL_SPEED, MAX_ROLL_SPEED)
        return direction.m_82490_(speed)
    }

    /**
     * Returns true on both paths. A handled ground impact repositions the wheel directly, so block
     * clearing and the collision move are skipped that tick.
     */
    private fun moveServer(movement: Vec3): Boolean {
        val start = this.m_20182_()
        if (this.getMovementMode() == MODE_FLYING) {
            if (this.tryHandleGroundImpact(start, movement)) {
                return true
            }
        }

        // Breaks blocks on the full path first so the collision move that follows is not stopped
        // by them.
        this.clearObstructingBlocks(start, movement)
        this.m_20256_(movement)
        // In rolling mode the published vector is horizontal, so clients roll level.
        this.setSyncedFlightMovement(this.orientationMovement(movement))
        this.m_6478_(MoverType.SELF, movement)
        if (this.getMovementMode() == MODE_ROLLING) {
            // Rolling movement has no vertical part, so this snap is what keeps the wheel
            // following slopes.
            this.snapRollingToGround()
        }
        this.updateRotation(movement)
        return true
    }

    /**
     * 飞行中的光轮优先落到真实碰撞地面；地面在下一帧位置附近时也视为着地，
     * 这样高速俯冲不会因为一帧穿过薄地形而漏判。
     */
    private fun tryHandleGroundImpact(start: Vec3, movement: Vec3): Boolean {
        // Only a descent faster than 0.035 per tick can land; level or rising flight goes through
        // block clearing instead.
        if (movement.f_82480_ >= -MIN_GROUND_IMPACT_SPEED) {
            return false
        }

        // A ray along this tick's movement; a hit on any face other than the top returns false
        // here and is broken by clearObstructingBlocks.
        val blockHit = this.findBlockHit(start, movement)
        if (blockHit != null) {
            if (!this.isLandingHit(blockHit, movement)) {
                return false
            }
            // The wheel rests GROUND_CLEARANCE (1.45) above the surface point, the same height
            // snapRollingToGround keeps.
            val contactPosition = Vec3(
                blockHit.m_82450_().f_82479_,
                blockHit.m_82450_().f_82480_ + GROUND_CLEARANCE,
                blockHit.m_82450_().f_82481_
            )
            this.handleGroundImpact(contactPosition, movement)
            return true
        }

        // With no direct hit, ground is probed below the horizontally advanced point. Example: dy
        // -0.5 searches 1.45+0.5+0.24 = 2.19 down; from y 66 the next y is 65.5, which lands on
        // ground at 64.1 (limit 65.55) but not at 64.0 (limit 65.45).
        val probePosition = start.m_82520_(movement.f_82479_, 0.0, movement.f_82481_)
        val maxGroundDistance = GROUND_CLEARANCE + kotlin.math.abs(movement.f_82480_) + GROUND_CONTACT_MARGIN
        val groundHit = this.findGroundBelow(probePosition, maxGroundDistance) ?: return false
        val groundY = groundHit.m_82450_().f_82480_
        if (start.f_82480_ + movement.f_82480_ > groundY + GROUND_CLEARANCE) {
            return false
        }

        val contactPosition = Vec3(start.f_82479_ + movement.f_82479_, groundY + GROUND_CLEARANCE, start.f_82481_ + movement.f_82481_)
        this.handleGroundImpact(contactPosition, movement)
        return true
    }

    /**
     * 落地不是直接消失：前两次像球一样弹起，累计第三次贴地后进入滚动。
     */
    private fun handleGroundImpact(contactPosition: Vec3, incomingMovement: Vec3) {
        // Bounce count 0 and 1 bounce the wheel; count 2 starts rolling. Example first bounce from
        // (1,-1,0): horizontal 1×0.78 = 0.78, vertical max(0.62, 0.92) = 0.92, giving
        // (0.78,0.92,0).
        this.m_6034_(contactPosition.f_82479_, contactPosition.f_82480_, contactPosition.f_82481_)
        val horizontal = this.horizontalMovement(incomingMovement)
        if (this.getGroundBounceCount() < LANDING_BOUNCES) {
            val bounceIndex = this.getGroundBounceCount()
            this.setGroundBounceCount(bounceIndex + 1)
            val bounceDirection = if (horizontal.m_82556_() > 1.0E-7) horizontal.m_82541_() else this.horizontalFacingDirection()
            val horizontalSpeed = Mth.m_14008_(horizontal.m_82553_() * BOUNCE_HORIZONTAL_DRAG, MIN_ROLL_SPEED, MAX_SPEED)
            // The bounce height is at least 0.92 on the first bounce and 0.58 on the second,
            // however slow the impact.
            val verticalSpeed = max(-incomingMovement.f_82480_ * BOUNCE_VERTICAL_DRAG, if (bounceIndex == 0) FIRST_BOUNCE_SPEED else SECOND_BOUNCE_SPEED)
            val bounceMovement = bounceDirection.m_82490_(horizontalSpeed).m_82520_(0.0, verticalSpeed, 0.0)
            this.setMovementMode(MODE_FLYING)
            this.m_20256_(bounceMovement)
            this.setSyncedFlightMovement(bounceMovement)
            this.updateRotation(bounceMovement)
            // Pitch rises with each bounce: 1.05 then 1.15.
            this.playGroundBounceSound(contactPosition, 1.05f + bounceIndex * 0.1f)
            return
        }

        this.startRolling(horizontal)
    }

    /**
     * Example: horizontal speed 0.9 becomes 0.648; results are clamped to 0.32..1.35. The bounce
     * count stays at 2, and rolling mode does no ground-impact check.
     */
    private fun startRolling(horizontalMovement: Vec3) {
        val direction = if (horizontalMovement.m_82556_() > 1.0E-7) horizontalMovement.m_82541_() else this.horizontalFacingDirection()
        val speed = Mth.m_14008_(horizontalMovement.m_82553_() * ROLL_START_DRAG, MIN_ROLL_SPEED, MAX_ROLL_SPEED)
        val rollMovement = direction.m_82490_(speed)
        this.setMovementMode(MODE_ROLLING)
        this.m_20256_(rollMovement)
        this.setSyncedFlightMovement(rollMovement)
        this.updateRotation(rollMovement)
        val vec = this.m_20182_()
        this.playGroundBounceSound(vec, 0.82f)
    }

    /**
     * Casts from 0.36 above the wheel down 2.81 and places it 1.45 above a top face found; with
     * nothing below, the height is left unchanged.
     */
    private fun snapRollingToGround() {
        val vec = this.m_20182_().m_82520_(0.0, GROUND_SNAP_UP, 0.0)
        val groundHit = this.findGroundBelow(vec, GROUND_SNAP_DISTANCE + GROUND_CLEARANCE) ?: return
        this.m_6034_(this.m_20185_(), groundHit.m_82450_().f_82480_ + GROUND_CLEARANCE, this.m_20189_())
    }

    /**
     * Runs at most 8 ray casts toward a fixed end point, stopping when the path is used up,
     * nothing is hit, the hit is a landing, or a block can't be broken.
     */
    private fun clearObstructingBlocks(start: Vec3, movement: Vec3) {
        var rayStart = start
        val rayEnd = start.m_82549_(movement)
        repeat(MAX_BLOCKS_DESTROYED_PER_TICK) {
            val remaining = rayEnd.m_82546_(rayStart)
            if (remaining.m_82556_() < 1.0E-7) {
                return
            }
            val blockHit = this.findBlockHit(rayStart, remaining) ?: return
            // Stops before breaking a floor the wheel is landing on; a rolling vector has no
            // downward part, so this never stops a rolling wheel.
            if (this.isLandingHit(blockHit, remaining)) {
                return
            }
            if (!this.destroyObstructingBlock(blockHit.m_82425_())) {
                return
            }
            // Restarts 0.12 past the hit point along the remaining path so the next cast does not
            // hit the same spot.
            val vec = blockHit.m_82450_().m_82549_(remaining.m_82541_().m_82490_(BLOCK_CLEAR_STEP))
            rayStart = vec
        }
    }

    /**
     * Returns false when either level check rejects the position, which ends clearing; a state
     * reporting m_60795_ breaks nothing but returns true so clearing goes on.
     */
    private fun destroyObstructingBlock(blockPos: BlockPos): Boolean {
        val level = this.m_9236_()
        if (level.m_151570_(blockPos) || !level.m_6857_().m_61937_(blockPos)) {
            return false
        }

        val blockState = level.m_8055_(blockPos)
        if (blockState.m_60795_()) {
            return true
        }

        LevelUtil.destroyBlock(level, blockPos, false)
        this.playBlockBreakSound(blockPos)
        return true
    }

    /**
     * Smoothstep of (age − 5)/10: 0 up to tick 5, 1 from tick 15; e.g. tick 7 gives 0.104 and tick
     * 10 gives 0.5.
     */
    private fun homingProgress(): Double {
        val progress = Mth.m_14008_((this.f_19797_ - INERTIA_TICKS) / HOMING_RAMP_TICKS.toDouble(), 0.0, 1.0)
        return progress * progress * (3.0 - 2.0 * progress)
    }

    /**
     * Spherical interpolation from current to target limited to maxTurnRadians; both inputs are
     * expected to be unit vectors. Example: a 90° gap with a 0.38 cap moves about 24% of the way,
     * rotating exactly 0.38 rad.
     */
    private fun rotateDirectionToward(currentDirection: Vec3, targetDirection: Vec3, maxTurnRadians: Double): Vec3 {
        if (maxTurnRadians <= 1.0E-7) {
            return currentDirection
        }

        val dot = Mth.m_14008_(currentDirection.m_82526_(targetDirection), -1.0, 1.0)
        val angle = acos(dot)
        // Within the cap, or already aligned, it snaps to the target direction.
        if (angle <= maxTurnRadians || angle < 1.0E-5) {
            return targetDirection
        }

        val progress = maxTurnRadians / angle
        val sinAngle = sin(angle)
        // Near-opposite directions make sin(angle) vanish, so a plain linear blend stands in for
        // the spherical weights.
        val rotated = if (kotlin.math.abs(sinAngle) < 1.0E-5) {
            currentDirection.m_82490_(1.0 - progress).m_82549_(targetDirection.m_82490_(progress))
        } else {
            val fromWeight = sin((1.0 - progress) * angle) / sinAngle
            val toWeight = sin(progress * angle) / sinAngle
            currentDirection.m_82490_(fromWeight).m_82549_(targetDirection.m_82490_(toWeight))
        }
        return if (rotated.m_82556_() > 1.0E-7) rotated.m_82541_() else targetDirection
    }

    /**
     * Scores each candidate by m_20280_ to the wheel plus (1 − cos of the angle off the current
     * heading) × 5, and the lowest wins: 0 extra dead ahead, 5 at 90°, 10 straight behind. The
     * penalty needs a heading with nonzero length.
     */
    private fun findTarget(): LivingEntity? {
        val owner = this.getOwnerEntity()
        val searchBox = this.m_20191_().m_82400_(TRACKING_RANGE)
        val candidates = this.m_9236_().m_6443_(LivingEntity::class.java, searchBox) { entity -> this.canAttack(owner, entity) }
        if (candidates.isEmpty()) {
            return null
        }

        val center = this.m_20182_()
        val movement = this.m_20184_()
        val forward = if (movement.m_82556_() > 1.0E-7) movement.m_82541_() else Vec3.f_82478_
        return candidates.minByOrNull { target ->
            val targetPoint = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0)
            val toTarget = targetPoint.m_82546_(center)
            val alignmentPenalty = if (forward.m_82556_() > 0.0 && toTarget.m_82556_() > 1.0E-7) {
                (1.0 - Mth.m_14008_(forward.m_82526_(toTarget.m_82541_()), -1.0, 1.0)) * TARGET_ALIGNMENT_WEIGHT
            } else {
                0.0
            }
            target.m_20280_(this) + alignmentPenalty
        }
    }

    /**
     * Uses the same box and filter as findTarget, so the lifetime check and targeting agree on
     * what counts as a target.
     */
    private fun hasAttackTargetNearby(): Boolean {
        val owner = this.getOwnerEntity()
        val searchBox = this.m_20191_().m_82400_(TRACKING_RANGE)
        return this.m_9236_().m_6443_(LivingEntity::class.java, searchBox) { entity -> this.canAttack(owner, entity) }.isNotEmpty()
    }

    /**
     * Normally aims at 0.55 of the target's height; near ground at 0.82 and never below 0.35 above
     * the wheel's own y.
     */
    private fun targetPoint(target: LivingEntity, nearGroundSharpTurn: Boolean): Vec3 {
        val heightScale = if (nearGroundSharpTurn) 0.82 else 0.55
        val basePoint = target.m_20182_().m_82520_(0.0, target.m_20206_() * heightScale, 0.0)
        if (!nearGroundSharpTurn) {
            return basePoint
        }
        return Vec3(basePoint.f_82479_, max(basePoint.f_82480_, this.m_20186_() + NEAR_GROUND_TARGET_Y_BOOST), basePoint.f_82481_)
    }

    /**
     * Counts as near ground when a top face is within 2.35 below; since the landing clearance is
     * 1.45, a wheel just bounced off the floor counts.
     */
    private fun isNearGroundForSharpTurn(): Boolean {
        if (this.getMovementMode() != MODE_FLYING) {
            return false
        }

        val vec = this.m_20182_()
        val groundHit = this.findGroundBelow(vec, NEAR_GROUND_TURN_DISTANCE) ?: return false
        return this.m_20186_() - groundHit.m_82450_().f_82480_ <= NEAR_GROUND_TURN_DISTANCE
    }

    /**
     * Straight-down cast against collision shapes, ignoring fluids; only a top-face hit counts,
     * and a non-positive distance returns null without casting.
     */
    private fun findGroundBelow(position: Vec3, maxDistance: Double): BlockHitResult? {
        if (maxDistance <= 0.0) {
            return null
        }

        val hitResult = this.m_9236_().m_45547_(ClipContext(
            position,
            position.m_82520_(0.0, -maxDistance, 0.0),
            ClipContext.Block.COLLIDER,
            ClipContext.Fluid.NONE,
            this
        ))
        if (hitResult.m_6662_() == HitResult.Type.MISS || hitResult.m_82434_() != Direction.UP) {
            return null
        }
        return hitResult
    }

    /**
     * Same cast as findGroundBelow but along the movement and accepting any face.
     */
    private fun findBlockHit(start: Vec3, movement: Vec3): BlockHitResult? {
        val hitResult = this.m_9236_().m_45547_(ClipContext(
            start,
            start.m_82549_(movement),
            ClipContext.Block.COLLIDER,
            ClipContext.Fluid.NONE,
            this
        ))
        return if (hitResult.m_6662_() == HitResult.Type.MISS) null else hitResult
    }

    /**
     * A landing needs both a top-face hit and a descent faster than MIN_GROUND_IMPACT_SPEED,
     * matching the gate in tryHandleGroundImpact.
     */
    private fun isLandingHit(blockHit: BlockHitResult, movement: Vec3): Boolean {
        return blockHit.m_82434_() == Direction.UP && movement.f_82480_ < -MIN_GROUND_IMPACT_SPEED
    }

    /**
     * Keeps the direction and clamps the length; a zero vector becomes the facing direction at
     * minSpeed.
     */
    private fun clampMovementSpeed(movement: Vec3, minSpeed: Double, maxSpeed: Double): Vec3 {
        val length = movement.m_82553_()
        if (length < 1.0E-7) {
            return this.horizontalFacingDirection().m_82490_(minSpeed)
        }
        return movement.m_82541_().m_82490_(Mth.m_14008_(length, minSpeed, maxSpeed))
    }

    private fun horizontalMovement(movement: Vec3): Vec3 {
        return Vec3(movement.f_82479_, 0.0, movement.f_82481_)
    }

    /**
     * Converts f_19857_ from degrees to a horizontal unit vector (x = sin, z = cos); yaw 0 gives
     * (0,0,1).
     */
    private fun horizontalFacingDirection(): Vec3 {
        val yawRadians = this.f_19857_ / RAD_TO_DEG
        val direction = Vec3(sin(yawRadians), 0.0, cos(yawRadians))
        return if (direction.m_82556_() > 1.0E-7) direction.m_82541_() else Vec3(0.0, 0.0, 1.0)
    }

    /**
     * Rolling uses only the horizontal part, falling back to the facing direction; flying vectors
     * pass through unchanged.
     */
    private fun orientationMovement(movement: Vec3): Vec3 {
        if (this.getMovementMode() != MODE_ROLLING) {
            return movement
        }

        val horizontal = this.horizontalMovement(movement)
        return if (horizontal.m_82556_() > 1.0E-7) horizontal else this.horizontalFacingDirection()
    }

    /**
     * Only deals damage when the owner resolves to a LivingEntity, so an ownerless wheel hurts
     * nothing. The box covers the segment travelled, grown by 1.35.
     */
    private fun damageTargets(start: Vec3, end: Vec3) {
        val attacker = this.getOwnerEntity() as? LivingEntity ?: return
        val damageBox = AABB(start, end).m_82400_(HIT_RADIUS)
        val targets = this.m_9236_().m_6443_(LivingEntity::class.java, damageBox) { entity -> this.canAttack(attacker, entity) }
        if (targets.isEmpty()) {
            return
        }

        var damaged = false
        for (target in targets) {
            val targetId = target.m_20148_()
            // Example: a hit at age 100 stores 108, so the target is skipped at ages 101–107 and
            // can be hit again at 108.
            if ((this.nextHitTicks[targetId] ?: 0) > this.f_19797_) {
                continue
            }
            this.nextHitTicks[targetId] = this.f_19797_ + DAMAGE_COOLDOWN
            // EntityUtil.noHurtDelay is called on both sides of the hit.
            EntityUtil.noHurtDelay(target)
            EntityActuallyHurt.getInstance(attacker, target).actuallyHurt(ForceDamageSource(DAMAGE, HIT_KNOCKBACK, ANTI_HEAL_PERCENTAGE))
            EntityUtil.noHurtDelay(target)

            // Pushes the target away from the wheel's center at 0.45 plus 0.12 upward; a target at
            // the center gets no push.
            val knockback = target.m_20182_().m_82546_(this.m_20182_())
            if (knockback.m_82556_() > 1.0E-5) {
                EntityUtil.forceSetDeltaMovement(target, knockback.m_82541_().m_82490_(0.45).m_82520_(0.0, 0.12, 0.0))
            }
            damaged = true
        }

        // The hit sounds play once per tick however many targets were struck.
        if (damaged) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.2f, 1.65f + this.f_19796_.m_188501_() * 0.25f)
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_144052_, SoundSource.PLAYERS, 0.9f, 1.45f + this.f_19796_.m_188501_() * 0.25f)
        }
    }

    /**
     * Rejects targets failing the m_6084_, m_213877_ or m_5833_ checks and the owner itself. It
     * also rejects anything matching the stored owner UUID, which covers an owner that did not
     * resolve, players with m_7500_ or m_5833_, and entities EntityUtil.isSafeEntity reports for a
     * living owner.
     */
    private fun canAttack(owner: Entity?, target: LivingEntity): Boolean {
        if (!target.m_6084_() || target.m_213877_() || target.m_5833_() || target == owner) {
            return false
        }
        if (this.getOwnerUuid().map { it == target.m_20148_() }.orElse(false)) {
            return false
        }
        if (target is Player && (target.m_7500_() || target.m_5833_())) {
            return false
        }
        if (owner is LivingEntity && EntityUtil.isSafeEntity(target, owner)) {
            return false
        }
        return true
    }

    /**
     * Yaw comes from x and z, pitch from y against the horizontal length; rolling vectors are
     * flat, so pitch becomes 0.
     */
    private fun updateRotation(movement: Vec3) {
        val orientedMovement = this.orientationMovement(movement)
        if (orientedMovement.m_82556_() < 1.0E-7) {
            return
        }

        val horizontal = orientedMovement.m_165924_()
        this.m_146922_((Mth.m_14136_(orientedMovement.f_82479_, orientedMovement.f_82481_) * RAD_TO_DEG).toFloat())
        this.m_146926_((-(Mth.m_14136_(orientedMovement.f_82480_, horizontal) * RAD_TO_DEG)).toFloat())
    }

    /**
     * Plays at the block's center with a random pitch of 1.55 to 1.9.
     */
    private fun playBlockBreakSound(blockPos: BlockPos) {
        this.m_9236_().m_6263_(
            null,
            blockPos.m_123341_() + 0.5,
            blockPos.m_123342_() + 0.5,
            blockPos.m_123343_() + 0.5,
            SoundEvents.f_12442_,
            SoundSource.PLAYERS,
            0.75f,
            1.55f + this.f_19796_.m_188501_() * 0.35f
        )
    }

    private fun playGroundBounceSound(position: Vec3, pitch: Float) {
        this.m_9236_().m_6263_(null, position.f_82479_, position.f_82480_, position.f_82481_, SoundEvents.f_12391_, SoundSource.PLAYERS, 0.72f, pitch)
    }

    fun getOwnerUuid(): Optional<UUID> {
        return this.f_19804_.m_135370_(OWNER_UUID)
    }

    fun setOwnerEntity(owner: Entity?) {
        this.f_19804_.m_135381_(OWNER_UUID, if (owner == null) Optional.empty() else Optional.of(owner.m_20148_()))
    }

    /**
     * The server resolves the UUID against any entity in the server level; clients search only the
     * player list, so a non-player owner resolves to null there.
     */
    fun getOwnerEntity(): Entity? {
        val uuid = this.getOwnerUuid().orElse(null) ?: return null
        val level = this.m_9236_()
        if (level is ServerLevel) {
            return level.m_8791_(uuid)
        }

        for (player in level.m_6907_()) {
            if (player.m_20148_() == uuid) {
                return player
            }
        }
        return null
    }

    fun getSpinOffset(): Float {
        return this.f_19804_.m_135370_(SPIN_OFFSET)
    }

    fun setSpinOffset(value: Float) {
        this.f_19804_.m_135381_(SPIN_OFFSET, value)
    }

    private fun getMovementMode(): Int {
        return this.f_19804_.m_135370_(MOVEMENT_MODE)
    }

    private fun setMovementMode(value: Int) {
        this.f_19804_.m_135381_(MOVEMENT_MODE, value)
    }

    private fun getGroundBounceCount(): Int {
        return this.f_19804_.m_135370_(GROUND_BOUNCES)
    }

    private fun setGroundBounceCount(value: Int) {
        this.f_19804_.m_135381_(GROUND_BOUNCES, value)
    }

    /**
     * Values come back as doubles widened from the stored floats.
     */
    private fun getSyncedFlightMovement(): Vec3 {
        return Vec3(
            this.f_19804_.m_135370_(FLIGHT_X).toDouble(),
            this.f_19804_.m_135370_(FLIGHT_Y).toDouble(),
            this.f_19804_.m_135370_(FLIGHT_Z).toDouble()
        )
    }

    /**
     * 渲染用的运动方向：优先使用同步的飞行速度，其次是当前速度，最后退回到实体朝向。
     */
    fun getRenderMovement(): Vec3 {
        // Each candidate passes through orientationMovement, so a rolling wheel renders level; the
        // last fallback builds a vector from f_19858_ and f_19857_.
        val synced = this.orientationMovement(this.getSyncedFlightMovement())
        if (synced.m_82556_() > 1.0E-7) {
            return synced
        }

        val movement = this.orientationMovement(this.f_19827_)
        if (movement.m_82556_() > 1.0E-7) {
            return movement
        }

        return Vec3.m_82498_(this.f_19858_, this.f_19857_)
    }

    /**
     * Stored as floats, so the vector loses double precision on the way to clients and to save
     * data.
     */
    private fun setSyncedFlightMovement(movement: Vec3) {
        this.f_19804_.m_135381_(FLIGHT_X, movement.f_82479_.toFloat())
        this.f_19804_.m_135381_(FLIGHT_Y, movement.f_82480_.toFloat())
        this.f_19804_.m_135381_(FLIGHT_Z, movement.f_82481_.toFloat())
    }

    /**
     * Missing keys leave the current synced value untouched, except the owner, which is cleared.
     * Mode is clamped to 0..1 and bounces to 0..2, and the flight vector applies only when all
     * three parts are present.
     */
    override fun m_7378_(compound: CompoundTag) {
        if (compound.m_128403_("Owner")) {
            this.f_19804_.m_135381_(OWNER_UUID, Optional.of(compound.m_128342_("Owner")))
        } else {
            this.f_19804_.m_135381_(OWNER_UUID, Optional.empty())
        }
        if (compound.m_128441_("SpinOffset")) {
            this.setSpinOffset(compound.m_128457_("SpinOffset"))
        }
        if (compound.m_128441_("MovementMode")) {
            this.setMovementMode(Mth.m_14045_(compound.m_128451_("MovementMode"), MODE_FLYING, MODE_ROLLING))
        }
        if (compound.m_128441_("GroundBounces")) {
            this.setGroundBounceCount(Mth.m_14045_(compound.m_128451_("GroundBounces"), 0, LANDING_BOUNCES))
        }
        if (compound.m_128441_("FlightX") && compound.m_128441_("FlightY") && compound.m_128441_("FlightZ")) {
            this.setSyncedFlightMovement(Vec3(
                compound.m_128457_("FlightX").toDouble(),
                compound.m_128457_("FlightY").toDouble(),
                compound.m_128457_("FlightZ").toDouble()
            ))
        }
    }

    /**
     * The owner is written only when present, so an ownerless wheel reloads with no owner.
     */
    override fun m_7380_(compound: CompoundTag) {
        this.getOwnerUuid().ifPresent { uuid -> compound.m_128362_("Owner", uuid) }
        compound.m_128350_("SpinOffset", this.getSpinOffset())
        compound.m_128405_("MovementMode", this.getMovementMode())
        compound.m_128405_("GroundBounces", this.getGroundBounceCount())
        val movement = this.getSyncedFlightMovement()
        compound.m_128350_("FlightX", movement.f_82479_.toFloat())
        compound.m_128350_("FlightY", movement.f_82480_.toFloat())
        compound.m_128350_("FlightZ", movement.f_82481_.toFloat())
    }

    /**
     * Returns false for every source and amount; the three boolean overrides below are fixed to
     * false and the two void overrides after them are empty.
     */
    public override fun m_6469_(source: DamageSource, amount: Float): Boolean {
        return false
    }

    public override fun m_6087_(): Boolean {
        return false
    }

    public override fun m_6097_(): Boolean {
        return false
    }

    public override fun m_6094_(): Boolean {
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
     * Accepts any distance argument below 192 × 64 = 12288.
     */
    override fun m_6783_(distance: Double): Boolean {
        return distance < RENDER_DISTANCE_SQR
    }

    /**
     * Builds the spawn packet through Forge's NetworkHooks.
     */
    override fun m_5654_(): Packet<ClientGamePacketListener> {
        return NetworkHooks.getEntitySpawningPacket(this)
    }

    companion object {
        /**
         * Seven synced fields registered against this class; the flight vector is split into three
         * floats.
         */
        private val OWNER_UUID: EntityDataAccessor<Optional<UUID>> = SynchedEntityData.m_135353_(EightPartLightWheelEntity::class.java, EntityDataSerializers.f_135041_)
        private val SPIN_OFFSET: EntityDataAccessor<Float> = SynchedEntityData.m_135353_(EightPartLightWheelEntity::class.java, EntityDataSerializers.f_135029_)
        private val FLIGHT_X: EntityDataAccessor<Float> = SynchedEntityData.m_135353_(EightPartLightWheelEntity::class.java, EntityDataSerializers.f_135029_)
        private val FLIGHT_Y: EntityDataAccessor<Float> = SynchedEntityData.m_135353_(EightPartLightWheelEntity::class.java, EntityDataSerializers.f_135029_)
        private val FLIGHT_Z: EntityDataAccessor<Float> = SynchedEntityData.m_135353_(EightPartLightWheelEntity::class.java, EntityDataSerializers.f_135029_)
        private val MOVEMENT_MODE: EntityDataAccessor<Int> = SynchedEntityData.m_135353_(EightPartLightWheelEntity::class.java, EntityDataSerializers.f_135028_)
        private val GROUND_BOUNCES: EntityDataAccessor<Int> = SynchedEntityData.m_135353_(EightPartLightWheelEntity::class.java, EntityDataSerializers.f_135028_)

        /**
         * Ticks before the wheel may expire for lack of targets.
         */
        private const val MIN_LIFE_TIME = 240
        private const val OWNER_LOST_TICKS = 20
        private const val TRACKING_RANGE = 18.0
        private const val TARGET_ALIGNMENT_WEIGHT = 5.0
        private const val HIT_RADIUS = 1.35
        private const val DAMAGE = 1024f
        private const val DAMAGE_COOLDOWN = 8
        private const val HIT_KNOCKBACK = 0.72f
        private const val ANTI_HEAL_PERCENTAGE = 0.28f

        /**
         * Launch speed used by spawnFromPlayer, inside the 0.55..2.65 flying range.
         */
        private const val INITIAL_SPEED = 1.55
        private const val MIN_SPEED = 0.55
        private const val MAX_SPEED = 2.65
        private const val MODE_FLYING = 0
        private const val MODE_ROLLING = 1
        /**
         * Bounces before rolling; also the upper bound when loading the bounce count.
         */
        private const val LANDING_BOUNCES = 2
        private const val FLYING_GRAVITY = 0.055
        /**
         * Hover height above a surface, shared by landing, the ground probe and the rolling snap.
         */
        private const val GROUND_CLEARANCE = 1.45
        private const val GROUND_CONTACT_MARGIN = 0.24
        private const val GROUND_SNAP_UP = 0.36
        private const val GROUND_SNAP_DISTANCE = 1.35
        private const val MIN_GROUND_IMPACT_SPEED = 0.035
        private const val BOUNCE_HORIZONTAL_DRAG = 0.78
        private const val BOUNCE_VERTICAL_DRAG = 0.62
        private const val FIRST_BOUNCE_SPEED = 0.92
        private const val SECOND_BOUNCE_SPEED = 0.58
        private const val ROLL_START_DRAG = 0.72
        private const val ROLL_DRAG = 0.985
        private const val MIN_ROLL_SPEED = 0.32
        private const val MAX_ROLL_SPEED = 1.35
        private const val MAX_BLOCKS_DESTROYED_PER_TICK = 8
        private const val BLOCK_CLEAR_STEP = 0.12
        private const val NEAR_GROUND_TURN_DISTANCE = 2.35
        private const val NEAR_GROUND_SHARP_TURN_RADIANS = 1.40
        private const val NEAR_GROUND_TURN_LIFT = 0.35
        private const val NEAR_GROUND_TARGET_Y_BOOST = 0.35
        private const val INERTIA_TICKS = 5
        private const val HOMING_RAMP_TICKS = 10
        /**
         * A zero lower bound is what freezes steering during the first INERTIA_TICKS.
         */
        private const val MIN_TURN_RADIANS = 0.0
        private const val MAX_TURN_RADIANS = 0.38
        private const val SPEED_ADJUST_STRENGTH = 0.38
        private const val NO_TARGET_DRAG = 0.985

        private const val RENDER_DISTANCE_SQR = 192.0 * 64.0
        /**
         * Degrees per radian; dividing by it converts degrees to radians.
         */
        private const val RAD_TO_DEG = 180.0 / Math.PI

        /**
         * 在玩家视线前方生成一枚光轮，并播放召唤音效；仅在服务端执行。
         * <p>
         * 目标选择、命中伤害与销毁都由实体自己的 tick 处理。
         */
        @JvmStatic
        fun spawnFromPlayer(level: Level, player: Player) {
            // Client calls do nothing, so spawning and sounds happen once, on the server.
            if (level.m_5776_()) {
                return
            }

            val eyePosition = player.m_20299_(1.0f)
            val look = player.m_20252_(1.0f).m_82541_()
            // Starts 0.92 along the normalized look vector from the eyes and 0.12 lower, moving
            // along the look at INITIAL_SPEED.
            val spawnPosition = eyePosition
                .m_82549_(look.m_82490_(0.92))
                .m_82520_(0.0, -0.12, 0.0)
            val wheel = EightPartLightWheelEntity(level, player, spawnPosition, look.m_82490_(INITIAL_SPEED))
            level.m_7967_(wheel)

            // Both launch sounds play at the player's position, not the wheel's.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12520_, SoundSource.PLAYERS, 0.9f, 1.75f)
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.55f, 1.95f)
        }
    }
}
