// Stand-in for Minecraft's net.minecraft.world.entity.EntityDimensions (not the real game): width, height, fixed flag.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EntityDimensions {
    public final float f_20377_, f_20378_;
    public final float width, height;
    public final boolean f_20379_;

    public EntityDimensions(float width, float height, boolean fixed) { this.f_20377_ = this.width = width; this.f_20378_ = this.height = height; this.f_20379_ = fixed; }

    public static EntityDimensions m_20395_(float w, float h) { return new EntityDimensions(w, h, false); }
    public static EntityDimensions scalable(float w, float h) { return m_20395_(w, h); }
    public static EntityDimensions m_20398_(float w, float h) { return new EntityDimensions(w, h, true); }
    public static EntityDimensions fixed(float w, float h) { return m_20398_(w, h); }
    public EntityDimensions m_20388_(float f) { return f_20379_ || f == 1.0F ? this : m_20395_(f_20377_ * f, f_20378_ * f); }
    public EntityDimensions scale(float f) { return m_20388_(f); }
    public AABB m_20393_(double x, double y, double z) { float f = f_20377_ / 2.0F; return new AABB(x - f, y, z - f, x + f, y + f_20378_, z + f); }
    public AABB makeBoundingBox(double x, double y, double z) { return m_20393_(x, y, z); }
    public AABB m_20384_(Vec3 v) { return m_20393_(v.x, v.y, v.z); }
    @Override public String toString() { return "EntityDimensions w=" + f_20377_ + ", h=" + f_20378_ + ", fixed=" + f_20379_; }
}
