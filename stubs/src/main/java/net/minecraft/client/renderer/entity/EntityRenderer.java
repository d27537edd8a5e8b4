// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderer (not the real game): base entity renderer; SRG and mapped names both reach the same work.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_;
    private final Font font;
    protected float f_114477_;
    protected float f_114478_ = 1.0F;
    /** Name tags drawn (entity name text), kept so callers can read what was shown. */
    public final java.util.List<String> nameTagsDrawn = new java.util.ArrayList<>();

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.m_174022_();
        this.font = context.m_174028_();
    }

    /** Culling: an entity that is not removed is drawn when its box is in the frustum. */
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return shouldRender(entity, frustum, camX, camY, camZ);
    }

    public boolean shouldRender(T entity, Frustum frustum, double camX, double camY, double camZ) {
        if (entity.m_213877_()) return false;
        AABB box = entity.m_20191_().m_82400_(0.5D);
        return frustum.m_113029_(box);
    }

    public Vec3 m_7860_(T entity, float partialTicks) {
        return Vec3.f_82478_;
    }

    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /** Base drawing: only the name tag, when the entity shows its name. */
    public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (m_6512_(entity)) {
            m_7649_(entity, entity.m_5446_(), poseStack, buffer, packedLight);
        }
    }

    protected boolean m_6512_(T entity) {
        return entity.m_8077_();
    }

    protected void m_7649_(T entity, Component name, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        nameTagsDrawn.add(name.getString());
    }

    public ResourceLocation m_5478_(T entity) {
        return getTextureLocation(entity);
    }

    public ResourceLocation getTextureLocation(T entity) {
        return null;
    }

    public EntityRenderDispatcher m_114482_() {
        return f_114476_;
    }

    public Font m_114481_() {
        return font;
    }

    // mapped-name property "shadowRadius" for Kotlin callers
    public float getShadowRadius() { return f_114477_; }
    public void setShadowRadius(float radius) { this.f_114477_ = radius; }
}
