/*
 * Draws a black hole block entity one of two ways each frame. When UtilsRender.isShaderActive() is
 * true or ClientConfig.DISABLE_OCCLUSION is false, it only registers the entity with
 * BlackHoleRenderHandler for a later pass and sets helpRender. Otherwise it draws at once through
 * UtilsRender.render.
 */
package ixvitec.astralrail_cube.client.render.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.client.render.UtilsRender;
import ixvitec.astralrail_cube.common.blocks.entities.BlackHoleBlockEntity;
import ixvitec.astralrail_cube.common.config.ClientConfig;
import ixvitec.astralrail_cube.common.events.eventhandler.BlackHoleRenderHandler;

public class BlackHoleBlockEntityRenderer implements BlockEntityRenderer<BlackHoleBlockEntity> {

    public BlackHoleBlockEntityRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void m_6922_(@NotNull BlackHoleBlockEntity be, float partialTick, @NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        if (UtilsRender.isShaderActive() || !ClientConfig.DISABLE_OCCLUSION.get()) {
            BlackHoleRenderHandler.helpRender = true;
            // The same entity reaches this point every frame, so the contains check keeps it from
            // piling up in blackHoles.
            if (!BlackHoleRenderHandler.blackHoles.contains(be)) {
                BlackHoleRenderHandler.blackHoles.add(be);
            }
        } else {
            // No block entity is passed, so this draw depends only on tick, pose, buffers, light
            // and overlay.
            UtilsRender.render(partialTick, poseStack, bufferSource, packedLight, packedOverlay);
        }
    }
    
    @Override
    public boolean m_5932_(BlackHoleBlockEntity be) {
        // Returns true for every black hole, with no per-entity test.
        return true;
    }
    
    @Override
    public int m_142163_() {
        return 256;
    }
    
}
