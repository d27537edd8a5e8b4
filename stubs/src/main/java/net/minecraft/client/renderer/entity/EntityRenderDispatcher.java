// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher (not the real game): renderers by entity type, camera orientation, distance.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final Minecraft minecraft;
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    public Camera f_114358_;
    private Quaternionf cameraOrientation = new Quaternionf();

    public EntityRenderDispatcher(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Registers a renderer for the type (what the renderer-registration event leads to). */
    public <T extends Entity> void register(EntityType<? extends T> type, EntityRenderer<T> renderer) {
        renderers.put(type, renderer);
    }

    /**
     * Looks up by entity type only; the game picks players' renderers by skin model.
     */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    public void m_114408_(Camera camera) {
        this.f_114358_ = camera;
        this.cameraOrientation = camera.m_253121_();
    }

    public Quaternionf m_253208_() { return cameraOrientation; }

    /** Squared distance from the camera to the entity (from the origin when no camera is set). */
    public double m_114471_(Entity entity) {
        Camera camera = f_114358_ != null ? f_114358_ : minecraft.f_91063_.m_109153_();
        return camera.m_90583_().m_82531_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    @SuppressWarnings("unchecked")
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTicks, PoseStack poseStack,
                                            MultiBufferSource buffer, int light) {
        EntityRenderer<E> renderer = (EntityRenderer<E>) (EntityRenderer<?>) m_114382_(entity);
        if (renderer == null) return;
        // The game also applies the renderer's offset and draws shadow, fire and debug hitboxes
        // here; this stub only translates and renders.
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTicks, poseStack, buffer, light);
        poseStack.m_85849_();
    }
}
