/*
 * Client-only layer for PlayerSplitEntity that draws two offset, tinted ghost copies of the
 * entity's skin and a scrolling swirl overlay. The entity's formation and shatter progress drive
 * the layer, and it draws nothing while both are zero or less. The parent model is posed once by
 * syncModel and reused for every draw. Ghost tints are packed into an ARGB int by color, and
 * renderGhost unpacks them with channel.
 */
package ixvitec.astralrail_cube.client.render.entities.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.common.entities.spell.PlayerSplitEntity;

@OnlyIn(Dist.CLIENT)
public class PlayerSplitAuraLayer extends RenderLayer<PlayerSplitEntity, PlayerModel<PlayerSplitEntity>> {
    private static final ResourceLocation SWIRL_TEXTURE = Static.getModLocation("textures/environment/end_portal.png");

    public PlayerSplitAuraLayer(RenderLayerParent<PlayerSplitEntity, PlayerModel<PlayerSplitEntity>> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            PlayerSplitEntity entity,
            float limbSwing,
            float limbSwingAmount,
            float partialTick,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        float formation = entity.getFormationProgress(partialTick);
        float shatter = entity.getShatterProgress(partialTick);
        // Nothing is drawn when neither progress value is positive.
        if (formation <= 0.0F && shatter <= 0.0F) {
            return;
        }

        // The parent's own model is posed in place and shared by both ghosts and the swirl.
        PlayerModel<PlayerSplitEntity> model = syncModel(entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
        ResourceLocation skinTexture = m_117347_(entity);
        // For formation 0 and shatter 0.5, the offset is 0.42 + 0.08 = 0.5. For formation 1 and
        // shatter 0 it is 0, and the ghosts are skipped. Alpha runs from 0.34 at shatter 0 down to
        // 0.14 at shatter 1.
        float ghostOffset = (1.0F - formation) * 0.42F + shatter * 0.16F;
        float ghostAlpha = 0.14F + (1.0F - shatter) * 0.20F;

        // Below 0.02 the ghosts would nearly overlap the body, so they are skipped.
        if (ghostOffset > 0.02F) {
            renderGhost(model, poseStack, buffer, packedLight, entity, skinTexture, ghostOffset, color(ghostAlpha, 0.92F, 0.16F, 0.42F));
            // The second ghost sits on the opposite z side at 78% of the distance and 90% of the
            // alpha. Its tint is (0.62, 0.18, 0.98), against the first's (0.92, 0.16, 0.42).
            renderGhost(model, poseStack, buffer, packedLight, entity, skinTexture, -ghostOffset * 0.78F, color(ghostAlpha * 0.90F, 0.62F, 0.18F, 0.98F));
        }

        // Swirl alpha is 0.48 at formation 1 and shatter 0, and 0.18 at formation 0 and shatter 1.
        float swirlAlpha = 0.18F + formation * 0.18F + (1.0F - shatter) * 0.12F;
        // Both texture offsets wrap with % 1 as ageInTicks grows, so the swirl scrolls at two
        // different speeds.
        VertexConsumer swirlBuffer = buffer.m_6299_(RenderType.m_110436_(
                SWIRL_TEXTURE,
                ageInTicks * 0.02F % 1.0F,
                ageInTicks * 0.01F % 1.0F
        ));

        // Swirl tint shifts with shatter progress
        float swirlRed = 0.76F + shatter * 0.20F;
        // The tint runs from (0.76, 0.08, 0.95) at shatter 0 to (0.96, 0.18, 0.73) at shatter 1.
        float swirlGreen = 0.08F + shatter * 0.10F;
        float swirlBlue = 0.95F - shatter * 0.22F;

        model.m_7695_(
                poseStack,
                swirlBuffer,
                packedLight,
                OverlayTexture.f_118083_,
                swirlRed,
                swirlGreen,
                swirlBlue,
                swirlAlpha
        );
    }

    /**
     * Pushes the pose, shifts it along z by zOffset, and scales it to 1.015 so the ghost sits just
     * outside the body. It draws the skin with the packed tint and then pops, so neither the shift
     * nor the scale carries over to the next ghost or the swirl.
     */
    private void renderGhost(
            PlayerModel<PlayerSplitEntity> model,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            PlayerSplitEntity entity,
            ResourceLocation skinTexture,
            float zOffset,
            int color
    ) {
        poseStack.m_85836_();
        poseStack.m_252880_(0.0F, 0.0F, zOffset);
        poseStack.m_85841_(1.015F, 1.015F, 1.015F);

        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110473_(skinTexture));
        // Channels unpack from bits 16, 8, 0 and 24 into red, green, blue and alpha. The
        // pack-and-unpack round trip rounds each channel down to a 1/255 step.
        model.m_7695_(
                poseStack,
                vertexConsumer,
                packedLight,
                LivingEntityRenderer.m_115338_(entity, 0.0F),
                channel(color, 16),
                channel(color, 8),
                channel(color, 0),
                channel(color, 24)
        );

        // Must pair with the push at the start of this method, or the pose stack is left
        // unbalanced for the layers drawn after this one.
        poseStack.m_85849_();
    }

    /**
     * Runs m_6839_ and then m_6973_ on the parent's model and returns that same instance, not a
     * copy.
     */
    private PlayerModel<PlayerSplitEntity> syncModel(
            PlayerSplitEntity entity,
            float limbSwing,
            float limbSwingAmount,
            float partialTick,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        PlayerModel<PlayerSplitEntity> model = this.m_117386_();
        model.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        model.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        return model;
    }

    private int color(float alpha, float red, float green, float blue) {
        // The cast truncates and the result is then clamped to 0..255. For example, 0.34 * 255 =
        // 86.7 becomes 86, and inputs above 1 clamp to 255.
        int alphaChannel = Mth.m_14045_((int) (alpha * 255.0F), 0, 255);
        int redChannel = Mth.m_14045_((int) (red * 255.0F), 0, 255);
        int greenChannel = Mth.m_14045_((int) (green * 255.0F), 0, 255);
        int blueChannel = Mth.m_14045_((int) (blue * 255.0F), 0, 255);
        // Alpha takes the top byte, so alpha >= 128 makes the int negative. channel still reads it
        // correctly because it masks with 0xFF after shifting.
        return (alphaChannel << 24) | (redChannel << 16) | (greenChannel << 8) | blueChannel;
    }

    private float channel(int color, int shift) {
        // For example, (0x56FF0000 >> 24) & 0xFF = 86, and 86 / 255 ≈ 0.337.
        return ((color >> shift) & 0xFF) / 255.0F;
    }
}
