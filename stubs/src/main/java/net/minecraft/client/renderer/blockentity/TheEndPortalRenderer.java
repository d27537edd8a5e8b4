// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.TheEndPortalRenderer (not the real game): the end portal textures and renderer.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;

public class TheEndPortalRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {
    public static final ResourceLocation f_112626_ = ResourceLocation.parse("textures/environment/end_sky.png");
    public static final ResourceLocation f_112627_ = ResourceLocation.parse("textures/entity/end_portal.png");

    public TheEndPortalRenderer(BlockEntityRendererProvider.Context context) {
    }

    /**
     * Draws nothing; the game fills the portal faces using the end portal type.
     */
    @Override
    public void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
    }
}
