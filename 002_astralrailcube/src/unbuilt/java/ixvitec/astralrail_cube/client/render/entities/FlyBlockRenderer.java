/*
 * Draws a single block that tumbles around a point half a block above the entity. The block is
 * spun on all three axes, with angles driven by the entity's age and its orbit index, and scaled
 * slightly down before the block model is rendered at that pose. Air or invisible states are
 * skipped, and culling uses a widened bounding box so the spinning block is not clipped early.
 */
package ixvitec.astralrail_cube.client.render.entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.common.entities.other.FlyBlockEntity;

public class FlyBlockRenderer extends EntityRenderer<FlyBlockEntity> {
    public FlyBlockRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        // Gives the entity a small shadow radius of 0.25.
        this.f_114477_ = 0.25F;
    }

    @Override
    public void m_7392_(@NotNull FlyBlockEntity entity, float entityYaw, float partialTicks, @NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight) {
        BlockState blockState = entity.getRenderBlockState();
        if (blockState.m_60795_() || blockState.m_60799_() == RenderShape.INVISIBLE) {
            return;
        }

        // Fractional age keeps the spin smooth between ticks.
        float age = entity.f_19797_ + partialTicks;
        // Interpolated yaw between the previous and current rotation for this frame.
        float yaw = Mth.m_14189_(partialTicks, entity.f_19859_, entity.m_146908_());

        poseStack.m_85836_();
        // Raises the pivot so the spin happens about the block's centre rather than its base.
        poseStack.m_85837_(0.0D, 0.5D, 0.0D);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw + age * 5.0F));
        // The orbit index offsets the phase so neighbouring blocks tumble out of step; for
        // example, at age 10 with index 2 the X-axis angle is 10*3 + 2*24 = 78 degrees.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(age * 3.0F + entity.getOrbitIndex() * 24.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(age * 4.0F + entity.getOrbitIndex() * 37.0F));
        poseStack.m_85841_(0.92F, 0.92F, 0.92F);
        // Moves the unit block model's corner to the pivot, so the model turns about its centre;
        // this runs after rotation and scale, so it happens in the scaled, rotated frame.
        poseStack.m_85837_(-0.5D, -0.5D, -0.5D);
        Minecraft.m_91087_().m_91289_().m_110912_(
                blockState,
                poseStack,
                bufferSource,
                packedLight,
                OverlayTexture.f_118083_
        );
        poseStack.m_85849_();

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public boolean m_5523_(@NotNull FlyBlockEntity entity, @NotNull Frustum frustum, double cameraX, double cameraY, double cameraZ) {
        // Inflating the box by 1.5 in every direction leaves room for the rotated block, which can
        // reach past the entity's own bounds.
        return frustum.m_113029_(entity.m_20191_().m_82400_(1.5D));
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull FlyBlockEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
