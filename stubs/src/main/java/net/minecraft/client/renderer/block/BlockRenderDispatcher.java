// Stand-in for Minecraft's net.minecraft.client.renderer.block.BlockRenderDispatcher (not the real game): block models by state; drawing goes quad by quad into the consumer.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class BlockRenderDispatcher {
    private final Map<BlockState, BakedModel> models = new HashMap<>();
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();
    private BakedModel missingModel;

    public void setModel(BlockState state, BakedModel model) { models.put(state, model); }
    public void setMissingModel(BakedModel model) { this.missingModel = model; }

    public BakedModel m_110910_(BlockState state) {
        return models.getOrDefault(state, missingModel);
    }

    public ModelBlockRenderer m_110937_() { return modelRenderer; }

    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
        renderSingleBlock(state, poseStack, buffer, light, overlay, ModelData.EMPTY, null);
    }

    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay, ModelData data, RenderType type) {
        // The game skips invisible render shapes and tints quads by block colour; here neither
        // happens and every quad is white.
        BakedModel model = m_110910_(state);
        if (model == null) return;
        RandomSource random = RandomSource.m_216327_();
        for (RenderType rt : model.getRenderTypes(state, random, data)) {
            emit(model, state, poseStack, buffer.m_6299_(type != null ? type : rt), light, overlay, random, data, rt);
        }
    }

    public void renderBatched(BlockState state, BlockPos pos, BlockAndTintGetter level, PoseStack poseStack, VertexConsumer consumer,
                              boolean checkSides, RandomSource random, ModelData data, RenderType renderType) {
        BakedModel model = m_110910_(state);
        // The level, position and checkSides go unused, so every face is emitted at full
        // brightness with no culling or ambient occlusion, where the game lights and culls against
        // the level.
        if (model != null) emit(model, state, poseStack, consumer, 15728880, OverlayTexture.f_118083_, random, data, renderType);
    }

    private void emit(BakedModel model, BlockState state, PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                      RandomSource random, ModelData data, RenderType type) {
        for (Direction d : Direction.values()) {
            for (BakedQuad quad : model.getQuads(state, d, random, data, type)) {
                consumer.m_85987_(poseStack.m_85850_(), quad, 1f, 1f, 1f, light, overlay);
            }
        }
        for (BakedQuad quad : model.getQuads(state, null, random, data, type)) {
            consumer.m_85987_(poseStack.m_85850_(), quad, 1f, 1f, 1f, light, overlay);
        }
    }
}
