/*
 * Wraps an existing baked model and forwards nearly every query to it, so blocks and items keep
 * the wrapped model's quads, transforms, overrides and render types. m_7521_ is the one flag
 * forced to true regardless of the wrapped model. The constructor also builds two ItemLayer meshes
 * from the mask texture and keeps them in the public layer array for callers to render; nothing in
 * this class draws them. applyTransform lets the wrapped model adjust the pose stack but hands
 * back the wrapper, so the wrapper stays the model in use afterwards.
 */
package ixvitec.astralrail_cube.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.data.ModelData;

public class CustomBakedModel implements BakedModel {

    /**
     * Every override except m_7521_ and the return value of applyTransform reads from this model,
     * so passing null would make each of those calls throw.
     */
    private final BakedModel old;
    private final ResourceLocation maskLocation;
    /**
     * Always two entries, filled in the constructor: index 0 sits on the positive-z side of the
     * middle plane and index 1 on the negative side.
     */
    public ItemLayer[] layer = new ItemLayer[2];

    public CustomBakedModel(BakedModel old, ResourceLocation mask) {
        this.old = old;
        this.maskLocation = mask;
        // 32 / 1024D is 0.03125, so ItemLayer.render draws this layer at z 0.5 + 0.03125 = 0.53125
        // and the next one at 0.46875. Each ItemLayer reads the mask image on its own, so the
        // texture is loaded twice per wrapper.
        this.layer[0] = new ItemLayer(mask, 32 / 1024D);
        this.layer[1] = new ItemLayer(mask, -32 / 1024D);
    }

    public ResourceLocation getMaskLocation() {
        return this.maskLocation;
    }

    @Override
    public ItemOverrides m_7343_() {
        return this.old.m_7343_();
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return this.old.m_6160_();
    }

    @Override
    public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource rand) {
        return this.old.m_213637_(state, side, rand);
    }

    /**
     * Returns true whatever the wrapped model reports; it is the only boolean query here not
     * forwarded.
     */
    @Override
    public boolean m_7521_() {
        return true;
    }

    @Override
    public boolean m_7539_() {
        return this.old.m_7539_();
    }

    @Override
    public boolean m_7541_() {
        return this.old.m_7541_();
    }

    @Override
    public boolean m_7547_() {
        return this.old.m_7547_();
    }

    @Override
    public ItemTransforms m_7442_() {
        return this.old.m_7442_();
    }

    @Override
    public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand, ModelData data, RenderType renderType) {
        return this.old.getQuads(state, side, rand, data, renderType);
    }

    @Override
    public boolean useAmbientOcclusion(BlockState state) {
        return this.old.useAmbientOcclusion(state);
    }

    @Override
    public boolean useAmbientOcclusion(BlockState state, RenderType renderType) {
        return this.old.useAmbientOcclusion(state, renderType);
    }

    @Override
    public BakedModel applyTransform(ItemDisplayContext transformType, PoseStack poseStack, boolean applyLeftHandTransform) {
        this.old.applyTransform(transformType, poseStack, applyLeftHandTransform);
        // The wrapped model's own return value is discarded and the wrapper is returned, so later
        // render calls still go through this class.
        return this;
    }

    @Override
    public ModelData getModelData(BlockAndTintGetter level, BlockPos pos, BlockState state, ModelData modelData) {
        return this.old.getModelData(level, pos, state, modelData);
    }

    @Override
    public TextureAtlasSprite getParticleIcon(ModelData data) {
        return this.old.getParticleIcon(data);
    }

    @Override
    public ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource rand, ModelData data) {
        return this.old.getRenderTypes(state, rand, data);
    }

    @Override
    public List<RenderType> getRenderTypes(ItemStack itemStack, boolean fabulous) {
        return this.old.getRenderTypes(itemStack, fabulous);
    }

    @Override
    public List<BakedModel> getRenderPasses(ItemStack itemStack, boolean fabulous) {
        return this.old.getRenderPasses(itemStack, fabulous);
    }
}
