// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity (not the real game): health in the synched data,
// attributes, effects, equipment and a plain hurt/die path that fires Forge's living events; only members this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.fluids.FluidType;

public class LivingEntity extends Entity {
    public static final EntityDataAccessor<Byte> f_20909_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135027_);
    public static final EntityDataAccessor<Float> f_20961_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    public static final EntityDataAccessor<Float> DATA_HEALTH_ID = f_20961_;
    public static final EntityDataAccessor<Integer> f_20940_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> f_20941_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135028_);

    private final AttributeMap attributes;
    private final CombatTracker combatTracker = new CombatTracker(this);
    public final Map<MobEffect, MobEffectInstance> f_20945_ = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    public float f_20892_, f_20893_, f_20894_, f_20895_;
    public float f_20920_, f_20921_;
    public float f_20900_, f_20901_, f_20902_;
    public boolean f_20899_, f_20890_, f_20911_;
    public int f_20916_, hurtTime, f_20917_, f_20919_, deathTime, f_20926_, f_20891_, f_20889_, f_20950_, f_20937_, f_20938_, f_20954_;
    public int f_20914_, f_20915_, f_20903_, f_20934_, f_20912_;
    public double f_20904_, f_20905_, f_20906_, f_20907_, f_20908_, f_20933_;
    @Nullable public Player f_20888_;
    @Nullable public LivingEntity f_20949_;
    @Nullable public LivingEntity f_20951_;
    @Nullable public BlockPos f_20956_;
    @Nullable public DamageSource f_20952_;
    public long f_20953_;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    private float absorption;
    private Optional<BlockPos> sleepingPos = Optional.empty();

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = type == null ? null : DefaultAttributes.m_22297_(type);
        this.attributes = new AttributeMap(supplier != null ? supplier : m_21183_().m_22265_());
        this.f_19804_.m_135381_(f_20961_, (float) m_21133_(Attributes.f_22276_));
        this.f_20883_ = this.f_20885_ = this.f_19857_;
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }
    public static AttributeSupplier.Builder createLivingAttributes() { return m_21183_(); }

    @Override public void m_8097_() {
        f_19804_.m_135372_(f_20909_, (byte) 0);
        f_19804_.m_135372_(f_20961_, 1.0F);
        f_19804_.m_135372_(f_20940_, 0);
        f_19804_.m_135372_(f_20941_, 0);
    }
    @Override public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        absorption = tag.m_128457_("AbsorptionAmount");
        f_20916_ = tag.m_128448_("HurtTime");
        f_20919_ = tag.m_128448_("DeathTime");
    }
    @Override public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", m_21223_());
        tag.m_128350_("AbsorptionAmount", absorption);
        tag.m_128376_("HurtTime", (short) f_20916_);
        tag.m_128376_("DeathTime", (short) f_20919_);
    }

    // ---- health ----
    public float m_21223_() { return f_19804_.m_135370_(f_20961_); }
    public float getHealth() { return m_21223_(); }
    public void m_21153_(float health) { f_19804_.m_135381_(f_20961_, Math.max(0.0F, Math.min(health, m_21233_()))); }
    public void setHealth(float health) { m_21153_(health); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public float getMaxHealth() { return m_21233_(); }
    /**
     * Heals without firing Forge's living-heal event, which Minecraft with Forge fires first and
     * which can change or cancel the amount.
     */
    public void m_5634_(float amount) { float h = m_21223_(); if (h > 0.0F) m_21153_(h + amount); }
    public void heal(float amount) { m_5634_(amount); }
    public boolean m_21224_() { return m_21223_() <= 0.0F; }
    public boolean isDeadOrDying() { return m_21224_(); }
    @Override public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }
    public float m_6103_() { return absorption; }
    public float getAbsorptionAmount() { return absorption; }
    public void m_7911_(float amount) { absorption = Math.max(0.0F, amount); }
    public void setAbsorptionAmount(float amount) { m_7911_(amount); }
    public int m_21230_() { return (int) Math.floor(m_21133_(Attributes.f_22284_)); }
    public int getArmorValue() { return m_21230_(); }

    // ---- damage ----
    @Override public boolean m_6469_(DamageSource source, float amount) {
        // Only invulnerability and death stop a hit in this stub: unlike Minecraft there is no
        // invulnerability-frame check, shield block, fire-resistance check, knockback or hurt
        // sound, so two hits in one tick both apply in full.
        if (m_6673_(source) || m_21224_()) return false;
        if (!ForgeHooks.onLivingAttack(this, source, amount)) return false;
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity le) m_6703_(le);
        if (attacker instanceof Player p) { f_20888_ = p; f_20889_ = 100; }
        f_20917_ = f_20916_ = hurtTime = 10;
        f_19864_ = true;
        m_6475_(source, amount);
        f_20952_ = source;
        f_20953_ = f_19797_;
        if (m_21224_()) m_6667_(source);
        return true;
    }
    public void m_6475_(DamageSource source, float amount) {
        amount = ForgeHooks.onLivingHurt(this, source, amount);
        if (amount <= 0) return;
        amount = m_21161_(source, amount);
        amount = m_6515_(source, amount);
        float afterAbsorb = Math.max(amount - m_6103_(), 0.0F);
        m_7911_(Math.max(m_6103_() - amount, 0.0F));
        afterAbsorb = ForgeHooks.onLivingDamage(this, source, afterAbsorb);
        if (afterAbsorb != 0.0F) {
            combatTracker.m_289194_(source, afterAbsorb);
            m_21153_(m_21223_() - afterAbsorb);
        }
    }
    /**
     * Armor reduces every source here, including ones Minecraft lets bypass armor, and no armor
     * item is damaged.
     */
    public float m_21161_(DamageSource source, float amount) {
        return CombatRules.m_19272_(amount, (float) m_21230_(), (float) m_21133_(Attributes.f_22285_));
    }
    /**
     * Only the Resistance effect is used, on every source, while Minecraft skips it for sources
     * that bypass effects or resistance and also applies protection enchantments. Each level cuts
     * 20%, so amplifier 4 gives amount * (25 - 5 * 5) / 25 = 0.
     */
    public float m_6515_(DamageSource source, float amount) {
        MobEffectInstance res = m_21124_(MobEffects.f_19606_);
        if (res != null) amount = Math.max(amount * (25 - (res.m_19564_() + 1) * 5) / 25.0F, 0.0F);
        return amount;
    }
    public void m_6472_(DamageSource source, float amount) {}
    public void m_7909_(float amount) {}
    public void m_6728_(LivingEntity attacker) {}
    public boolean m_21275_(DamageSource source) { return false; }
    public boolean isDamageSourceBlocked(DamageSource source) { return m_21275_(source); }
    /**
     * Death only sets the dead flag and the dying pose, while Minecraft also drops loot, credits
     * the killer and broadcasts the death.
     */
    public void m_6667_(DamageSource source) {
        if (ForgeHooks.onLivingDeath(this, source)) return;
        if (m_213877_() || f_20890_) return;
        f_20890_ = true;
        m_20124_(Pose.DYING);
    }
    public void die(DamageSource source) { m_6667_(source); }
    /** kill(): a generic-kill hit of unlimited size; when that leaves the entity dead it is removed as KILLED. */
    @Override public void m_6074_() {
        m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE);
        if (m_21224_() && !m_213877_()) m_142687_(Entity.RemovalReason.KILLED);
    }
    public void m_6153_() {
        ++f_20919_; deathTime = f_20919_;
        if (f_20919_ >= 20 && !m_213877_()) m_142687_(Entity.RemovalReason.KILLED);
    }
    @Nullable public DamageSource m_21225_() { return f_20952_; }
    @Nullable public DamageSource getLastDamageSource() { return m_21225_(); }
    public CombatTracker m_21231_() { return combatTracker; }
    public CombatTracker getCombatTracker() { return combatTracker; }
    @Nullable public LivingEntity m_21188_() { return f_20949_; }
    @Nullable public LivingEntity getLastHurtByMob() { return f_20949_; }
    public int m_21213_() { return f_20950_; }
    public void m_6703_(@Nullable LivingEntity mob) { f_20949_ = mob; f_20950_ = f_19797_; }
    public void setLastHurtByMob(@Nullable LivingEntity mob) { m_6703_(mob); }
    public void m_6598_(@Nullable Player player) { f_20888_ = player; f_20889_ = f_19797_; }
    public void setLastHurtByPlayer(@Nullable Player player) { m_6598_(player); }
    @Nullable public LivingEntity m_21214_() { return f_20951_; }
    public void m_21335_(Entity e) { f_20951_ = e instanceof LivingEntity le ? le : null; }
    @Nullable public LivingEntity m_21232_() { return f_20888_ != null ? f_20888_ : f_20949_; }
    /**
     * No Forge knockback event fires and no impulse flag is set, unlike Minecraft.
     */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0) return;
        Vec3 v = m_20184_(), d = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        m_20334_(v.x / 2.0 - d.x, m_20096_() ? Math.min(0.4, v.y / 2.0 + strength) : v.y, v.z / 2.0 - d.z);
    }
    public void knockback(double strength, double x, double z) { m_147240_(strength, x, z); }
    public int m_213860_() { return 0; }
    public void m_6668_(DamageSource source) {}
    public void dropAllDeathLoot(DamageSource source) { m_6668_(source); }
    public boolean m_217046_() { return false; }
    public boolean m_6124_() { return false; }
    public boolean m_6149_() { return !m_6162_(); }
    public void m_269405_(double x, double z) {}
    @Override public void m_6053_(float yaw) { f_20917_ = f_20916_ = hurtTime = 10; }
    public void m_6677_(DamageSource source) { SoundEvent s = m_7975_(source); if (s != null) m_5496_(s, m_6121_(), m_6100_()); }
    public InteractionHand m_7655_() { return InteractionHand.MAIN_HAND; }
    public InteractionHand getUsedItemHand() { return m_7655_(); }
    public int getExperienceReward() { return m_213860_(); }

    // ---- attributes ----
    public AttributeMap m_21204_() { return attributes; }
    public AttributeMap getAttributes() { return attributes; }
    @Nullable public AttributeInstance m_21051_(Attribute a) { return attributes.m_22146_(a); }
    @Nullable public AttributeInstance getAttribute(Attribute a) { return m_21051_(a); }
    public double m_21133_(Attribute a) { return attributes.m_22181_(a); }
    public double getAttributeValue(Attribute a) { return m_21133_(a); }
    public double m_21172_(Attribute a) { return attributes.m_22185_(a); }
    public double getAttributeBaseValue(Attribute a) { return m_21172_(a); }

    // ---- effects ----
    public boolean m_21023_(MobEffect e) { return f_20945_.containsKey(e); }
    public boolean hasEffect(MobEffect e) { return m_21023_(e); }
    @Nullable public MobEffectInstance m_21124_(MobEffect e) { return f_20945_.get(e); }
    @Nullable public MobEffectInstance getEffect(MobEffect e) { return m_21124_(e); }
    public Collection<MobEffectInstance> m_21220_() { return f_20945_.values(); }
    public Collection<MobEffectInstance> getActiveEffects() { return m_21220_(); }
    public Map<MobEffect, MobEffectInstance> m_21221_() { return f_20945_; }
    public Map<MobEffect, MobEffectInstance> getActiveEffectsMap() { return f_20945_; }
    public boolean m_7292_(MobEffectInstance inst) { return m_147207_(inst, null); }
    public boolean addEffect(MobEffectInstance inst) { return m_7292_(inst); }
    public boolean m_147207_(MobEffectInstance inst, @Nullable Entity source) {
        if (!m_7301_(inst)) return false;
        MobEffectInstance old = f_20945_.get(inst.m_19544_());
        if (old == null) { f_20945_.put(inst.m_19544_(), inst); m_142540_(inst, source); return true; }
        if (old.m_19558_(inst)) { m_141973_(old, true, source); return true; }
        return false;
    }
    public boolean addEffect(MobEffectInstance inst, @Nullable Entity source) { return m_147207_(inst, source); }
    public void m_147215_(MobEffectInstance inst, @Nullable Entity source) { f_20945_.put(inst.m_19544_(), inst); m_142540_(inst, source); }
    /**
     * Accepts every effect, while Minecraft refuses regeneration and poison on undead mobs and
     * lets Forge veto the effect.
     */
    public boolean m_7301_(MobEffectInstance inst) { return true; }
    public boolean canBeAffected(MobEffectInstance inst) { return m_7301_(inst); }
    /**
     * Adding, updating or removing an effect never touches attributes in this stub, while
     * Minecraft applies and removes the effect's attribute modifiers in these hooks.
     */
    public void m_142540_(MobEffectInstance inst, @Nullable Entity source) {}
    public void m_141973_(MobEffectInstance inst, boolean reapply, @Nullable Entity source) {}
    public void m_7285_(MobEffectInstance inst) {}
    @Nullable public MobEffectInstance m_6234_(@Nullable MobEffect e) { return f_20945_.remove(e); }
    public boolean m_21195_(MobEffect e) { MobEffectInstance i = m_6234_(e); if (i != null) { m_7285_(i); return true; } return false; }
    public boolean removeEffect(MobEffect e) { return m_21195_(e); }
    public boolean m_21219_() {
        if (f_20945_.isEmpty()) return false;
        for (MobEffectInstance i : new ArrayList<>(f_20945_.values())) { f_20945_.remove(i.m_19544_()); m_7285_(i); }
        return true;
    }
    public boolean removeAllEffects() { return m_21219_(); }
    public void m_21217_() {
        Iterator<MobEffect> it = f_20945_.keySet().iterator();
        while (it.hasNext()) {
            MobEffectInstance i = f_20945_.get(it.next());
            if (!i.m_19552_(this, () -> {})) { it.remove(); m_7285_(i); }
        }
    }

    // ---- equipment / hands ----
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return m_6844_(slot); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { m_8061_(slot, stack); }
    public Iterable<ItemStack> m_6168_() {
        List<ItemStack> l = new ArrayList<>();
        for (EquipmentSlot s : new EquipmentSlot[] {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD}) l.add(m_6844_(s));
        return l;
    }
    public Iterable<ItemStack> getArmorSlots() { return m_6168_(); }
    public Iterable<ItemStack> m_6167_() { List<ItemStack> l = new ArrayList<>(); for (EquipmentSlot s : EquipmentSlot.values()) l.add(m_6844_(s)); return l; }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return m_21120_(hand); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { m_21008_(hand, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack getMainHandItem() { return m_21205_(); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public ItemStack getOffhandItem() { return m_21206_(); }
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
    public HumanoidArm getMainArm() { return m_5737_(); }
    public void m_21190_(InteractionHand hand) {}
    public void m_21166_(EquipmentSlot slot) {}
    public void m_6674_(InteractionHand hand) { m_21011_(hand, false); }
    public void swing(InteractionHand hand) { m_6674_(hand); }
    public void m_21011_(InteractionHand hand, boolean update) { f_20911_ = true; f_20912_ = 0; }
    public boolean m_6117_() { return !f_20935_.m_41619_(); }
    public boolean isUsingItem() { return m_6117_(); }
    public ItemStack m_21211_() { return f_20935_; }
    public ItemStack getUseItem() { return f_20935_; }
    public int m_21212_() { return f_20936_; }
    /**
     * Use time is fixed at 72000 ticks for any stack, even an empty one, while Minecraft takes the
     * item's own use duration and does nothing for an empty hand.
     */
    public void m_6672_(InteractionHand hand) { f_20935_ = m_21120_(hand); f_20936_ = 72000; }
    public void startUsingItem(InteractionHand hand) { m_6672_(hand); }
    public void m_5810_() { f_20935_ = ItemStack.f_41583_; f_20936_ = 0; }
    public void releaseUsingItem() { m_5810_(); }
    public void m_21253_() { m_5810_(); }
    public void stopUsingItem() { m_21253_(); }
    public void m_21329_() {}
    public void m_21333_() {}
    public int m_21234_() { return f_19804_.m_135370_(f_20940_); }
    public void m_21317_(int n) { f_19804_.m_135381_(f_20940_, n); }
    public int m_21235_() { return f_19804_.m_135370_(f_20941_); }
    public void m_21321_(int n) { f_19804_.m_135381_(f_20941_, n); }
    public void m_21315_() {}

    // ---- ticking / movement ----
    @Override public void m_8119_() {
        if (ForgeHooks.onLivingTick(this)) return;
        super.m_8119_();
        if (!m_213877_()) m_8107_();
    }
    @Override public void m_6075_() {
        f_20920_ = f_20921_;
        super.m_6075_();
        if (f_20916_ > 0) { f_20916_--; hurtTime = f_20916_; }
        if (f_19802_ > 0) f_19802_--;
        if (m_21224_() && f_19853_ != null && f_19853_.m_183599_(this)) m_6153_();
        if (f_20889_ > 0) f_20889_--; else f_20888_ = null;
        m_21217_();
        f_20895_ = f_20894_; f_20884_ = f_20883_; f_20886_ = f_20885_;
    }
    public void m_8107_() {
        if (f_20954_ > 0) --f_20954_;
        m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
    }
    public void aiStep() { m_8107_(); }
    /**
     * The input vector and block friction are ignored: each tick adds 0.08 downward unless gravity
     * is off, moves, then keeps 91% of horizontal and 98% of vertical speed, so the entity only
     * falls and slides.
     */
    public void m_7023_(Vec3 input) {
        if (!m_6109_()) return;
        Vec3 v = m_20184_();
        if (!m_20068_()) v = v.m_82520_(0, -0.08, 0);
        m_20256_(v);
        m_6478_(MoverType.SELF, v);
        m_20256_(v.m_82542_(0.91, 0.98, 0.91));
    }
    public void travel(Vec3 input) { m_7023_(input); }
    public void m_274466_(Player player, Vec3 input) { m_7023_(input); }
    public void m_6140_() {}
    /**
     * Jump speed is fixed at 0.42, while Minecraft scales it by the block's jump factor and Jump
     * Boost and adds a sprint push.
     */
    public void m_6135_() { Vec3 v = m_20184_(); m_20334_(v.x, 0.42, v.z); f_19812_ = true; }
    public void jumpInFluid(FluidType type) { m_20256_(m_20184_().m_82520_(0, 0.04, 0)); }
    public void m_21203_() { if (f_20911_ && ++f_20912_ >= 6) { f_20912_ = 0; f_20911_ = false; } }
    public void m_7562_() {}
    public void m_21323_() {}
    public void m_183634_() { f_19789_ = 0.0F; }
    public void resetFallDistance() { m_183634_(); }
    public void m_147225_() {}
    public void m_147226_() {}
    public void m_21071_(AABB a, AABB b) {}
    public void m_6138_() {}
    public boolean m_6126_() { return false; }
    public boolean m_6129_() { return true; }
    public boolean m_6107_() { return m_21224_(); }
    public boolean m_6109_() { LivingEntity c = m_6688_(); return c instanceof Player ? false : m_21515_(); }
    public boolean m_21515_() { return f_19853_ != null && !f_19853_.f_46443_; }
    public void m_217006_(double x, double y, double z) {}
    @Nullable public LivingEntity m_6688_() { return null; }
    public void m_21184_() {}
    public boolean m_6039_() { return false; }
    public int m_7302_(int air) { return air - 1; }
    public int m_7305_(int air) { return Math.min(air + 4, m_6062_()); }
    public void m_5806_(BlockPos pos) {}
    public float m_5632_(float yBodyRot, float amount) { f_20883_ += (yBodyRot - f_20883_) * 0.3F; return amount; }
    public boolean m_21255_() { return getSharedFlag(7); }
    public boolean isFallFlying() { return m_21255_(); }
    @Override public float m_6080_() { return f_20885_; }
    @Override public void m_5616_(float rot) { f_20885_ = rot; }
    @Override public void m_5618_(float rot) { f_20883_ = rot; }
    public Optional<BlockPos> m_21257_() { return sleepingPos; }
    public Optional<BlockPos> getSleepingPos() { return sleepingPos; }
    public void m_21250_(BlockPos pos) { sleepingPos = Optional.of(pos); }
    public void m_21080_(BlockPos pos) { m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.6875, pos.m_123343_() + 0.5); }
    public boolean m_5803_() { return sleepingPos.isPresent(); }
    public boolean isSleeping() { return m_5803_(); }
    public boolean m_21334_() { return true; }
    public void m_5796_() { sleepingPos = Optional.empty(); m_20124_(Pose.STANDING); }
    public void stopSleeping() { m_5796_(); }
    public float m_6431_(Pose pose, EntityDimensions dims) { return dims.f_20378_ * 0.85F; }
    @Override public float m_6380_(Pose pose, EntityDimensions dims) { return m_6431_(pose, dims); }
    public boolean m_6162_() { return false; }
    public boolean isBaby() { return m_6162_(); }
    public boolean m_264410_() { return false; }
    public int m_6056_() { return 3; }
    public boolean m_6779_(LivingEntity target) { return target.m_6084_(); }
    public boolean canAttack(LivingEntity target) { return m_6779_(target); }
    public boolean m_142066_() { return !m_20147_() && m_6084_(); }
    /**
     * Only checks that both are in the same level, while Minecraft also ray-casts for blocking
     * blocks and caps the distance at 128 blocks.
     */
    public boolean m_142582_(Entity e) { return e.f_19853_ == f_19853_; }
    public boolean hasLineOfSight(Entity e) { return m_142582_(e); }
    /**
     * Deals attack damage here, while Minecraft's LivingEntity only records the last hurt mob and
     * returns false.
     */
    public boolean m_7327_(Entity target) { return target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_)); }
    public boolean doHurtTarget(Entity target) { return m_7327_(target); }

    // ---- sounds ----
    @Nullable public SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_11915_; }
    @Nullable public SoundEvent m_5592_() { return SoundEvents.f_11910_; }
    public SoundEvent m_5896_(int height) { return SoundEvents.f_11915_; }
    public float m_6121_() { return 1.0F; }
    public float m_6100_() { return 1.0F; }
}
