// Stand-in for Minecraft's net.minecraft.client.Camera (not the real game): position, rotation and the entity it follows, as plain state.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private float xRot;
    private float yRot;
    private Entity entity;
    private boolean detached;
    private FogType fluidInCamera = FogType.NONE;

    /** Places the camera at the entity's eyes with its rotation (what the renderer does each frame). */
    public void m_90575_(Entity entity, boolean detached) {
        this.entity = entity;
        this.detached = detached;
        if (entity != null) {
            this.position = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
            this.xRot = entity.m_146909_();
            this.yRot = entity.m_146908_();
        }
    }

    public void setPosition(Vec3 position) { this.position = position; }
    public void setRotation(float yRot, float xRot) { this.yRot = yRot; this.xRot = xRot; }
    public void setFluidInCamera(FogType type) { this.fluidInCamera = type; }

    public Vec3 m_90583_() { return position; }
    public float m_90589_() { return xRot; }
    public float m_90590_() { return yRot; }
    public Entity m_90592_() { return entity; }
    public boolean m_90594_() { return detached; }
    public FogType m_167685_() { return fluidInCamera; }

    public Quaternionf m_253121_() {
        return new Quaternionf().rotationYXZ((float) Math.PI - (float) Math.toRadians(yRot), (float) Math.toRadians(-xRot), 0f);
    }

    public Vector3f m_253058_() {
        return new Vector3f(0f, 0f, 1f).rotate(m_253121_());
    }
}
