// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Projectile (not the real game): owner, shooting and a plain
// straight-line flight that reports the first entity it passes through.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(@Nullable Entity owner) { cachedOwner = owner; ownerUUID = owner == null ? null : owner.m_20148_(); }
    public void setOwner(@Nullable Entity owner) { m_5602_(owner); }
    /**
     * Returns only the cached entity, so after loading from a tag the owner stays null; the game
     * looks it up by the stored UUID.
     */
    @Nullable public Entity m_19749_() { return cachedOwner; }
    @Nullable public Entity getOwner() { return m_19749_(); }
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        // The inaccuracy argument is ignored, so the shot flies exactly along the aim; the game
        // adds random spread scaled by it.
        Vec3 v = new Vec3(x, y, z).m_82541_().m_82490_(velocity);
        m_20256_(v);
        double h = v.m_165924_();
        m_146922_((float) (Math.atan2(v.x, v.z) * 57.2957763671875));
        m_146926_((float) (Math.atan2(v.y, h) * 57.2957763671875));
        f_19859_ = m_146908_(); f_19860_ = m_146909_();
    }
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) { m_6686_(x, y, z, velocity, inaccuracy); }
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        float f = -(float) Math.sin(yRot * 0.017453292F) * (float) Math.cos(xRot * 0.017453292F);
        float f1 = -(float) Math.sin((xRot + roll) * 0.017453292F);
        float f2 = (float) Math.cos(yRot * 0.017453292F) * (float) Math.cos(xRot * 0.017453292F);
        m_6686_(f, f1, f2, velocity, inaccuracy);
        Vec3 sv = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(sv.x, shooter.m_20096_() ? 0.0 : sv.y, sv.z));
    }
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) { m_37251_(shooter, xRot, yRot, roll, velocity, inaccuracy); }
    /**
     * The owner can never be hit here; the game allows it once the projectile has left its owner.
     */
    protected boolean m_5603_(Entity target) { return target.m_6087_() && !target.m_5833_() && target != cachedOwner && target.m_6084_(); }
    protected void m_6532_(HitResult hit) {
        if (hit.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) hit);
        else if (hit.m_6662_() == HitResult.Type.BLOCK) m_8060_((BlockHitResult) hit);
    }
    protected void m_5790_(EntityHitResult hit) {}
    protected void m_8060_(BlockHitResult hit) {}
    /** Moves by the delta movement; calls m_6532_ for the first entity whose box the path crosses. */
    protected void flyStep() {
        Vec3 from = m_20182_(), to = from.m_82549_(m_20184_());
        if (f_19853_ != null) {
            AABB sweep = m_20191_().m_82369_(m_20184_()).m_82400_(1.0);
            for (Entity e : f_19853_.m_45933_(this, sweep)) {
                if (!m_5603_(e)) continue;
                if (e.m_20191_().m_82400_(0.3).m_82371_(from, to).isPresent()) { m_6532_(new EntityHitResult(e)); break; }
            }
        }
        if (!m_213877_()) m_6034_(to.x, to.y, to.z);
    }
    @Override public void m_8119_() { super.m_8119_(); }
    @Override protected void m_7380_(CompoundTag tag) { if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID); }
    @Override protected void m_7378_(CompoundTag tag) { if (tag.m_128403_("Owner")) ownerUUID = tag.m_128342_("Owner"); }
}
