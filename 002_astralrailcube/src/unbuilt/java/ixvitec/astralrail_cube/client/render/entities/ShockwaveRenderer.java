/*
 * Draws an expanding translucent sphere for a shockwave entity. Each frame it reads an alpha value
 * and a radius from the entity. It then emits a sphere of coloured position-only vertices into a
 * dedicated render type, using the current pose matrix without pushing a new pose. Nearly
 * invisible frames are skipped, and culling grows the bounding box by the entity's maximum size so
 * the sphere stays drawn while it reaches past the hitbox.
 */
package ixvitec.astralrail_cube.client.render.entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.client.render.ModRenderType;
import ixvitec.astralrail_cube.common.entities.spell.ShockwaveEntity;

@OnlyIn(Dist.CLIENT)
public class ShockwaveRenderer extends EntityRenderer<ShockwaveEntity> {
    /**
     * The texture returned from `getTextureLocation` is the vanilla force-field image; the
     * vertices below carry no texture coordinates.
     */
    private static final ResourceLocation TEXTURE_LOCATION = Static.getMinecraftLocation("textures/misc/forcefield.png");
    /**
     * Resolution of the sphere: 16 latitude bands by 32 longitude slices give 512 cells, each
     * written as 6 vertices, for 3072 vertices a frame.
     */
    private static final int LATITUDE_SEGMENTS = 16;
    private static final int LONGITUDE_SEGMENTS = 32;
    /**
     * Fixed light grey tint of 214, 218, 220; only alpha changes over time.
     */
    private static final int RED = 0xD6;
    private static final int GREEN = 0xDA;
    private static final int BLUE = 0xDC;

    public ShockwaveRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(@NotNull ShockwaveEntity entity, float entityYaw, float partialTicks, @NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight) {
        float alpha = entity.getAlpha(partialTicks);
        // Skips work once the wave has faded; this return also skips the base class render call.
        if (alpha <= 0.01F) {
            return;
        }

        VertexConsumer buffer = bufferSource.m_6299_(ModRenderType.SHOCKWAVE_SPHERE);
        Matrix4f pose = poseStack.m_85850_().m_252922_();

        // Converts alpha to a byte and clamps it; for example, alpha 0.5 gives (int)127.5 = 127,
        // and values above 1 are capped at 255.
        int alphaByte = Mth.m_14045_((int) (alpha * 255.0F), 0, 255);
        renderSphere(buffer, pose, entity.getRenderRadius(partialTicks), alphaByte);

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public boolean m_5523_(@NotNull ShockwaveEntity entity, @NotNull net.minecraft.client.renderer.culling.Frustum frustum, double cameraX, double cameraY, double cameraZ) {
        return frustum.m_113029_(entity.m_20191_().m_82400_(entity.getMaxSize()));
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull ShockwaveEntity entity) {
        return TEXTURE_LOCATION;
    }

    private void renderSphere(VertexConsumer buffer, Matrix4f pose, float radius, int alpha) {
        // Theta runs from 0 at the top (y = +radius) to PI at the bottom; phi wraps a full turn,
        // so the last slice closes against the first.
        for (int latitude = 0; latitude < LATITUDE_SEGMENTS; latitude++) {
            float theta0 = (float) Math.PI * latitude / LATITUDE_SEGMENTS;
            float theta1 = (float) Math.PI * (latitude + 1) / LATITUDE_SEGMENTS;

            for (int longitude = 0; longitude < LONGITUDE_SEGMENTS; longitude++) {
                float phi0 = (float) (Math.PI * 2.0D) * longitude / LONGITUDE_SEGMENTS;
                float phi1 = (float) (Math.PI * 2.0D) * (longitude + 1) / LONGITUDE_SEGMENTS;

                // Each cell is written as two triangles that share the diagonal from (theta0,
                // phi0) to (theta1, phi1).
                sphereVertex(buffer, pose, radius, theta0, phi0, alpha);
                sphereVertex(buffer, pose, radius, theta1, phi0, alpha);
                sphereVertex(buffer, pose, radius, theta1, phi1, alpha);

                sphereVertex(buffer, pose, radius, theta0, phi0, alpha);
                sphereVertex(buffer, pose, radius, theta1, phi1, alpha);
                sphereVertex(buffer, pose, radius, theta0, phi1, alpha);
            }
        }
    }

    private void sphereVertex(VertexConsumer buffer, Matrix4f pose, float radius, float theta, float phi, int alpha) {
        // Spherical to Cartesian conversion; for example, theta = PI/2 and phi = 0 give (radius,
        // 0, 0) on the equator.
        float horizontalRadius = Mth.m_14031_(theta) * radius;
        float x = Mth.m_14089_(phi) * horizontalRadius;
        float y = Mth.m_14089_(theta) * radius;
        float z = Mth.m_14031_(phi) * horizontalRadius;

        // Each vertex carries only a transformed position and a colour, so the render type it is
        // written to must accept that vertex layout.
        buffer.m_252986_(pose, x, y, z)
                .m_6122_(RED, GREEN, BLUE, alpha)
                .m_5752_();
    }
}
