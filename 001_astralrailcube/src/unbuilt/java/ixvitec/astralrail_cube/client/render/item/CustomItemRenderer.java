/*
 * Single shared item renderer that draws a stack in two stages inside one push/pop of the pose
 * stack. First, each render pass of the stack's baked model goes through vanilla item vertex
 * consumers, with the chosen consumer depending on display context, a solid/translucent choice and
 * a glint-style special case, and the buffer source is then flushed. Second, a quad batch from a
 * CustomBakedModel's layers is drawn directly with COSMIC_SHADER. That shader gets camera rotation
 * uniforms, two end_sky textures and a mask texture.
 */
package ixvitec.astralrail_cube.client.render.item;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.MatrixUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HalfTransparentBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.client.model.CustomBakedModel;
import ixvitec.astralrail_cube.client.model.ItemLayer;
import ixvitec.astralrail_cube.client.render.Renders;

public class CustomItemRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * Created on the first getInstance call and reused for every call after.
     */
    private static CustomItemRenderer INSTANCE;

    public static CustomItemRenderer getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CustomItemRenderer();
        }
        return INSTANCE;
    }

    public CustomItemRenderer() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack itemStack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {

        poseStack.m_85836_();

        // Solid unless the block item is glass-like
        boolean solid;
        // Only outside the GUI and m_269069_ contexts is a BlockItem's block inspected. Blocks
        // that are HalfTransparentBlock or StainedGlassPaneBlock count as non-solid, and every
        // other case is solid.
        if (displayContext != ItemDisplayContext.GUI && !displayContext.m_269069_() && itemStack.m_41720_() instanceof BlockItem) {
            Block block = ((BlockItem) itemStack.m_41720_()).m_40614_();
            solid = !(block instanceof HalfTransparentBlock) && !(block instanceof StainedGlassPaneBlock);
        } else {
            solid = true;
        }

        // The model lookup passes null, null and 0, and solid selects which render passes and
        // render types are returned.
        for (BakedModel bakedmodel : Minecraft.m_91087_().m_91291_().m_174264_(itemStack, null, null, 0).getRenderPasses(itemStack, solid)) {

            for (RenderType rendertype : bakedmodel.getRenderTypes(itemStack, solid)) {
                VertexConsumer vertexconsumer;
                // When both checks pass, a pushed copy of the pose is scaled by 0.5 in the GUI or
                // 0.75 in m_269069_ contexts and handed to the consumer factory. It is popped
                // right away, so the model draw below uses the unscaled stack.
                if (ItemRenderer.m_285827_(itemStack) && itemStack.m_41790_()) {
                    poseStack.m_85836_();
                    PoseStack.Pose posestack$pose = poseStack.m_85850_();
                    if (displayContext == ItemDisplayContext.GUI) {
                        MatrixUtil.m_253023_(posestack$pose.m_252922_(), 0.5F);
                    } else if (displayContext.m_269069_()) {
                        MatrixUtil.m_253023_(posestack$pose.m_252922_(), 0.75F);
                    }

                    if (solid) {
                        vertexconsumer = ItemRenderer.m_115207_(bufferSource, rendertype, posestack$pose);
                    } else {
                        vertexconsumer = ItemRenderer.m_115180_(bufferSource, rendertype, posestack$pose);
                    }

                    poseStack.m_85849_();
                } else if (solid) {
                    vertexconsumer = ItemRenderer.m_115222_(bufferSource, rendertype, true, itemStack.m_41790_());
                } else {
                    vertexconsumer = ItemRenderer.m_115211_(bufferSource, rendertype, true, itemStack.m_41790_());
                }

                // Each render type of each pass draws the same baked model into its own consumer.
                Minecraft.m_91087_().m_91291_().m_115189_(bakedmodel, itemStack, packedLight, packedOverlay, poseStack, vertexconsumer);
            }
        }

        // Flushes batched vertices only when the source is a BufferSource, so the first stage has
        // finished before the direct cosmic draw goes on top of it.
        if (bufferSource instanceof MultiBufferSource.BufferSource bufferSourceImpl) {
            bufferSourceImpl.m_109911_();
        }

        // Camera X and Y rotations are copied into the shader uniforms on every item draw.
        Renders.COSMIC_ROT_X.m_5985_(Minecraft.m_91087_().f_91063_.m_109153_().m_90589_());
        Renders.COSMIC_ROT_Y.m_5985_(Minecraft.m_91087_().f_91063_.m_109153_().m_90590_());

        // Quads from CustomBakedModel layers go into this builder. For any other model it stays
        // empty and the upload draws nothing.
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

        ResourceLocation maskTexture = null;

        // The model is looked up again with the same arguments. Only a CustomBakedModel adds quads
        // and can supply a mask.
        if (Minecraft.m_91087_().m_91291_().m_174264_(itemStack, null, null, 0) instanceof CustomBakedModel customBakedModel) {
            for (ItemLayer cubeSurface : customBakedModel.layer) {
                cubeSurface.render(poseStack, builder);
            }
            maskTexture = customBakedModel.getMaskLocation();
        }

        // The default mask is used when the model is not a CustomBakedModel or its mask location
        // is null.
        if (maskTexture == null) {
            maskTexture = Static.getModLocation("textures/item/mask.png");
        }

        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        RenderSystem.disableCull();
        // Blending, depth test, depth writes and no face culling are set before the shader is
        // bound.
        RenderSystem.setShader(() -> Renders.COSMIC_SHADER);

        // Texture units 0 and 1 both get end_sky, and unit 2 gets the mask.
        RenderSystem.setShaderTexture(0, Static.getModLocation("textures/environment/end_sky.png"));
        RenderSystem.setShaderTexture(1, Static.getModLocation("textures/environment/end_sky.png"));
        RenderSystem.setShaderTexture(2, maskTexture);

        RenderSystem.enablePolygonOffset();
        // A negative offset pulls the cosmic quads toward the camera so they pass the depth test
        // over model faces drawn at the same depth.
        RenderSystem.polygonOffset(-0.1f, -0.1f);
        // Ends the builder and uploads and draws the batch in one step, under the state set above.
        BufferUploader.m_231202_(builder.m_231175_());

        // Only polygon offset and blending are reset here. Culling, depth test and depth mask keep
        // the values set above.
        RenderSystem.polygonOffset(0.0f, 0.0f);
        RenderSystem.disablePolygonOffset();
        RenderSystem.disableBlend();

        // Pairs with the push at the top of this method.
        poseStack.m_85849_();
    }
}
