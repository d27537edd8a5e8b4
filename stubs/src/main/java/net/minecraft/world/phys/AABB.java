// Stand-in for Minecraft's net.minecraft.world.phys.AABB (not the real game): axis-aligned box, only members this mod calls.
package net.minecraft.world.phys;

import java.util.Optional;
import net.minecraft.core.BlockPos;

public class AABB {
    public final double f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_;
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        f_82288_ = minX = Math.min(x1, x2); f_82289_ = minY = Math.min(y1, y2); f_82290_ = minZ = Math.min(z1, z2);
        f_82291_ = maxX = Math.max(x1, x2); f_82292_ = maxY = Math.max(y1, y2); f_82293_ = maxZ = Math.max(z1, z2);
    }
    public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }
    public AABB(BlockPos p) { this(p.m_123341_(), p.m_123342_(), p.m_123343_(), p.m_123341_() + 1, p.m_123342_() + 1, p.m_123343_() + 1); }

    public static AABB m_165882_(Vec3 c, double dx, double dy, double dz) {
        return new AABB(c.x - dx / 2, c.y - dy / 2, c.z - dz / 2, c.x + dx / 2, c.y + dy / 2, c.z + dz / 2);
    }
    public static AABB ofSize(Vec3 c, double dx, double dy, double dz) { return m_165882_(c, dx, dy, dz); }

    public AABB m_82377_(double x, double y, double z) { return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
    public AABB inflate(double x, double y, double z) { return m_82377_(x, y, z); }
    public AABB m_82400_(double d) { return m_82377_(d, d, d); }
    public AABB inflate(double d) { return m_82400_(d); }
    public AABB m_82406_(double d) { return m_82400_(-d); }
    public AABB deflate(double d) { return m_82406_(d); }
    public AABB m_82386_(double x, double y, double z) { return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
    public AABB move(double x, double y, double z) { return m_82386_(x, y, z); }
    public AABB m_82383_(Vec3 v) { return m_82386_(v.x, v.y, v.z); }
    public AABB move(Vec3 v) { return m_82383_(v); }
    public AABB m_82363_(double x, double y, double z) {
        return new AABB(x < 0 ? minX + x : minX, y < 0 ? minY + y : minY, z < 0 ? minZ + z : minZ,
                x > 0 ? maxX + x : maxX, y > 0 ? maxY + y : maxY, z > 0 ? maxZ + z : maxZ);
    }
    public AABB expandTowards(double x, double y, double z) { return m_82363_(x, y, z); }
    public AABB m_82369_(Vec3 v) { return m_82363_(v.x, v.y, v.z); }
    public AABB expandTowards(Vec3 v) { return m_82369_(v); }
    public AABB m_82367_(AABB o) { return new AABB(Math.min(minX, o.minX), Math.min(minY, o.minY), Math.min(minZ, o.minZ), Math.max(maxX, o.maxX), Math.max(maxY, o.maxY), Math.max(maxZ, o.maxZ)); }
    public AABB minmax(AABB o) { return m_82367_(o); }

    public boolean m_82393_(double x, double y, double z) { return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ; }
    public boolean contains(double x, double y, double z) { return m_82393_(x, y, z); }
    public boolean m_82390_(Vec3 v) { return m_82393_(v.x, v.y, v.z); }
    public boolean contains(Vec3 v) { return m_82390_(v); }
    public boolean m_82381_(AABB o) { return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ; }
    public boolean intersects(AABB o) { return m_82381_(o); }
    public Vec3 m_82399_() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }
    public Vec3 getCenter() { return m_82399_(); }
    public double m_82362_() { return maxX - minX; }
    public double m_82376_() { return maxY - minY; }
    public double m_82385_() { return maxZ - minZ; }
    public double m_82309_() { return (m_82362_() + m_82376_() + m_82385_()) / 3.0; }
    public double getSize() { return m_82309_(); }

    /** Segment from a to b against this box (slab method); the first entry point, if any. */
    public Optional<Vec3> m_82371_(Vec3 a, Vec3 b) {
        // Unlike Minecraft's clip, which finds only an entering face and so returns empty when a
        // starts inside the box, this stub returns a itself there, because t0 stays 0.
        double t0 = 0, t1 = 1;
        double[] s = {a.x, a.y, a.z}, d = {b.x - a.x, b.y - a.y, b.z - a.z};
        double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-12) {
                if (s[i] < lo[i] || s[i] > hi[i]) return Optional.empty();
            } else {
                double u = (lo[i] - s[i]) / d[i], v = (hi[i] - s[i]) / d[i];
                t0 = Math.max(t0, Math.min(u, v));
                t1 = Math.min(t1, Math.max(u, v));
                if (t0 > t1) return Optional.empty();
            }
        }
        return Optional.of(new Vec3(s[0] + d[0] * t0, s[1] + d[1] * t0, s[2] + d[2] * t0));
    }
    public Optional<Vec3> clip(Vec3 a, Vec3 b) { return m_82371_(a, b); }

    /**
     * Compares with ==, so 0.0 matches -0.0 and NaN never matches, unlike the game, which uses
     * Double.compare.
     */
    @Override public boolean equals(Object o) {
        return o instanceof AABB b && b.minX == minX && b.minY == minY && b.minZ == minZ && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ;
    }
    @Override public int hashCode() { return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ); }
    @Override public String toString() { return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
