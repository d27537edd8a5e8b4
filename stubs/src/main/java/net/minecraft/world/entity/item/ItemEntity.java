// Stand-in for Minecraft's net.minecraft.world.entity.item.ItemEntity (not the real game): a dropped stack with pickup delay and age.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.m_135353_(ItemEntity.class, EntityDataSerializers.f_135033_);
    public int f_31985_;
    public int f_31986_;
    public int lifespan = 6000;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    /**
     * The motion is fixed at (0, 0.2, 0) in this stub; Minecraft picks a random sideways motion
     * here.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(level, x, y, z, stack, 0.0, 0.2, 0.0); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        m_20334_(dx, dy, dz);
        m_32045_(stack);
    }

    @Override protected void m_8097_() { f_19804_.m_135372_(DATA_ITEM, ItemStack.f_41583_); }
    public ItemStack m_32055_() { return f_19804_.m_135370_(DATA_ITEM); }
    public ItemStack getItem() { return m_32055_(); }
    public void m_32045_(ItemStack stack) { f_19804_.m_135381_(DATA_ITEM, stack); }
    public void setItem(ItemStack stack) { m_32045_(stack); }
    public void m_32010_(int ticks) { f_31986_ = ticks; }
    public void setPickUpDelay(int ticks) { m_32010_(ticks); }
    public void m_32060_() { f_31986_ = 10; }
    public void setDefaultPickUpDelay() { m_32060_(); }
    public void m_32061_() { f_31986_ = 0; }
    public void setNoPickUpDelay() { m_32061_(); }
    public void m_32062_() { f_31986_ = 32767; }
    public boolean m_32063_() { return f_31986_ > 0; }
    public boolean hasPickUpDelay() { return m_32063_(); }
    public int m_32059_() { return f_31985_; }
    @Override public void m_8119_() {
        if (m_32055_().m_41619_()) { m_146870_(); return; }
        super.m_8119_();
        if (f_31986_ > 0 && f_31986_ != 32767) --f_31986_;
        if (f_31985_ != -32768) ++f_31985_;
        if (!f_19853_.f_46443_ && f_31985_ >= lifespan) m_146870_();
    }
    /**
     * Only Age, PickupDelay and Item are saved in this stub; Minecraft also saves health and, when
     * set, the thrower and owner.
     */
    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128376_("Age", (short) f_31985_); tag.m_128376_("PickupDelay", (short) f_31986_);
        if (!m_32055_().m_41619_()) tag.m_128365_("Item", m_32055_().m_41739_(new CompoundTag()));
    }
    @Override protected void m_7378_(CompoundTag tag) {
        f_31985_ = tag.m_128448_("Age"); f_31986_ = tag.m_128448_("PickupDelay");
        if (tag.m_128441_("Item")) m_32045_(ItemStack.m_41712_(tag.m_128469_("Item")));
    }
}
