// Stand-in for Minecraft's net.minecraft.world.entity.projectile.AbstractArrow (not the real game): damage, crit, knockback,
// pickup rule; flies with gravity and hurts the first entity it hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class AbstractArrow extends Projectile {
    public AbstractArrow.Pickup f_36705_ = Pickup.DISALLOWED;
    public boolean f_36703_;
    private double baseDamage = 2.0;
    private int knockback;
    private boolean crit;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) { this(type, level); m_6034_(x, y, z); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
        if (shooter instanceof Player) f_36705_ = Pickup.ALLOWED;
    }

    public void m_36781_(double d) { baseDamage = d; }
    public void setBaseDamage(double d) { m_36781_(d); }
    public double m_36789_() { return baseDamage; }
    public double getBaseDamage() { return baseDamage; }
    public void m_36735_(int k) { knockback = k; }
    public void setKnockback(int k) { m_36735_(k); }
    public int m_150123_() { return knockback; }
    public void m_36762_(boolean b) { crit = b; }
    public void setCritArrow(boolean b) { m_36762_(b); }
    public boolean m_36792_() { return crit; }
    public boolean isCritArrow() { return crit; }
    public void m_36790_(boolean b) { f_19794_ = b; }
    public void setNoPhysics(boolean b) { m_36790_(b); }
    public boolean m_36797_() { return f_19794_; }
    protected ItemStack m_7941_() { return ItemStack.f_41583_; }

    @Override public void m_8119_() {
        super.m_8119_();
        if (f_36703_) return;
        // Checks only entity hits; the game's arrow also collides with blocks, sticks in the
        // ground and slows more in water.
        flyStep();
        Vec3 v = m_20184_().m_82490_(0.99);
        if (!m_20068_()) v = v.m_82520_(0, -0.05, 0);
        m_20256_(v);
    }
    @Override protected void m_5790_(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        int dmg = (int) Math.ceil(Math.max(m_20184_().m_82553_() * baseDamage, 0.0));
        // The crit bonus is always the full half-plus-one, e.g. 6 becomes 10; the game adds a
        // random amount from 0 up to that.
        if (crit) dmg += dmg / 2 + 1;
        Entity owner = m_19749_();
        if (target.m_6469_(m_269291_().m_269418_(this, owner == null ? this : owner), (float) dmg)) {
            if (knockback > 0 && target instanceof LivingEntity le) {
                Vec3 k = m_20184_().m_82542_(1, 0, 1).m_82541_().m_82490_(knockback * 0.6);
                le.m_5997_(k.x, 0.1, k.z);
            }
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1));
        }
    }
    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128347_("damage", baseDamage); tag.m_128379_("crit", crit); tag.m_128344_("pickup", (byte) f_36705_.ordinal()); }
    /**
     * Reads the pickup byte as a direct index, which throws when it is out of range; the game
     * reads it through Pickup's range-checked lookup.
     */
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); baseDamage = tag.m_128459_("damage"); crit = tag.m_128471_("crit"); f_36705_ = Pickup.values()[tag.m_128445_("pickup")]; }

    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY;

        public static Pickup m_36808_(int i) { return i < 0 || i >= values().length ? DISALLOWED : values()[i]; }
    }
}
