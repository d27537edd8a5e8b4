// Stand-in for Minecraft's net.minecraft.client.renderer.culling.Frustum (not the real game): a view box around the camera; boxes inside it count as visible.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

public class Frustum {
    private double camX, camY, camZ;
    private double viewDistance = 512.0;

    public void m_113002_(double x, double y, double z) {
        this.camX = x;
        this.camY = y;
        this.camZ = z;
    }

    public void setViewDistance(double distance) { this.viewDistance = distance; }

    /** True when the box comes within the view distance of the camera on every axis. */
    public boolean m_113029_(AABB box) {
        return box.f_82291_ >= camX - viewDistance && box.f_82288_ <= camX + viewDistance
                && box.f_82292_ >= camY - viewDistance && box.f_82289_ <= camY + viewDistance
                && box.f_82293_ >= camZ - viewDistance && box.f_82290_ <= camZ + viewDistance;
    }

    // mapped name used by Kotlin callers
    public boolean isVisible(AABB box) { return m_113029_(box); }
}
