// Stand-in for Minecraft's net.minecraft.world.entity.Mob (not the real game): goals, target, equipment lists; plain state,
// only members this mod calls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.core.NonNullList;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public static final EntityDataAccessor<Byte> f_21340_ = SynchedEntityData.m_135353_(Mob.class, EntityDataSerializers.f_135027_);
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    public final GoalSelector goalSelector = f_21345_, targetSelector = f_21346_;
    public final NonNullList<ItemStack> f_21350_ = NonNullList.m_122780_(2, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_21351_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> handItems = f_21350_, armorItems = f_21351_;
    public final float[] f_21347_ = new float[2], f_21348_ = new float[4];
    @Nullable public LivingEntity f_21362_;
    public int f_21363_, f_21364_;
    private boolean persistenceRequired, canPickUpLoot;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22282_); }
    public static AttributeSupplier.Builder createMobAttributes() { return m_21552_(); }

    @Override public void m_8097_() { super.m_8097_(); f_19804_.m_135372_(f_21340_, (byte) 0); }
    protected void m_8099_() {}
    /**
     * Only persistence and the no-AI flag are saved, so equipment, drop chances, the loot flag and
     * left-handedness are lost on reload, unlike Minecraft.
     */
    @Override public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128379_("PersistenceRequired", persistenceRequired); tag.m_128379_("NoAI", m_21525_()); }
    @Override public void m_7378_(CompoundTag tag) { super.m_7378_(tag); persistenceRequired = tag.m_128471_("PersistenceRequired"); m_21557_(tag.m_128471_("NoAI")); }

    @Nullable public LivingEntity m_5448_() { return f_21362_; }
    @Nullable public LivingEntity getTarget() { return f_21362_; }
    /**
     * Sets the target with no Forge change-target event, which in Minecraft with Forge can replace
     * or cancel the new target.
     */
    public void m_6710_(@Nullable LivingEntity target) { f_21362_ = target; }
    public void setTarget(@Nullable LivingEntity target) { m_6710_(target); }
    public void m_21557_(boolean noAi) { byte b = f_19804_.m_135370_(f_21340_); f_19804_.m_135381_(f_21340_, (byte) (noAi ? b | 1 : b & -2)); }
    public void setNoAi(boolean noAi) { m_21557_(noAi); }
    public boolean m_21525_() { return (f_19804_.m_135370_(f_21340_) & 1) != 0; }
    public boolean isNoAi() { return m_21525_(); }
    public void m_21559_(boolean left) { byte b = f_19804_.m_135370_(f_21340_); f_19804_.m_135381_(f_21340_, (byte) (left ? b | 2 : b & -3)); }
    public boolean m_21526_() { return (f_19804_.m_135370_(f_21340_) & 2) != 0; }
    @Override public HumanoidArm m_5737_() { return m_21526_() ? HumanoidArm.LEFT : HumanoidArm.RIGHT; }
    public void m_21530_() { persistenceRequired = true; }
    public void setPersistenceRequired() { m_21530_(); }
    public boolean m_21532_() { return persistenceRequired; }
    public boolean isPersistenceRequired() { return m_21532_(); }
    public boolean m_21531_() { return canPickUpLoot; }
    public boolean canPickUpLoot() { return m_21531_(); }
    public void m_21553_(boolean b) { canPickUpLoot = b; }
    public boolean m_6785_(double distance) { return true; }
    public boolean m_8023_() { return false; }
    public boolean removeWhenFarAway(double distance) { return m_6785_(distance); }
    public void m_8035_() {}
    public void m_6119_() {}
    public void m_8022_() {}
    public void m_8024_() {}
    public boolean m_6935_(Player player) { return true; }
    public boolean m_8028_() { return false; }
    public int m_8100_() { return 80; }
    public void m_8032_() { SoundEvent s = m_7515_(); if (s != null) m_5496_(s, m_6121_(), m_6100_()); }
    @Nullable public SoundEvent m_7515_() { return null; }
    public Vec3i m_213552_() { return new Vec3i(1, 0, 1); }
    public boolean m_7243_(ItemStack stack) { return false; }
    public void m_7581_(ItemEntity item) {}
    public void m_21409_(EquipmentSlot slot, float chance) { (slot.m_20743_() == EquipmentSlot.Type.HAND ? f_21347_ : f_21348_)[slot.m_20749_()] = chance; }
    public void setDropChance(EquipmentSlot slot, float chance) { m_21409_(slot, chance); }
    /**
     * Both goal selectors run in full every tick, with no sensing, navigation, move, look or jump
     * control, while Minecraft ticks only running goals on alternate ticks and then drives those
     * controls.
     */
    @Override public void m_6140_() {
        if (m_21525_()) return;
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        m_8024_();
    }
    @Override public void m_8119_() {
        super.m_8119_();
        if (f_19853_ != null && !f_19853_.f_46443_) { m_6119_(); if (f_19797_ % 5 == 0) m_8022_(); }
    }
    @Override public void m_8107_() { super.m_8107_(); if (m_21515_()) m_6140_(); }

    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        return (slot.m_20743_() == EquipmentSlot.Type.HAND ? f_21350_ : f_21351_).get(slot.m_20749_());
    }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        (slot.m_20743_() == EquipmentSlot.Type.HAND ? f_21350_ : f_21351_).set(slot.m_20749_(), stack);
    }
    @Override public Iterable<ItemStack> m_6168_() { return f_21351_; }
}
