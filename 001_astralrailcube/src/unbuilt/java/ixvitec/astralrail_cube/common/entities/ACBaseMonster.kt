/*
 * A hostile entity base class that runs its own copy of the per-tick routine instead of the
 * inherited one. m_8119_ first calls m_6075_, which runs three profiler sections:
 * "entityBaseTick", "livingEntityBaseTick" and "mobBaseTick". It then tracks horizontal movement
 * to steer body rotation and re-bases stored angles so they stay within 180 degrees of current
 * ones. It ends each tick with EntityUtil.restFEHealth. Many overrides return fixed values: health
 * reads 0, the health setter passes 0, m_213877_ is false, and the m_21557_ setter passes false
 * whatever it is given.
 */
package ixvitec.astralrail_cube.common.entities

import com.google.common.base.Objects

import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundEvents
import net.minecraft.tags.FluidTags
import net.minecraft.util.Mth
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.vehicle.Boat
import net.minecraft.world.level.Level
import net.minecraftforge.common.ForgeHooks
import net.minecraftforge.common.ForgeMod

import ixvitec.astralrail_cube.util.entity.EntityUtil

import kotlin.math.max
import kotlin.math.sqrt

abstract class ACBaseMonster(pEntityType: EntityType<out Monster?>, pLevel: Level)
    : Monster(pEntityType, pLevel) {

    /**
     * Per-tick base routine, called first by m_8119_; the profiler sections show which part of the
     * chain each block mirrors.
     */
    override fun m_6075_() {
        f_20920_ = f_20921_
        if (f_19803_) {
            val fluidstate = m_21257_()
            fluidstate.ifPresent { ff ->
                if (ff != null) m_21080_(ff)
            }
        }
        if (m_6039_()) {
            m_21184_()
        }
        m_9236_().m_46473_().m_6180_("entityBaseTick")
        f_185934_ = null
        if (m_20159_()) {
            val entity = m_20202_()!!
            if (entity.m_213877_()) m_8127_()
        }
        // Counts down to zero and stops there, so it never goes negative.
        if (f_19851_ > 0) {
            f_19851_--
        }
        f_19867_ = f_19787_
        f_19860_ = m_146909_()
        f_19859_ = m_146908_()
        m_20157_()
        if (m_5843_()) {
            m_20076_()
        }
        f_146809_ = f_146808_
        f_146808_ = false
        m_20073_()
        f_19800_ = m_204029_(FluidTags.f_13131_)
        f_19801_.clear()
        forgeFluidTypeOnEyes = ForgeMod.EMPTY_TYPE.get()
        // d0 is a height a fixed 0.11111111 below m_20188_(), used below to test what fluid sits
        // at that level.
        val d0 = m_20188_() - 0.11111111
        val entity = m_20202_()
        // When riding a Boat whose m_5842_ is false and whose box spans d0, the method returns
        // here, so nothing after this line runs that tick, including the living and mob sections.
        if (entity is Boat && !(entity as Boat).m_5842_() && entity.m_20191_().f_82292_ >= d0 && entity.m_20191_().f_82289_ <= d0) {
            return
        } else {
            val blockpos = BlockPos.m_274561_(m_20185_(), d0, m_20189_())
            val fluidstate = m_9236_().m_6425_(blockpos)
            // d1 is the block's y plus the fluid height there, so the fluid type is recorded only
            // when the surface lies above d0.
            val d1 = blockpos.m_123342_() + fluidstate.m_76155_(m_9236_(), blockpos)
            if (d1 > d0) {
                forgeFluidTypeOnEyes = fluidstate.getFluidType()
            }
        }
        m_5844_()
        if (m_9236_().f_46443_) {
            m_20095_()
        } else if (f_19831_ > 0) {
            // With m_5825_ true, f_19831_ falls by 4 per tick; otherwise it falls by 1. Starting
            // at 40 without m_20077_, damage of 1 lands at 40 and at 20, which is two hits before
            // it runs out.
            if (m_5825_()) {
                m_7311_(f_19831_ - 4)
                if (f_19831_ < 0) {
                    m_20095_()
                }
            } else {
                if (f_19831_ % 20 == 0 && !m_20077_()) {
                    m_6469_(m_269291_().m_269549_(), 1f)
                }
                m_7311_(f_19831_ - 1)
            }
            if (m_146888_() > 0) {
                m_146917_(0)
                m_9236_().m_5898_(null, 1009, f_19826_, 1)
            }
        }
        if (m_20077_()) {
            m_20093_()
            f_19789_ *= getFluidFallDistanceModifier(ForgeMod.LAVA_TYPE.get())
        }
        m_146871_()
        if (!m_9236_().f_46443_) {
            m_146868_(f_19831_ > 0)
        }
        f_19803_ = false
        m_9236_().m_46473_().m_7238_()
        m_9236_().m_46473_().m_6180_("livingEntityBaseTick")
        if (m_5825_() || m_9236_().f_46443_) {
            m_20095_()
        }
        // This check is true only when the instance is a Player, and the border-damage branch
        // below depends on it.
        val flag = (this as Any) is Player
        if (!m_9236_().f_46443_) {
            if (m_5830_()) {
                m_6469_(m_269291_().m_269318_(), 1f)
            } else if (flag && !m_9236_().m_6857_().m_61935_(m_20191_())) {
                // d01 is negative when the result of m_61925_ plus m_61964_ drops under zero;
                // damage then scales with -d01 * d11 but is at least 1.
                val d01 = m_9236_().m_6857_().m_61925_(this) + m_9236_().m_6857_().m_61964_()
                if (d01 < 0.0) {
                    val d11 = m_9236_().m_6857_().m_61965_()
                    if (d11 > 0.0) {
                        (this as Player).m_6469_(
                            m_269291_().m_287287_(),
                            max(1, Mth.m_14107_(-d01 * d11)).toFloat()
                        )
                    }
                }
            }
        }
        val airSupply = m_20146_()
        ForgeHooks.onLivingBreathe(this,  airSupply - m_7302_(airSupply),  m_7305_(airSupply) - airSupply)
        if (!m_9236_().f_46443_) {
            val blockpos1 = m_20183_()
            // Objects.equal accepts a null stored position, so the first tick always sets f_20956_
            // and calls m_5806_.
            if (!Objects.equal(f_20956_, blockpos1)) {
                f_20956_ = blockpos1
                m_5806_(blockpos1)
            }
        }
        if (m_20071_() || f_146808_ || isInFluidType { fluidType, _ ->  canFluidExtinguish(fluidType) }) {
            m_252836_()
        }
        if (f_20916_ > 0) {
            f_20916_--
        }
        if (f_19802_ > 0 && (this as Any) !is ServerPlayer) {
            f_19802_--
        }
        if (m_21224_() && m_9236_().m_183599_(this)) {
            m_6153_()
        }
        if (f_20889_ > 0) {
            f_20889_--
        } else {
            f_20888_ = null
        }
        if (f_20951_ != null && !f_20951_!!.m_6084_()) {
            f_20951_ = null
        }
        if (f_20949_ != null) {
            if (!f_20949_!!.m_6084_()) {
                m_6703_(null)
            } else if (f_19797_ - f_20950_ > 100) {
                m_6703_(null)
            }
        }
        m_21217_()
        f_20895_ = f_20894_
        f_20884_ = f_20883_
        f_20886_ = f_20885_
        f_19859_ = m_146908_()
        f_19860_ = m_146909_()
        m_9236_().m_46473_().m_7238_()
        m_9236_().m_46473_().m_6180_("mobBaseTick")
        if (m_6084_()) {
            val j = f_19796_.m_188503_(1000)
            // f_21363_++ compares the old value. With the counter at 500 and j = 300 the test
            // passes, the counter restarts at -m_8100_() and m_8032_ runs.
            if (j < f_21363_++) {
                f_21363_ = -m_8100_()
                m_8032_()
            }
        }
        m_9236_().m_46473_().m_7238_()
    }

    public override fun m_6153_() {}

    override fun m_6162_(): Boolean {
        return false
    }

    override fun m_264410_(): Boolean {
        return true
    }

    /**
     * Calls m_6075_ first, so all base-tick state is updated before the movement and rotation
     * logic here reads it.
     */
    override fun m_8119_() {
        m_6075_()
        m_21329_()
        m_21333_()
        if (!m_9236_().f_46443_) {
            val i = m_21234_()
            if (i > 0){
                if (f_20914_ <= 0) {
                    // The countdown length is 20 * (30 - i): i = 2 gives 560 ticks before the
                    // count drops by 1. For i of 30 or more the value is not positive, so the
                    // count drops every tick.
                    f_20914_ = 20 * (30 - i)
                }
                f_20914_--
                if (f_20914_ <= 0) {
                    m_21317_(i - 1)
                }
            }
            val j = m_21235_()
            if (j > 0) {
                if (f_20915_ <= 0) {
                    f_20915_ = 20 * (30 - j)
                }
                f_20915_--
                if (f_20915_ <= 0) {
                    m_21321_(j - 1)
                }
            }
            m_21315_()
            if (f_19797_ % 20 == 0) {
                m_21231_().m_19296_()
            }
            if (m_5803_() && !m_21334_()) {
                m_5796_()
            }
        }
        // m_213877_ is overridden to return false, so m_8107_ runs on every tick.
        if (!m_213877_()) {
            m_8107_()
        }
        val d1 = m_20185_() - f_19854_
        val d0 = m_20189_() - f_19856_
        val f = (d1 * d1 + d0 * d0).toFloat()
        var f1 = f_20883_
        var f2 = 0f
        f_20892_ = f_20893_
        var f3 = 0f
        // 0.0025000002 is 0.05 squared, so rotation follows movement only past about 0.05 blocks
        // per tick horizontally. f2 is three times the distance moved.
        if (f > 0.0025000002f) {
            f3 = 1.0f
            f2 = sqrt(f.toDouble()).toFloat() * 3.0f
            val f4 = Mth.m_14136_(d0, d1).toFloat() * 57.295776f - 90.0f
            val f5 = Mth.m_14154_(Mth.m_14177_(m_146908_()) - f4)
            // A gap of 95 to 265 degrees between current yaw and travel direction counts as moving
            // backwards, so the body faces the opposite way (f4 - 180).
            f1 = if (95.0f < f5 && f5 < 265.0f) {
                f4 - 180.0f
            } else {
                f4
            }
        }
        if (f_20921_ > 0.0f) {
            f1 = m_146908_()
        }
        if (!m_20096_()) {
            f3 = 0.0f
        }
        // Eases f_20893_ 30% toward f3 each tick: from 0 toward 1 it goes 0.3, then 0.51.
        f_20893_ += (f3 - f_20893_) * 0.3f
        m_9236_().m_46473_().m_6180_("headTurn")
        f2 = m_5632_(f1, f2)
        m_9236_().m_46473_().m_7238_()
        m_9236_().m_46473_().m_6180_("rangeChecks")
        // These loops shift stored angles by 360 until the gap is within [-180, 180). Yaw 170 with
        // previous -175 gives a gap of 345, so the previous value becomes 185 and the gap becomes
        // -15.
        while (m_146908_() - f_19859_ < -180.0f) {
            f_19859_ -= 360.0f
        }
        while (m_146908_() - f_19859_ >= 180.0f) {
            f_19859_ += 360.0f
        }
        while (f_20883_ - f_20884_ < -180.0f) {
            f_20884_ -= 360.0f
        }
        while (f_20883_ - f_20884_ >= 180.0f) {
            f_20884_ += 360.0f
        }
        while (m_146909_() - f_19860_ < -180.0f) {
            f_19860_ -= 360.0f
        }
        while (m_146909_() - f_19860_ >= 180.0f) {
            f_19860_ += 360.0f
        }
        while (f_20885_ - f_20886_ < -180.0f) {
            f_20886_ -= 360.0f
        }
        while (f_20885_ - f_20886_ >= 180.0f) {
            f_20886_ += 360.0f
        }
        m_9236_().m_46473_().m_7238_()
        f_20894_ += f2
        if (m_21255_()) {
            f_20937_++
        } else {
            f_20937_ = 0
        }
        if (m_5803_()) {
            m_146926_(0f)
        }
        if (!m_9236_().f_46443_) {
            m_6119_()
            if (f_19797_ % 5 == 0) {
                m_8022_()
            }
        }
        if (f_20890_ || m_6084_()) {
            f_20890_ = false
        }
        if (m_146888_() > 0) {
            m_146917_(0)
        }
        f_146795_ = null
        m_146912_()
        EntityUtil.restFEHealth(this)
    }

    override fun m_7975_(pDamageSource: DamageSource): SoundEvent? {
        return SoundEvents.f_11915_
    }

    override fun m_5592_(): SoundEvent? {
        return SoundEvents.f_11910_
    }

    /**
     * Returns true for three damage types and defers to the superclass for all others.
     */
    override fun m_6673_(pSource: DamageSource): Boolean {
        return if (pSource.m_276093_(DamageTypes.f_268671_) || pSource.m_276093_(DamageTypes.f_268724_) || pSource.m_276093_(
                DamageTypes.f_268433_
            )
        ) true else super.m_6673_(pSource)
    }

    /**
     * Shares two damage types with m_6673_, but the third type, f_268739_, differs.
     */
    fun isUnsafeDamageSource(damageSource: DamageSource): Boolean {
        return damageSource.m_276093_(DamageTypes.f_268724_) || damageSource.m_276093_(DamageTypes.f_268671_) || damageSource.m_276093_(
            DamageTypes.f_268739_
        )
    }

    override fun m_7341_(pVehicle: Entity): Boolean {
        return false
    }

    override fun m_6083_() {
        // NO op
    }

    override fun m_21531_(): Boolean {
        return true
    }

    override fun m_8035_() {
        // NO OP
    }

    override fun m_142079_(): Boolean {
        return false
    }

    override fun m_21223_(): Float {
        return 0f
    }

    /**
     * Whatever value is passed in, the superclass always receives 0.
     */
    override fun m_21153_(pHealth: Float) {
        super.m_21153_(0f)
    }

    override fun m_6935_(pPlayer: Player): Boolean {
        return false
    }

    override fun m_8028_(): Boolean {
        return false
    }

    override fun m_6056_(): Int {
        return 0
    }

    /**
     * Clears f_20890_, then calls m_5634_ with a fixed 114514.0f.
     */
    override fun m_6088_() {
        f_20890_ = false
        m_5634_(114514.0f)
    }

    override fun m_6094_(): Boolean {
        return false
    }

    override fun m_21233_(): Float {
        return 0f
    }

    /**
     * The requested flag is ignored; false is always passed up.
     */
    override fun m_21557_(pNoAi: Boolean) {
        super.m_21557_(false)
    }

    override fun m_21525_(): Boolean {
        return false
    }

    /**
     * Builds a fresh source from m_269291_() on every call rather than returning a stored one.
     */
    override fun m_21225_(): DamageSource? {
        return m_269291_().m_269264_()
    }

    public override fun m_5896_(pHeight: Int): SoundEvent {
        return SoundEvents.f_11915_
    }

    override fun m_213877_(): Boolean {
        return false
    }
}
