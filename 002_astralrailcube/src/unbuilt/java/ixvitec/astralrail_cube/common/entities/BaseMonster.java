/*
 * Gives an abstract monster whose life and invulnerability timer are held in MonsterManager
 * records, not in its own health, with three synced data entries registered in m_8097_ carrying
 * that state to clients. onAddedToWorld seeds the record from obtainBigSera and registers the
 * entity with EntityUtil. m_6469_ writes damage into the record, and m_6084_, m_21224_ and
 * shouldDoWhat read it back. Each m_8119_ call syncs the server view, eases the client display
 * percent and counts down timers. On the server the three removal overrides pass removal to the
 * superclass only under the conditions EntityUtil reports; otherwise they do nothing.
 */
package ixvitec.astralrail_cube.common.entities;

import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fluids.FluidType;

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.network.NetworkHandler;
import ixvitec.astralrail_cube.network.s2c.S2CACMonsterRemove;
import ixvitec.astralrail_cube.util.SeraType;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.MonsterManager;

/**
 * 原始虚拟生物
 */
public abstract class BaseMonster extends ACBaseMonster {
    /**
     * Countdown that blocks all damage in m_6469_ while above zero. It is decremented once per
     * m_8119_ call and persisted under the NBT key used in m_7380_ and m_7378_.
     */
    private int onHurtTime = 0;

    /**
     * Client-side bar value that eases toward lastHealthPercent, starting full at 1.
     */
    private float displayHealthPercent = 1f;
    /**
     * Lowest percent seen so far; updateDisplayHH only ever lowers it.
     */
    private float lastHealthPercent = 1f;

    /**
     * 同步的“神光值”
     */
    public static final EntityDataAccessor<String> DATA_STRING_SERA_ID = SynchedEntityData.m_135353_(BaseMonster.class, EntityDataSerializers.f_135030_);

    /**
     * Synced compound for the sera record; a client-side change to it or to the string entry
     * triggers MonsterManager._syncSeraView in m_7350_.
     */
    public static final EntityDataAccessor<CompoundTag> DATA_ARRAY_SERA_ID = SynchedEntityData.m_135353_(BaseMonster.class, EntityDataSerializers.f_135042_);

    /**
     * Synced counter read and rewritten through MonsterManager in m_8119_, starting at 0.
     */
    public static final EntityDataAccessor<Integer> DATA_GOD_TIME = SynchedEntityData.m_135353_(BaseMonster.class,EntityDataSerializers.f_135028_);;

