// Stand-in for Minecraft's net.minecraft.world.level.border.WorldBorder (not the real game): a square border with a centre and size.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class WorldBorder {
    private double centerX;
    private double centerZ;
    private double size = 5.9999968E7D;
    private double damageSafeZone = 5.0D;
    private double damagePerBlock = 0.2D;

    public double getMinX() {
        return centerX - size / 2.0D;
    }

    public double getMaxX() {
        return centerX + size / 2.0D;
    }

    public double getMinZ() {
        return centerZ - size / 2.0D;
    }

    public double getMaxZ() {
        return centerZ + size / 2.0D;
    }

    /** setCenter(x, z). */
    public void m_61949_(double x, double z) {
        // Only the two fields change here, unlike the game's border, which also notifies its
        // listeners of the new centre.
        this.centerX = x;
        this.centerZ = z;
    }

    /** setSize(size). */
    public void m_61917_(double size) {
        // Only the field changes here; the game's border also replaces its size extent, which
        // stops any moving resize, and notifies its listeners.
        this.size = size;
    }

    /** getSize(). */
    public double m_61959_() {
        return size;
    }

    /** isWithinBounds(pos). */
    public boolean m_61937_(BlockPos pos) {
        return pos.m_123341_() + 1 > getMinX() && pos.m_123341_() < getMaxX()
                && pos.m_123343_() + 1 > getMinZ() && pos.m_123343_() < getMaxZ();
    }

    /** isWithinBounds(box). */
    public boolean m_61935_(AABB box) {
        return box.f_82291_ > getMinX() && box.f_82288_ < getMaxX() && box.f_82293_ > getMinZ() && box.f_82290_ < getMaxZ();
    }

    /** getDistanceToBorder(entity). */
    public double m_61925_(Entity entity) {
        double x = entity.m_20185_();
        double z = entity.m_20189_();
        double d = Math.min(Math.min(x - getMinX(), getMaxX() - x), Math.min(z - getMinZ(), getMaxZ() - z));
        return d;
    }

    /** getDamageSafeZone(). */
    public double m_61964_() {
        return damageSafeZone;
    }

    /** getDamagePerBlock(). */
    public double m_61965_() {
        return damagePerBlock;
    }

    /** setDamageSafeZone(v). */
    public void m_61939_(double v) {
        this.damageSafeZone = v;
    }

    /** setDamagePerBlock(v). */
    public void m_61947_(double v) {
        this.damagePerBlock = v;
    }
}
