// Stand-in for Minecraft's net.minecraft.world.entity.Entity (not the real game): plain state, only members this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiPredicate;
import javax.annotation.Nullable;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

public class Entity implements EntityAccess, net.minecraft.commands.CommandSource {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    public static final EntityDataAccessor<Byte> f_19805_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135027_);
    public static final EntityDataAccessor<Integer> f_19832_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> DATA_AIR_SUPPLY_ID = f_19832_;
    public static final EntityDataAccessor<Boolean> f_19828_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Integer> f_146800_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> DATA_TICKS_FROZEN = f_146800_;

    private final EntityType<?> type;
    public Level f_19853_;
    public int f_19848_;
    public UUID f_19820_ = UUID.randomUUID();
    public String f_19821_ = f_19820_.toString();
    public SynchedEntityData f_19804_;
    public RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    public int getTickCount() { return f_19797_; }
    public double f_19854_, f_19855_, f_19856_;
    public double f_19790_, f_19791_, f_19792_;
    public float f_19857_, f_19858_;
    public float f_19859_, f_19860_;
    public Vec3 f_19825_ = Vec3.f_82478_;
    public BlockPos f_19826_ = BlockPos.f_121853_;
    public ChunkPos f_185933_ = new ChunkPos(0, 0);
    public BlockState f_185934_;
    public Vec3 f_19827_ = Vec3.f_82478_;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    public EntityDimensions f_19815_;
    public float f_19816_;
    public boolean f_19794_, f_19803_ = true, f_19812_, f_19864_, f_19861_, f_19862_, f_19863_, f_19800_;
    public boolean f_146808_, f_146809_;
    public float f_19787_, f_19867_, f_19789_;
    public int f_19802_, f_19831_ = -1, f_19851_;
    public final Set<TagKey<Fluid>> f_19801_ = new HashSet<>();
    public Entity.RemovalReason f_146795_;
    public EntityInLevelCallback f_146801_ = EntityInLevelCallback.f_156799_;
    protected FluidType forgeFluidTypeOnEyes;
    private final Set<String> tags = new HashSet<>();
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private boolean noGravity, invulnerable, silent, glowing, customNameVisible;
    private Component customName;
    private Pose pose = Pose.STANDING;
    private CompoundTag persistentData;
    public boolean canUpdate = true;
    private boolean capsValid = true;
    public boolean isAddedToWorld;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.f_19848_ = ENTITY_COUNTER.incrementAndGet();
        this.f_19815_ = type != null ? type.m_20680_() : EntityDimensions.m_20398_(0.6F, 1.8F);
        this.f_19804_ = new SynchedEntityData(this);
        this.f_19804_.m_135372_(f_19805_, (byte) 0);
        this.f_19804_.m_135372_(f_19832_, 300);
        this.f_19804_.m_135372_(f_19828_, false);
        this.f_19804_.m_135372_(f_146800_, 0);
        this.m_8097_();
        this.m_6034_(0, 0, 0);
        this.f_19816_ = m_6380_(Pose.STANDING, f_19815_);
    }

    // ---- synched data / save ----
    protected void m_8097_() {}
    protected void m_7378_(CompoundTag tag) {}
    protected void m_7380_(CompoundTag tag) {}
    public SynchedEntityData m_20088_() { return f_19804_; }
    public SynchedEntityData getEntityData() { return f_19804_; }
    public void m_7350_(EntityDataAccessor<?> accessor) {}
    /**
     * Writes the position as separate X, Y and Z doubles and only the yaw as Rotation. Vanilla
     * writes a Pos list, Motion, a two-float Rotation and fields such as Air and Fire.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("X", m_20185_()); tag.m_128347_("Y", m_20186_()); tag.m_128347_("Z", m_20189_());
        tag.m_128362_("UUID", f_19820_);
        tag.m_128350_("Rotation", f_19857_);
        if (!tags.isEmpty()) {
            ListTag list = new ListTag();
            for (String s : tags) list.add(StringTag.m_129297_(s));
            tag.m_128365_("Tags", list);
        }
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }
    public CompoundTag saveWithoutId(CompoundTag tag) { return m_20240_(tag); }
    /**
     * Reads back only X, Y, Z, UUID and ForgeData. Tags, rotation and motion written by save are
     * not restored here, while vanilla loads them.
     */
    public void m_20258_(CompoundTag tag) {
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        if (tag.m_128403_("UUID")) m_20084_(tag.m_128342_("UUID"));
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }
    public void load(CompoundTag tag) { m_20258_(tag); }
    public CompoundTag serializeNBT() { return m_20240_(new CompoundTag()); }
    public void deserializeNBT(CompoundTag tag) { m_20258_(tag); }
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }
    public Set<String> m_19880_() { return tags; }
    public Set<String> getTags() { return tags; }
    public boolean m_20049_(String tag) { return tags.add(tag); }
    public boolean addTag(String tag) { return m_20049_(tag); }
    public boolean m_20137_(String tag) { return tags.remove(tag); }
    public boolean removeTag(String tag) { return m_20137_(tag); }

    // ---- identity ----
    public EntityType<?> m_6095_() { return type; }
    public EntityType<?> getType() { return type; }
    @Override public int m_19879_() { return f_19848_; }
    public int getId() { return f_19848_; }
    public void m_20234_(int id) { f_19848_ = id; }
    public void setId(int id) { f_19848_ = id; }
    @Override public UUID m_20148_() { return f_19820_; }
    public UUID getUUID() { return f_19820_; }
    public void m_20084_(UUID uuid) { f_19820_ = uuid; f_19821_ = uuid.toString(); }
    public void setUUID(UUID uuid) { m_20084_(uuid); }
    public String m_20149_() { return f_19821_; }
    public String getStringUUID() { return f_19821_; }
    public Component m_7755_() { return customName != null ? customName : (type != null ? type.m_20676_() : Component.m_237113_("entity")); }
    public Component getName() { return m_7755_(); }
    public Component m_5446_() { return m_7755_(); }
    public Component getDisplayName() { return m_5446_(); }
    public String m_6302_() { return m_7755_().getString(); }
    public String getScoreboardName() { return m_6302_(); }
    public void m_6593_(@Nullable Component name) { customName = name; }
    public void setCustomName(@Nullable Component name) { customName = name; }
    @Nullable public Component m_7770_() { return customName; }
    public boolean m_8077_() { return customName != null; }
    public void m_20340_(boolean visible) { customNameVisible = visible; }
    public boolean m_20151_() { return customNameVisible; }
    public Level m_9236_() { return f_19853_; }
    public Level level() { return f_19853_; }
    public void m_284535_(Level level) { f_19853_ = level; }
    @Nullable public MinecraftServer m_20194_() { return f_19853_ == null ? null : f_19853_.m_7654_(); }
    public MinecraftServer getServer() { return m_20194_(); }
    /**
     * With no level, this returns a fresh DamageSources instead of failing. Holders are shared
     * statically either way, so the sources compare the same.
     */
    public DamageSources m_269291_() { return f_19853_ != null ? f_19853_.m_269111_() : new DamageSources(); }
    public DamageSources damageSources() { return m_269291_(); }
    public RandomSource m_217043_() { return f_19796_; }
    public RandomSource getRandom() { return f_19796_; }

    // ---- position / movement ----
    public double m_20185_() { return f_19825_.x; }
    public double m_20186_() { return f_19825_.y; }
    public double m_20189_() { return f_19825_.z; }
    public double getX() { return m_20185_(); }
    public double getY() { return m_20186_(); }
    public double getZ() { return m_20189_(); }
    public double m_20227_(double scale) { return m_20186_() + f_19815_.f_20378_ * scale; }
    public double getY(double scale) { return m_20227_(scale); }
    public double m_20208_(double scale) { return m_20185_() + f_19815_.f_20377_ * (2.0 * f_19796_.m_188500_() - 1.0) * scale; }
    public double m_20262_(double scale) { return m_20189_() + f_19815_.f_20377_ * (2.0 * f_19796_.m_188500_() - 1.0) * scale; }
    public double m_20187_() { return m_20227_(f_19796_.m_188500_()); }
    public double m_20188_() { return m_20186_() + f_19816_; }
    public double getEyeY() { return m_20188_(); }
    public Vec3 m_20182_() { return f_19825_; }
    public Vec3 position() { return f_19825_; }
    public BlockPos m_20183_() { return f_19826_; }
    public BlockPos blockPosition() { return f_19826_; }
    public BlockPos m_20097_() { return new BlockPos(f_19826_.m_123341_(), (int) Math.floor(m_20186_() - 0.2), f_19826_.m_123343_()); }
    public ChunkPos m_146902_() { return f_185933_; }
    public Vec3 m_20318_(float partial) {
        return new Vec3(f_19790_ + (m_20185_() - f_19790_) * partial, f_19791_ + (m_20186_() - f_19791_) * partial, f_19792_ + (m_20189_() - f_19792_) * partial);
    }
    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }
    public Vec3 getEyePosition() { return m_146892_(); }
    public Vec3 m_20299_(float partial) { return m_20318_(partial).m_82520_(0, f_19816_, 0); }
    public Vec3 getEyePosition(float partial) { return m_20299_(partial); }
    public void m_20343_(double x, double y, double z) {
        f_19825_ = new Vec3(x, y, z);
        BlockPos bp = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        if (!bp.equals(f_19826_)) { f_19826_ = bp; f_185934_ = null; f_185933_ = new ChunkPos(bp); }
        f_146801_.m_142044_();
    }
    public void setPosRaw(double x, double y, double z) { m_20343_(x, y, z); }
    public void m_6034_(double x, double y, double z) { m_20343_(x, y, z); m_20011_(m_142242_()); }
    public void setPos(double x, double y, double z) { m_6034_(x, y, z); }
    public void m_146884_(Vec3 pos) { m_6034_(pos.x, pos.y, pos.z); }
    public void setPos(Vec3 pos) { m_146884_(pos); }
    public void m_146867_() { m_6034_(m_20185_(), m_20186_(), m_20189_()); }
    public void m_20035_(BlockPos pos, float yRot, float xRot) { m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, xRot); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        f_19854_ = f_19790_ = x; f_19855_ = f_19791_ = y; f_19856_ = f_19792_ = z;
        m_146922_(yRot); m_146926_(xRot); f_19859_ = yRot; f_19860_ = xRot;
        m_6034_(x, y, z);
    }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { m_7678_(x, y, z, yRot, xRot); }
    public void m_20219_(Vec3 v) { m_7678_(v.x, v.y, v.z, f_19857_, f_19858_); }
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, f_19857_, f_19858_); }
    public void teleportTo(double x, double y, double z) { m_6021_(x, y, z); }
    public void m_20324_(double x, double y, double z) { m_6021_(x, y, z); }
    public void m_6027_(double x, double y, double z) { m_6021_(x, y, z); }
    public Vec3 m_20184_() { return f_19827_; }
    public Vec3 getDeltaMovement() { return f_19827_; }
    public void m_20256_(Vec3 v) { f_19827_ = v; }
    public void setDeltaMovement(Vec3 v) { f_19827_ = v; }
    public void m_20334_(double x, double y, double z) { f_19827_ = new Vec3(x, y, z); }
    public void setDeltaMovement(double x, double y, double z) { m_20334_(x, y, z); }
    public void m_246865_(Vec3 v) { f_19827_ = f_19827_.m_82549_(v); }
    public void m_5997_(double x, double y, double z) { f_19827_ = f_19827_.m_82520_(x, y, z); f_19812_ = true; }
    public void push(double x, double y, double z) { m_5997_(x, y, z); }
    /** move(type, motion): moves freely, except that a downward move stops on top of the first non-air block below. */
    public void m_6478_(MoverType type, Vec3 motion) {
        double dy = motion.y;
        if (!f_19794_ && dy < 0 && f_19853_ != null) {
            double startY = m_20186_(), endY = startY + dy;
            int x = (int) Math.floor(m_20185_()), z = (int) Math.floor(m_20189_());
            for (int by = (int) Math.floor(startY - 1.0E-7); by >= (int) Math.floor(endY); by--) {
                BlockState st = f_19853_.m_8055_(new BlockPos(x, by, z));
                if (st != null && !st.m_60795_()) { dy = Math.min(0.0, by + 1 - startY); break; }
            }
        }
        f_19863_ = dy != motion.y;
        f_19861_ = f_19863_ && motion.y < 0;
        m_6034_(m_20185_() + motion.x, m_20186_() + dy, m_20189_() + motion.z);
        if (f_19863_) f_19827_ = new Vec3(f_19827_.x, 0.0, f_19827_.z);
    }
    public void move(MoverType type, Vec3 motion) { m_6478_(type, motion); }
    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? m_146892_() : m_20182_();
        double dx = target.x - from.x, dy = target.y - from.y, dz = target.z - from.z;
        double h = Math.sqrt(dx * dx + dz * dz);
        m_146926_((float) (-(Math.atan2(dy, h) * 57.2957763671875)));
        m_146922_((float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0F);
    }
    public float m_146908_() { return f_19857_; }
    public float m_146909_() { return f_19858_; }
    public float getYRot() { return f_19857_; }
    public float getXRot() { return f_19858_; }
    public void m_146922_(float y) { f_19857_ = y; }
    public void m_146926_(float x) { f_19858_ = x; }
    public void setYRot(float y) { f_19857_ = y; }
    public void setXRot(float x) { f_19858_ = x; }
    protected void m_19915_(float yRot, float xRot) { m_146922_(yRot % 360.0F); m_146926_(xRot % 360.0F); }
    public float m_6080_() { return 0.0F; }
    public float getYHeadRot() { return m_6080_(); }
    public void m_5616_(float rot) {}
    public void m_5618_(float rot) {}
    public Vec3 m_20154_() { return m_20252_(1.0F); }
    public Vec3 getLookAngle() { return m_20154_(); }
    /**
     * The partial tick is ignored and the current rotation is used. Vanilla interpolates between
     * the previous and current rotation.
     */
    public Vec3 m_20252_(float partial) { return Vec3.m_82498_(m_146909_(), m_146908_()); }
    public Vec3 getViewVector(float partial) { return m_20252_(partial); }
    public Vec3 m_20156_() { return Vec3.m_82498_(0.0F, m_146908_()); }
    public float m_20270_(Entity o) { return (float) Math.sqrt(m_20280_(o)); }
    public float distanceTo(Entity o) { return m_20270_(o); }
    public double m_20280_(Entity o) { return f_19825_.m_82557_(o.f_19825_); }
    public double distanceToSqr(Entity o) { return m_20280_(o); }
    public double m_20275_(double x, double y, double z) { return f_19825_.m_82531_(x, y, z); }
    public double m_20238_(Vec3 v) { return f_19825_.m_82557_(v); }
    public boolean m_20096_() { return f_19861_; }
    public boolean onGround() { return f_19861_; }
    public void m_6853_(boolean onGround) { f_19861_ = onGround; }

    // ---- size / box ----
    @Override public AABB m_20191_() { return bb; }
    public AABB getBoundingBox() { return bb; }
    public void m_20011_(AABB box) { bb = box; }
    public void setBoundingBox(AABB box) { bb = box; }
    public AABB m_142242_() { return f_19815_.m_20393_(m_20185_(), m_20186_(), m_20189_()); }
    public AABB m_6921_() { return bb.m_82400_(0.5); }
    public boolean m_6783_(double distance) { return true; }
    public EntityDimensions m_6972_(Pose pose) { return type != null ? type.m_20680_() : f_19815_; }
    public float m_6380_(Pose pose, EntityDimensions dims) { return dims.f_20378_ * 0.85F; }
    public void m_6210_() { f_19815_ = m_6972_(pose); f_19816_ = m_6380_(pose, f_19815_); m_20011_(m_142242_()); }
    public void refreshDimensions() { m_6210_(); }
    public float m_20205_() { return f_19815_.f_20377_; }
    public float m_20206_() { return f_19815_.f_20378_; }
    public float getBbWidth() { return m_20205_(); }
    public float getBbHeight() { return m_20206_(); }
    public float m_20192_() { return f_19816_; }
    public float getEyeHeight() { return f_19816_; }
    public double m_20204_() { return f_19816_ < 0.4 ? 0.0 : 0.4; }
    public Pose m_20089_() { return pose; }
    public Pose getPose() { return pose; }
    public void m_20124_(Pose pose) { this.pose = pose; }
    public void setPose(Pose pose) { this.pose = pose; }

    // ---- flags ----
    public boolean m_20068_() { return noGravity; }
    public boolean isNoGravity() { return noGravity; }
    public void m_20242_(boolean b) { noGravity = b; }
    public void setNoGravity(boolean b) { noGravity = b; }
    public boolean m_20147_() { return invulnerable; }
    public boolean isInvulnerable() { return invulnerable; }
    public void m_20331_(boolean b) { invulnerable = b; }
    public void setInvulnerable(boolean b) { invulnerable = b; }
    /**
     * The two keys f_286979_ and f_268724_ are tested directly. Vanilla tests the
     * bypasses_invulnerability tag instead, which data can extend.
     */
    public boolean m_6673_(DamageSource source) { return m_213877_() || invulnerable && !source.m_7986_() && !source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_286979_) && !source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268724_); }
    public boolean isInvulnerableTo(DamageSource source) { return m_6673_(source); }
    public boolean m_20067_() { return silent; }
    public boolean isSilent() { return silent; }
    public void m_20225_(boolean b) { silent = b; }
    public void setSilent(boolean b) { silent = b; }
    public boolean m_20145_() { return getSharedFlag(5); }
    public boolean isInvisible() { return m_20145_(); }
    public void m_6842_(boolean b) { setSharedFlag(5, b); }
    public void setInvisible(boolean b) { m_6842_(b); }
    public boolean m_142038_() { return glowing; }
    public void m_146915_(boolean b) { glowing = b; }
    public void setGlowingTag(boolean b) { glowing = b; }
    /**
     * Fire immunity is not consulted, so a fire-immune type with f_19831_ above 0 still counts as
     * burning. In vanilla, an immune entity is never reported as on fire, and the shared flag
     * counts only on the client.
     */
    public boolean m_6060_() { return f_19831_ > 0 || getSharedFlag(0); }
    public boolean isOnFire() { return m_6060_(); }
    public void m_146868_(boolean b) { setSharedFlag(0, b); }
    public void m_20254_(int seconds) { if (f_19831_ < seconds * 20) f_19831_ = seconds * 20; }
    public void setSecondsOnFire(int seconds) { m_20254_(seconds); }
    public void m_7311_(int ticks) { f_19831_ = ticks; }
    public int m_20094_() { return f_19831_; }
    public void m_20095_() { m_7311_(0); }
    public void clearFire() { m_20095_(); }
    public boolean m_5825_() { return type != null && type.m_20672_(); }
    public boolean fireImmune() { return m_5825_(); }
    public void m_20093_() { if (!m_5825_()) m_20254_(15); }
    public void m_252836_() { m_20095_(); }
    public boolean m_20163_() { return getSharedFlag(1); }
    public boolean m_6144_() { return getSharedFlag(1); }
    public boolean isShiftKeyDown() { return m_6144_(); }
    public void m_20260_(boolean b) { setSharedFlag(1, b); }
    public boolean m_20142_() { return getSharedFlag(3); }
    public boolean isSprinting() { return m_20142_(); }
    public void m_6858_(boolean b) { setSharedFlag(3, b); }
    public boolean m_6069_() { return getSharedFlag(4); }
    public void m_20282_(boolean b) { setSharedFlag(4, b); }
    protected boolean getSharedFlag(int i) { return (f_19804_.m_135370_(f_19805_) & 1 << i) != 0; }
    protected void setSharedFlag(int i, boolean b) {
        byte v = f_19804_.m_135370_(f_19805_);
        f_19804_.m_135381_(f_19805_, (byte) (b ? v | 1 << i : v & ~(1 << i)));
    }
    /**
     * Water, lava and eye-in-fluid checks always give false here, as do the Forge fluid queries
     * below. Vanilla computes them from fluid contact each tick, so no code path here ever sees an
     * entity in a fluid.
     */
    public boolean m_20069_() { return false; }
    public boolean isInWater() { return m_20069_(); }
    public boolean m_20077_() { return false; }
    public boolean isInLava() { return m_20077_(); }
    public boolean m_20071_() { return m_20069_(); }
    public boolean m_5842_() { return false; }
    public boolean m_204029_(TagKey<Fluid> tag) { return f_19801_.contains(tag); }
    public boolean m_20073_() { return false; }
    public void m_20076_() {}
    public boolean m_5843_() { return false; }
    public void m_5844_() {}
    public void m_20157_() {}
    /**
     * The fixed -128 threshold applies in every level. Vanilla uses the level's minimum build
     * height minus 64, which equals -128 only where the floor is -64.
     */
    public void m_146871_() { if (m_20186_() < -128) m_6088_(); }
    public void m_6088_() { m_146870_(); }
    public void m_146912_() {}
    public boolean m_5830_() { return false; }
    public boolean m_5833_() { return false; }
    public boolean isSpectator() { return m_5833_(); }
    public boolean m_6087_() { return false; }
    public boolean isPickable() { return m_6087_(); }
    public boolean m_6094_() { return false; }
    public boolean isPushable() { return m_6094_(); }
    public boolean m_6097_() { return true; }
    public boolean isAttackable() { return m_6097_(); }
    public boolean m_7307_(Entity other) { return false; }
    public boolean isAlliedTo(Entity other) { return m_7307_(other); }
    public boolean m_6084_() { return !m_213877_(); }
    public boolean isAlive() { return m_6084_(); }
    public int m_20146_() { return f_19804_.m_135370_(f_19832_); }
    public int getAirSupply() { return m_20146_(); }
    public void m_20301_(int air) { f_19804_.m_135381_(f_19832_, air); }
    public void setAirSupply(int air) { m_20301_(air); }
    public int m_6062_() { return 300; }
    public int getMaxAirSupply() { return m_6062_(); }
    public int m_146888_() { return f_19804_.m_135370_(f_146800_); }
    public int getTicksFrozen() { return m_146888_(); }
    public void m_146917_(int t) { f_19804_.m_135381_(f_146800_, t); }
    public void setTicksFrozen(int t) { m_146917_(t); }
    public int m_146891_() { return 140; }
    public boolean m_146890_() { return m_146888_() >= m_146891_(); }
    public boolean m_142079_() { return true; }
    public boolean canFreeze() { return m_142079_(); }
    public void m_146850_(GameEvent event) {}
    public void gameEvent(GameEvent event) {}

    // ---- Forge fluid extensions ----
    public boolean isInFluidType(BiPredicate<FluidType, Double> predicate) { return false; }
    public boolean canFluidExtinguish(FluidType type) { return true; }
    public float getFluidFallDistanceModifier(FluidType type) { return 0.5F; }
    public FluidType getEyeInFluidType() { return forgeFluidTypeOnEyes != null ? forgeFluidTypeOnEyes : net.minecraftforge.common.ForgeMod.EMPTY_TYPE.get(); }
    public FluidType getMaxHeightFluidType() { return getEyeInFluidType(); }
    public double getFluidTypeHeight(FluidType type) { return 0.0; }
    public boolean isInFluidType() { return false; }
    public double m_204036_(TagKey<Fluid> tag) { return 0.0; }
    public double getFluidHeight(TagKey<Fluid> tag) { return m_204036_(tag); }

    // ---- passengers ----
    public List<Entity> m_20197_() { return passengers; }
    public List<Entity> getPassengers() { return passengers; }
    @Nullable public Entity m_20202_() { return vehicle; }
    @Nullable public Entity getVehicle() { return vehicle; }
    public boolean m_20159_() { return vehicle != null; }
    public boolean isPassenger() { return m_20159_(); }
    public boolean m_20160_() { return !passengers.isEmpty(); }
    public boolean m_7341_(Entity vehicle) { return true; }
    /**
     * There is no check that the vehicle accepts passengers or that riding would form a loop.
     * Riding the current vehicle again detaches, reattaches and returns true, where vanilla
     * returns false.
     */
    public boolean m_20329_(Entity v) {
        if (v == this || !m_7341_(v)) return false;
        m_8127_(); vehicle = v; v.passengers.add(this); return true;
    }
    public boolean startRiding(Entity v) { return m_20329_(v); }
    public void m_8127_() { if (vehicle != null) { vehicle.passengers.remove(this); vehicle = null; } }
    public void stopRiding() { m_8127_(); }
    public void m_20153_() { new ArrayList<>(passengers).forEach(Entity::m_8127_); }
    public void ejectPassengers() { m_20153_(); }
    public void m_6083_() {}
    public boolean m_214076_(net.minecraft.server.level.ServerLevel level, LivingEntity killed) { return true; }
    public boolean killedEntity(net.minecraft.server.level.ServerLevel level, LivingEntity killed) { return m_214076_(level, killed); }
    public void m_6053_(float yaw) {}

    // ---- life cycle ----
    public void m_8119_() { m_6075_(); }
    public void tick() { m_8119_(); }
    /**
     * Only the current position and rotation are copied into the previous fields, f_19851_ is
     * counted down and the below-world check runs. Fire, water, lava, freezing and portals are not
     * ticked, so f_19831_ never falls by itself, unlike in vanilla.
     */
    public void m_6075_() {
        f_19790_ = f_19854_ = m_20185_(); f_19791_ = f_19855_ = m_20186_(); f_19792_ = f_19856_ = m_20189_();
        f_19859_ = f_19857_; f_19860_ = f_19858_;
        if (f_19851_ > 0) f_19851_--;
        m_146871_();
        f_19803_ = false;
    }
    public void baseTick() { m_6075_(); }
    public boolean m_6469_(DamageSource source, float amount) { if (m_6673_(source)) return false; f_19864_ = true; return false; }
    public boolean hurt(DamageSource source, float amount) { return m_6469_(source, amount); }
    public void m_6074_() { m_142687_(Entity.RemovalReason.KILLED); }
    public void kill() { m_6074_(); }
    public void m_146870_() { m_142687_(Entity.RemovalReason.DISCARDED); }
    public void discard() { m_146870_(); }
    public void m_142687_(Entity.RemovalReason reason) { m_142467_(reason); }
    public void remove(Entity.RemovalReason reason) { m_142687_(reason); }
    public void m_142467_(Entity.RemovalReason reason) {
        if (f_146795_ == null) f_146795_ = reason;
        if (f_146795_.m_146965_()) m_8127_();
        m_20197_().forEach(Entity::m_8127_);
        f_146801_.m_142472_(reason);
    }
    public void setRemoved(Entity.RemovalReason reason) { m_142467_(reason); }
    public void unsetRemoved() { f_146795_ = null; }
    public boolean m_213877_() { return f_146795_ != null; }
    public boolean isRemoved() { return m_213877_(); }
    @Nullable public Entity.RemovalReason m_146911_() { return f_146795_; }
    @Nullable public Entity.RemovalReason getRemovalReason() { return f_146795_; }
    public void m_141960_(EntityInLevelCallback cb) { f_146801_ = cb; }
    public void setLevelCallback(EntityInLevelCallback cb) { f_146801_ = cb; }
    public void m_6452_(net.minecraft.server.level.ServerPlayer player) {}
    public void m_6457_(net.minecraft.server.level.ServerPlayer player) {}
    public Packet<ClientGamePacketListener> m_5654_() { return null; }
    public Packet<ClientGamePacketListener> getAddEntityPacket() { return m_5654_(); }
    public void m_141965_(net.minecraft.network.protocol.game.ClientboundAddEntityPacket packet) {}
    /**
     * Only the level reference is switched and the same object is returned. Vanilla builds a copy
     * in the target level and removes the original with CHANGED_DIMENSION.
     */
    @Nullable public Entity m_5489_(net.minecraft.server.level.ServerLevel level) { f_19853_ = level; return this; }
    @Nullable public Entity changeDimension(net.minecraft.server.level.ServerLevel level) { return m_5489_(level); }
    public void m_7334_(Entity other) {}
    public void m_7324_(Entity other) {}
    public void m_6123_(net.minecraft.world.entity.player.Player player) {}
    public void m_7822_(byte id) {}
    public void handleEntityEvent(byte id) { m_7822_(id); }

    // ---- command source ----
    @Override public void m_213846_(Component message) {}
    public void sendSystemMessage(Component message) { m_213846_(message); }
    @Override public boolean m_6999_() { return false; }
    @Override public boolean m_7028_() { return false; }
    @Override public boolean m_6102_() { return false; }
    public boolean m_6047_() { return m_20089_() == Pose.CROUCHING; }
    public boolean isCrouching() { return m_6047_(); }
    public float m_278726_() { return m_20206_() + 0.5F; }

    // ---- sound ----
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    public SoundSource getSoundSource() { return m_5720_(); }
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent && f_19853_ != null) f_19853_.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }
    public void playSound(SoundEvent sound, float volume, float pitch) { m_5496_(sound, volume, pitch); }
    public void m_216990_(SoundEvent sound) { if (sound != null) m_5496_(sound, 1.0F, 1.0F); }
    public void playSound(SoundEvent sound) { m_216990_(sound); }

    // ---- Forge entity extensions ----
    public boolean canUpdate() { return canUpdate; }
    public void canUpdate(boolean value) { canUpdate = value; }
    public boolean isAddedToWorld() { return isAddedToWorld; }
    public void setAddedToWorld(boolean b) { isAddedToWorld = b; }
    public void onAddedToWorld() { isAddedToWorld = true; }
    public void onRemovedFromWorld() { isAddedToWorld = false; }
    public void revive() { unsetRemoved(); reviveCaps(); }
    public void invalidateCaps() { capsValid = false; }
    public void reviveCaps() { capsValid = true; }
    public boolean areCapsCompatible(Entity other) { return true; }
    public boolean isMultipartEntity() { return false; }
    public float getStepHeight() { return f_19793_; }
    public float f_19793_ = 0.6F;
    public void m_274367_(float h) { f_19793_ = h; }
    public void setMaxUpStep(float h) { f_19793_ = h; }
    public float m_274421_() { return f_19793_; }

    public enum RemovalReason {
        KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true), UNLOADED_WITH_PLAYER(false, false), CHANGED_DIMENSION(false, false);

        private final boolean destroy, save;

        RemovalReason(boolean destroy, boolean save) { this.destroy = destroy; this.save = save; }

        public boolean m_146965_() { return destroy; }
        public boolean shouldDestroy() { return destroy; }
        public boolean m_146966_() { return save; }
        public boolean shouldSave() { return save; }
    }

    @Override public String toString() { return getClass().getSimpleName() + "[id=" + f_19848_ + ", " + f_19825_ + "]"; }
}