    public BaseMonster(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public void m_6457_(@NotNull ServerPlayer pServerPlayer) {
        super.m_6457_(pServerPlayer);
    }


    public void m_6452_(@NotNull ServerPlayer pServerPlayer) {
        super.m_6452_(pServerPlayer);
    }

    private void updateDisplayHH() {
        // The two negations cancel, so this is current over max, e.g. 50 / 100 gives 0.5.
        float currentPercent = -MonsterManager._obtainSera(this)/ -this.obtainBigSera();
        // 检测伤害，当前血量低于当前的显示血量时，更新最终血量百分比
        if (currentPercent < this.lastHealthPercent) {
            this.lastHealthPercent = currentPercent;
        }
        // 利用线性插值算法，让显示血量百分比不断靠近目标百分比
        this.displayHealthPercent = Mth.m_14179_(0.05f, this.displayHealthPercent, this.lastHealthPercent);
        // 当相差值较小时，直接设置为目标血量百分比
        if (Math.abs(this.displayHealthPercent - this.lastHealthPercent) < 0.001f) {
            this.displayHealthPercent = this.lastHealthPercent;
        }
    }

    public void m_8099_() {
        super.m_8099_();
    }

    /**
     * Always reports true, whatever was passed to the setter below.
     */
    public boolean canUpdate()  {
        return true;
    }

    /**
     * Hands true to the superclass regardless of the argument.
     */
    public void canUpdate(boolean canUpdate) {
        super.canUpdate(true);
    };

    /**
     * 不响应推动
     */
    public void m_5997_(double pX, double pY, double pZ) {}

    /**
     * 不被其他实体推动
     */
    public void m_7334_(@NotNull Entity pPassenger) {}

    public void m_8119_() {
        super.m_8119_();

        // Runs before the sera and timer updates below, on both sides.
        EntityUtil.stabilizeProtectedEntity(this);

        // Server pushes the current sera state into the synced entries each call; the client
        // instead reacts in m_7350_.
        if (!this.m_9236_().m_5776_() ) {
            MonsterManager._syncSeraView(this);
        }

        if (this.m_9236_().m_5776_()) {
            updateDisplayHH();
        }

        if (this.onHurtTime > 0) {
            this.onHurtTime--;
        }

        // Reads the timer, subtracts one and stores it sealed as DOCTOR_WHO, e.g. 5 becomes 4; it
        // stops changing once it reaches 0.
        if (!this.m_9236_().m_5776_() && MonsterManager._hasGodTime(this) > 0) {
            int godTime = MonsterManager._hasGodTime(this) - 1;
            MonsterManager._adjustmentGodTime(this,MonsterManager._sealGodTime(godTime, SeraType.DOCTOR_WHO));
        }

        // ANDing with -2 clears only bit 0 of that synced byte and leaves the other bits as they
        // are.
        f_19804_.m_135381_(f_21340_, (byte) (f_19804_.m_135370_(f_21340_) & -2));
        this.f_19789_ = 0;

        // With the default false this never runs; subclasses that return true have m_20095_ called
        // on every call.
        if (this.isFireRest()) {
            this.m_20095_();
        }

        this.canUpdate = true;
    }

    /**
     * 防火
     */
    public boolean isFireRest() {
        return false;
    }

    /**
     * Seeds the record with the maximum as raw float bits sealed as MONSTER, then registers with
     * EntityUtil. f_20919_ starts at -2, so m_6153_ needs 22 increments, not 20, before removal.
     */
    public void onAddedToWorld() {
        super.onAddedToWorld();
        this.f_20919_ = -2;
        MonsterManager._adjustmentSera(
                this,
                MonsterManager._sealSera(Float.floatToRawIntBits(this.obtainBigSera()), SeraType.MONSTER)
        );
        EntityUtil.registerProtectedEntity(this);
    }

    /**
     * 禁止回血
     */
    public void m_5634_(float pHealAmount) {}

    public boolean m_6469_(@NotNull DamageSource pSource, float pAmount) {
        // These two damage types always deal exactly 1, whatever amount was passed.
        if (pSource.m_276093_(DamageTypes.f_268433_) || pSource.m_276093_(DamageTypes.f_286979_)) {
            pAmount = 1;
        }
        // A damage source judged unsafe, or an active onHurtTime, rejects the hit before the
        // record is touched.
        if (this.isUnsafeDamageSource(pSource) || this.onHurtTime > 0) {
            return false;
        }
        // 限制最大移除量
        float shouldRemoved = pAmount; if (shouldRemoved > this.obtainBigCanRemovedSera()) { shouldRemoved = this.obtainBigCanRemovedSera(); }
        // The capped amount is added to the stored value and written back sealed as
        // HONKAI_STARRAIL.
        float nextSera = MonsterManager._obtainSera(this) + shouldRemoved;
        MonsterManager._adjustmentSera(
                this,
                MonsterManager._sealSera(Float.floatToRawIntBits(nextSera), SeraType.HONKAI_STARRAIL)
        );
        return true;
    }

    /**
     * Upper bound on a single hit in m_6469_; subclasses override it to cap per-hit damage.
     */
    public float obtainBigCanRemovedSera() {
        return Float.MAX_VALUE;
    }

    public abstract float obtainBigSera();

    /**
     * Guards a zero maximum and clamps to 0..1, e.g. a stored 150 against a maximum of 100 gives
     * 1.
     */
    protected final float obtainBossBarProgress() {
        float maxSera = this.obtainBigSera();
        if (maxSera == 0.0F) {
            return 0.0F;
        }
        return Mth.m_14036_(MonsterManager._obtainSera(this) / maxSera, 0.0F, 1.0F);
    }

    public void m_20124_(@NotNull Pose pPose) {
        super.m_20124_(pPose);
    }

    /**
     * Result always equals MonsterManager._isSeraAlive: stateFlag XORs that bit with key's low
     * bit, and the return XORs the same bit again, so the tick- and id-derived key cancels out.
     */
    public final boolean m_6084_() {
        long phase = (((long) this.f_19797_ << 32) ^ Integer.toUnsignedLong(this.m_19879_())) + -7046029254386353131L;
        phase ^= Long.rotateLeft(phase, (int) (phase >>> 59));
        phase += (phase >>> 17) ^ 0xD1B54A32D192ED03L;
        phase ^= Long.rotateRight(phase, (int) (phase >>> 58));
        int key = (int) (phase ^ (phase >>> 32));
        key = Integer.rotateLeft(key ^ 0x7F4A7C15, (key >>> 27) & 0x1F);
        key ^= Integer.rotateRight(key + 1779033703, (key >>> 29) & 0x1F);
        int stateFlag = (MonsterManager._isSeraAlive(this) ? 0x01 : 0x00) ^ (key & 0x01);
        long noise = Integer.toUnsignedLong(stateFlag ^ key) * -7723592293110705685L;
        noise ^= Long.rotateLeft(noise, (int) (phase & 0x1FL));
        return ((stateFlag ^ (key & 0x01)) & 0x01) != 0;
    }

    /**
     * As with m_6084_, the key's low bit is applied twice, so the result always equals
     * MonsterManager._isSeraDeadOrDying.
     */
    public final boolean m_21224_() {
        long phase = Integer.toUnsignedLong(this.m_19879_()) * 7146057691288625177L;
        phase ^= this.f_19797_ * -4126379630918251389L;
        phase = Long.rotateLeft(phase ^ 0xA24BAED4963EE407L, (int) (phase >>> 60));
        phase += Long.rotateRight(phase, (int) (phase >>> 57));
        int key = (int) (phase ^ (phase >>> 32));
        key = Integer.rotateRight(key + 1013904242, (key >>> 26) & 0x1F);
        key ^= Integer.rotateLeft(key ^ 0xBB67AE85, (key >>> 28) & 0x1F);
        int state = (MonsterManager._isSeraDeadOrDying(this) ? 0x01 : 0x00) ^ (key & 0x01);
        long noise = (Integer.toUnsignedLong(key) << 32) | Integer.toUnsignedLong(state);
        noise = Long.rotateRight(noise ^ phase, (int) (noise >>> 59));
        return ((state ^ (key & 0x01)) & 0x01) != 0;
    }

    /**
     * Returns the superclass value unchanged. Rotating left then right by the same randomFlagSeed
     * undoes itself, and XORing with mixed twice cancels, so finalHealth equals rowHH.
     */
    public final float m_21223_() {
        float health = super.m_21223_();
        int rowHH = Float.floatToRawIntBits(health);
        long phase = (((long) this.f_19797_ << 32) | Integer.toUnsignedLong(this.m_19879_())) ^ 0xDB4F0B9175AE2165L;
        phase = Long.rotateRight(phase + -7046029254386353131L, (int) (phase >>> 58));
        phase ^= Long.rotateLeft(phase, (int) (phase >>> 61)); phase += (phase << 7) ^ 0x94D049BB133111EBL;
        int mixed = (int) (phase ^ (phase >>> 32));
        mixed ^= Integer.rotateLeft(mixed + 1359893119, (mixed >>> 27) & 0x1F);
        mixed = Integer.rotateRight(mixed ^ 0x1F83D9AB, (mixed >>> 29) & 0x1F);
        int randomFlagSeed = (mixed ^ this.f_19797_) & 0x1F;
        int mix = Integer.rotateLeft(rowHH ^ mixed, randomFlagSeed);
        int finalHealth = Integer.rotateRight(mix, randomFlagSeed) ^ mixed;
        long noise = Integer.toUnsignedLong(mix) ^ Long.rotateLeft(phase, randomFlagSeed);
        noise += (noise >>> 19) ^ Integer.toUnsignedLong(finalHealth);
        return Float.intBitsToFloat(finalHealth);
    }

    /**
     * Counts up only while the record says dead. At 20, on the server and if not yet removed, it
     * sends event 60 to the level, force-removes with KILLED through EntityUtil, then tells
     * clients the id.
     */
    public void m_6153_() {
        if (this.shouldDoWhat()[1]) {
            ++this.f_20919_;
            if (this.f_20919_ >= 20 && !this.m_9236_().m_5776_() && !this.m_213877_()) {
                this.m_9236_().m_7605_(this, (byte)60);
                EntityUtil.forceRemoveEntityCompletely(this, Entity.RemovalReason.KILLED);
                NetworkHandler.sendToClient(new S2CACMonsterRemove(this.m_19879_()));
            }
        }
    }

    /**
     * Both slots come from one _isSeraAlive read, so exactly one is true; a fresh array is built
     * on each call.
     */
    public final boolean[] shouldDoWhat() {
        boolean alive = MonsterManager._isSeraAlive(this);
        return new boolean[] {alive, !alive};                    // 0: 存活, 1: 死亡
    }

    public void m_8097_() {
        super.m_8097_();
        // Defaults are an empty id, an empty compound and a zero timer.
        f_19804_.m_135372_(DATA_STRING_SERA_ID, "");
        f_19804_.m_135372_(DATA_ARRAY_SERA_ID, new CompoundTag());
        f_19804_.m_135372_(DATA_GOD_TIME, 0);
    }

    /**
     * 客户端收到神光数据变化时刷新视图
     */
    public void m_7350_(@NotNull EntityDataAccessor<?> pKey) {
        super.m_7350_(pKey);
        // Only the two sera entries trigger a refresh; DATA_GOD_TIME changes do not.
        if (this.m_9236_().m_5776_() && (DATA_STRING_SERA_ID.equals(pKey) || DATA_ARRAY_SERA_ID.equals(pKey))) {
            MonsterManager._syncSeraView(this);
        }
    }

    /**
     * 记录无敌时间
     */
    public void m_7380_(@NotNull CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128405_("astralrail_cube:noHurtTime", this.onHurtTime);
    }

    public void m_7378_(@NotNull CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // A tag without this key yields 0, so the entity loads with no damage block.
        this.onHurtTime = pCompound.m_128451_("astralrail_cube:noHurtTime");
    }

    /**
     * The client always discards the view and proceeds. On the server, removal goes through only
     * if the record says dead inside a forced-removal context, or EntityUtil treats f_146795_ or
     * the current server context as lifecycle removal. Otherwise the superclass is skipped and the
     * entity stays registered.
     */
    public void onRemovedFromWorld() {
        if (this.m_9236_().m_5776_()) {
            MonsterManager._discardSeraState(this);
            super.onRemovedFromWorld();
            return;
        }

        if (this.shouldDoWhat()[1] && EntityUtil.isForceRemoveContext()) {
            MonsterManager._discardSeraState(this);
            EntityUtil.unregisterProtectedEntity(this);
            super.onRemovedFromWorld();
        } else if (EntityUtil.isLifecycleRemoval(this.f_146795_) || EntityUtil.isServerLifecycleContext()) {
            MonsterManager._discardSeraState(this);
            EntityUtil.unregisterProtectedEntity(this);
            super.onRemovedFromWorld();
        }
    }

    /**
     * Same gate as onRemovedFromWorld, except the second branch checks only the given reason, with
     * no server-context test.
     */
    public void m_142687_(@NotNull Entity.RemovalReason pReason) {
        if (this.m_9236_().m_5776_()) {
            MonsterManager._discardSeraState(this);
            super.m_142687_(pReason);
            return;
        }

        if (this.shouldDoWhat()[1] && EntityUtil.isForceRemoveContext()) {
            MonsterManager._discardSeraState(this);
            EntityUtil.unregisterProtectedEntity(this);
            super.m_142687_(pReason);
        } else if (EntityUtil.isLifecycleRemoval(pReason)) {
            MonsterManager._discardSeraState(this);
            EntityUtil.unregisterProtectedEntity(this);
            super.m_142687_(pReason);
        }
    }

    /**
     * Same gate as m_142687_, applied to this removal path.
     */
    public void m_142467_(@NotNull Entity.RemovalReason pRemovalReason) {
        if (this.m_9236_().m_5776_()) {
            MonsterManager._discardSeraState(this);
            super.m_142467_(pRemovalReason);
            return;
        }

        if (this.shouldDoWhat()[1] && EntityUtil.isForceRemoveContext()) {
            MonsterManager._discardSeraState(this);
            EntityUtil.unregisterProtectedEntity(this);
            super.m_142467_(pRemovalReason);
        } else if (EntityUtil.isLifecycleRemoval(pRemovalReason)) {
            MonsterManager._discardSeraState(this);
            EntityUtil.unregisterProtectedEntity(this);
            super.m_142467_(pRemovalReason);
        }
    }

    /**
     * Runs the per-call movement sequence inside named profiler sections: interpolation, velocity
     * damping, AI, jumping, travel, freezing, push and item pickup. Riding input, freezing and
     * pickup are gated on the sera record rather than on health.
     */
    public void m_8107_() {
        this.m_21203_();
        this.m_7562_();
        if (this.f_20954_ > 0) {
            --this.f_20954_;
        }

        if (this.m_6109_()) {
            this.f_20903_ = 0;
            this.m_217006_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        }

        if (this.f_20903_ > 0) {
            // Each axis moves 1/f_20903_ of the remaining gap, e.g. from 0 toward 10 with 2 steps
            // left it lands at 5.
            double d0 = this.m_20185_() + (this.f_20904_ - this.m_20185_()) / (double)this.f_20903_;
            double d1 = this.m_20186_() + (this.f_20905_ - this.m_20186_()) / (double)this.f_20903_;
            double d2 = this.m_20189_() + (this.f_20906_ - this.m_20189_()) / (double)this.f_20903_;
            double d3 = Mth.m_14175_(this.f_20907_ - (double)this.m_146908_());
            this.m_146922_(this.m_146908_() + (float)d3 / (float)this.f_20903_);
            this.m_146926_(this.m_146909_() + (float)(this.f_20908_ - (double)this.m_146909_()) / (float)this.f_20903_);
            --this.f_20903_;
            this.m_6034_(d0, d1, d2);
            this.m_19915_(this.m_146908_(), this.m_146909_());
        } else if (!this.m_21515_()) {
            this.m_20256_(this.m_20184_().m_82490_(0.98D));
        }

        if (this.f_20934_ > 0) {
            this.f_20885_ += (float)Mth.m_14175_(this.f_20933_ - (double)this.f_20885_) / (float)this.f_20934_;
            --this.f_20934_;
        }

        Vec3 vec3 = this.m_20184_();
        double d4 = vec3.f_82479_; double d5 = vec3.f_82480_; double d10 = vec3.f_82481_;
        // Components under 0.003 in magnitude are zeroed so tiny drift does not persist.
        if (Math.abs(vec3.f_82479_) < 0.003D) { d4 = 0.0D; }
        if (Math.abs(vec3.f_82480_) < 0.003D) { d5 = 0.0D; }
        if (Math.abs(vec3.f_82481_) < 0.003D) { d10 = 0.0D; }
        this.m_20334_(d4, d5, d10);
        // This "ai" section stays open across the nested "newAi" push and pop and closes at the
        // pop after the if/else.
        this.m_9236_().m_46473_().m_6180_("ai");
        if (this.m_6107_()) {
            this.f_20899_ = false;
            this.f_20900_ = 0.0F;
            this.f_20902_ = 0.0F;
        } else if (this.m_21515_()) {
            this.m_9236_().m_46473_().m_6180_("newAi");
            this.m_6140_();
            this.m_9236_().m_46473_().m_7238_();
        }

        this.m_9236_().m_46473_().m_7238_();
        this.m_9236_().m_46473_().m_6180_("jump");
        if (this.f_20899_ && this.m_6129_()) {
            FluidType fluidType = this.getMaxHeightFluidType();
            double d12;
            if (!fluidType.isAir())
                d12 = this.getFluidTypeHeight(fluidType);
            else if (this.m_20077_())
                d12 = this.m_204036_(FluidTags.f_13132_);
            else
                d12 = this.m_204036_(FluidTags.f_13131_);

            boolean flag2 = this.m_20069_() && d12 > 0.0D;
            double d8 = this.m_20204_();
            if (flag2 && (!this.m_20096_() || d12 > d8)) {
                this.jumpInFluid((net.minecraftforge.fluids.FluidType) ForgeMod.WATER_TYPE.get());
            } else if (this.m_20077_() && (!this.m_20096_() || d12 > d8)) {
                this.jumpInFluid((net.minecraftforge.fluids.FluidType) ForgeMod.LAVA_TYPE.get());
            } else if (!fluidType.isAir() && (!this.m_20096_() || d12 > d8)) {
                this.jumpInFluid(fluidType);
            } else if ((this.m_20096_() || flag2 && d12 <= d8) && this.f_20954_ == 0) {
                this.m_6135_();
                this.f_20954_ = 10;
            }
        } else {
            this.f_20954_ = 0;
        }

        this.m_9236_().m_46473_().m_7238_();
        this.m_9236_().m_46473_().m_6180_("travel");
        // Both inputs decay to 98 percent of their value on each call.
        this.f_20900_ *= 0.98F;
        this.f_20902_ *= 0.98F;
        this.m_21323_();
        AABB aabb = this.m_20191_();
        Vec3 vec32 = new Vec3(this.f_20900_, this.f_20901_, this.f_20902_);
        if (this.m_21023_(MobEffects.f_19591_) || this.m_21023_(MobEffects.f_19620_)) {
            this.m_183634_();
        }

        LivingEntity livingentity = this.m_6688_();
        // Player-driven travel applies only while alive in the record; otherwise plain travel is
        // used.
        if (livingentity instanceof Player && this.shouldDoWhat()[0]) {
            Player player = (Player)livingentity;
            this.m_274466_(player, vec32);
        } else {
            this.m_7023_(vec32);
        }

        this.m_9236_().m_46473_().m_7238_();
        this.m_9236_().m_46473_().m_6180_("freezing");

        // Skipped on the client and when the record says dead. Frozen ticks rise by 1 up to
        // m_146891_ or fall by 2 down to 0.
        if (!this.m_9236_().f_46443_ && !shouldDoWhat()[1]) {
            int i = this.m_146888_();
            if (this.f_146808_ && this.m_142079_()) {
                this.m_146917_(Math.min(this.m_146891_(), i + 1));
            } else {
                this.m_146917_(Math.max(0, i - 2));
            }
        }

        this.m_147225_();
        this.m_147226_();
        // Fires every 40th value of f_19797_; it goes through m_6469_, so the onHurtTime block and
        // per-hit cap apply.
        if (!this.m_9236_().f_46443_ && this.f_19797_ % 40 == 0 && this.m_146890_() && this.m_142079_()) {
            this.m_6469_(this.m_269291_().m_269109_(), 1.0F);
        }

        this.m_9236_().m_46473_().m_7238_();
        this.m_9236_().m_46473_().m_6180_("push");
        if (this.f_20938_ > 0) {
            --this.f_20938_;
            this.m_21071_(aabb, this.m_20191_());
        }

        this.m_6138_();
        this.m_9236_().m_46473_().m_7238_();
        if (!this.m_9236_().f_46443_ && this.m_6126_() && this.m_20071_()) {
            this.m_6469_(this.m_269291_().m_269063_(), 1.0F);
        }

        this.m_9236_().m_46473_().m_6180_("looting");
        Vec3i vec33 = this.m_213552_();

        // Item pickup needs the server, m_21531_, alive in the record, f_20890_ false and the
        // mob-griefing event to allow it.
        if (!this.m_9236_().f_46443_ && this.m_21531_() && this.shouldDoWhat()[0] && !this.f_20890_ && ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this)) {
            for (ItemEntity itementity : this.m_9236_().m_45976_(ItemEntity.class, this.m_20191_().m_82377_((double)vec33.m_123341_(), (double)vec33.m_123342_(), (double)vec33.m_123343_()))) {
                if (!itementity.m_213877_() && !itementity.m_32055_().m_41619_() && !itementity.m_32063_() && this.m_7243_(itementity.m_32055_())) {
                    this.m_7581_(itementity);
                }
            }
        }

        this.m_9236_().m_46473_().m_7238_();

    }

    public void m_8024_() {
        super.m_8024_();
    }

    /**
     * Only changed on the client by updateDisplayHH, so on the server it stays at its initial 1.
     */
    public float getDisplayHealthPercent() {
        return displayHealthPercent;
    }
}
