/*
 * Draws an entity that carries a list of block samples, rendering each sample as a real block
 * model at its offset from the entity. A per-entity cache copies the samples into a position-keyed
 * map and keeps only the samples that can show at least one face. The cache is rebuilt whenever
 * the entity's block revision changes. During rendering, a region object maps the samples onto
 * world block positions. Lighting, shade and tint come from the client level through that region,
 * while block lookups are answered from the cache, so face culling between samples works as if
 * they were placed in the world.
 */
package ixvitec.astralrail_cube.client.render.entities;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ColorResolver;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.client.model.data.ModelData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.common.entities.other.FlyBlockChunkEntity;

public class FlyBlockChunkRenderer extends EntityRenderer<FlyBlockChunkEntity> {
    /**
     * Weak keys let a cache be dropped once its entity is no longer referenced elsewhere, so
     * removed entities do not keep their block maps alive.
     */
    private final Map<FlyBlockChunkEntity, FlyBlockChunkRenderCache> renderCaches = new WeakHashMap<>();

    public FlyBlockChunkRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        // Shadow radius of zero: the block chunk casts no round entity shadow.
        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(@NotNull FlyBlockChunkEntity entity, float entityYaw, float partialTicks, @NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // Nothing is drawn without a client level or with an empty block list; the early return
        // also skips the base class's render call.
        if (level == null || entity.getBlocks().isEmpty()) {
            return;
        }

        BlockRenderDispatcher blockRenderer = Minecraft.m_91087_().m_91289_();
        FlyBlockChunkRenderCache cache = getRenderCache(entity);
        FlyBlockChunkRenderRegion region = new FlyBlockChunkRenderRegion(level, entity, cache);
        RandomSource random = RandomSource.m_216327_();
        // Paired with the static call in `finally`, so whatever shared model-renderer state this
        // sets up is reset even if a block model throws mid-loop.
        ModelBlockRenderer.m_111000_();
        try {
            for (FlyBlockChunkEntity.BlockSample sample : cache.renderSamples) {
                BlockState blockState = sample.blockState;
                // The world position is used only for lighting, tint and the random seed; the
                // geometry itself is placed by the pose translation below.
                BlockPos blockPos = region.getBlockPos(sample);
                BakedModel model = blockRenderer.m_110910_(blockState);
                ModelData modelData = model.getModelData(region, blockPos, blockState, ModelData.EMPTY);

                // Seeding from the block's position-based seed makes the render-type choice stable
                // for that block from frame to frame.
                random.m_188584_(blockState.m_60726_(blockPos));
                for (RenderType renderType : model.getRenderTypes(blockState, random, modelData)) {
                    // Reseeding before each render type gives every layer the same random
                    // sequence, so models with random variants pick the same variant in each
                    // layer.
                    random.m_188584_(blockState.m_60726_(blockPos));
                    poseStack.m_85836_();
                    // Subtracting 0.5 places the block's corner so that a sample at offset 0,0,0
                    // is centred on the entity origin; for example, `dx` = 2 puts the block's
                    // corner 1.5 blocks along x from the origin.
                    poseStack.m_85837_(sample.dx - 0.5D, sample.dy - 0.5D, sample.dz - 0.5D);
                    blockRenderer.renderBatched(
                            blockState,
                            blockPos,
                            region,
                            poseStack,
                            bufferSource.m_6299_(renderType),
                            true,
                            random,
                            modelData,
                            renderType
                    );
                    poseStack.m_85849_();
                }
            }
        } finally {
            ModelBlockRenderer.m_111077_();
        }

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    /**
     * Reuses the cached sample data until the entity reports a different block revision, then
     * builds and stores a fresh cache that replaces the old one.
     */
    private FlyBlockChunkRenderCache getRenderCache(FlyBlockChunkEntity entity) {
        FlyBlockChunkRenderCache cache = renderCaches.get(entity);
        if (cache == null || cache.blockRevision != entity.getBlockRevision()) {
            cache = new FlyBlockChunkRenderCache(entity);
            renderCaches.put(entity, cache);
        }
        return cache;
    }

    @Override
    public boolean m_5523_(@NotNull FlyBlockChunkEntity entity, @NotNull Frustum frustum, double cameraX, double cameraY, double cameraZ) {
        // Culling tests the entity's own culling bounding box, with no extra margin.
        return frustum.m_113029_(entity.m_6921_());
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull FlyBlockChunkEntity entity) {
        return TextureAtlas.f_118259_;
    }

    /**
     * Block-and-tint view handed to the model renderer: block and fluid queries hit the cached
     * samples, and light, shade, tint and height limits come from the live level.
     */
    private static final class FlyBlockChunkRenderRegion
            implements BlockAndTintGetter {
        private final ClientLevel level;
        private final FlyBlockChunkRenderCache cache;
        private final BlockPos basePos;

        private FlyBlockChunkRenderRegion(ClientLevel level, FlyBlockChunkEntity entity, FlyBlockChunkRenderCache cache) {
            this.level = level;
            this.cache = cache;
            // Flooring the entity position minus 0.5 gives the world block that sample 0,0,0
            // occupies; for example, x = 10.5 gives 10.0 and so block 10, while x = 10.3 gives 9.8
            // and so block 9.
            this.basePos = BlockPos.m_274561_(entity.m_20185_() - 0.5D, entity.m_20186_() - 0.5D, entity.m_20189_() - 0.5D);
        }

        private BlockPos getBlockPos(FlyBlockChunkEntity.BlockSample sample) {
            return this.basePos.m_7918_(sample.dx, sample.dy, sample.dz);
        }

        @Override
        public float m_7717_(Direction direction, boolean shade) {
            return this.level.m_7717_(direction, shade);
        }

        @Override
        public LevelLightEngine m_5518_() {
            return this.level.m_5518_();
        }

        @Override
        public int m_6171_(BlockPos pos, ColorResolver colorResolver) {
            return this.level.m_6171_(pos, colorResolver);
        }

        @Override
        public int m_141937_() {
            return this.level.m_141937_();
        }

        @Override
        public int m_141928_() {
            return this.level.m_141928_();
        }
        @Override
        public @Nullable BlockEntity m_7702_(BlockPos pos) {
            // No block entities exist in the region, so models asking for one get `null`.
            return null;
        }

        @Override
        public BlockState m_8055_(BlockPos pos) {
            // Converts a world position back to a sample offset by subtracting `basePos`;
            // positions outside the samples resolve to air through the cache's default.
            return this.cache.getBlockState(
                    pos.m_123341_() - this.basePos.m_123341_(),
                    pos.m_123342_() - this.basePos.m_123342_(),
                    pos.m_123343_() - this.basePos.m_123343_()
            );
        }

        @Override
        public FluidState m_6425_(BlockPos pos) {
            // Fluid state is derived from the cached block state, so waterlogged samples report
            // their fluid.
            return this.m_8055_(pos).m_60819_();
        }
    }

    /**
     * Snapshot of an entity's samples taken at one block revision; it also acts as a `BlockGetter`
     * in offset space so neighbour face checks see only the other samples.
     */
    private static final class FlyBlockChunkRenderCache implements BlockGetter {
        private final int blockRevision;
        private final Map<Long, BlockState> states = new HashMap<>();
        private final List<FlyBlockChunkEntity.BlockSample> renderSamples = new ArrayList<>();

        private FlyBlockChunkRenderCache(FlyBlockChunkEntity entity) {
            this.blockRevision = entity.getBlockRevision();
            // The map has to be filled completely before the filtering pass, because
            // `shouldRenderSample` looks up neighbours in it.
            for (FlyBlockChunkEntity.BlockSample sample : entity.getBlocks()) {
                // When two samples share an offset, the later one overwrites the earlier in the
                // map.
                this.states.put(relativeKey(sample.dx, sample.dy, sample.dz), sample.blockState);
            }
            for (FlyBlockChunkEntity.BlockSample sample : entity.getBlocks()) {
                if (shouldRenderSample(sample)) {
                    this.renderSamples.add(sample);
                }
            }
        }

        private boolean shouldRenderSample(FlyBlockChunkEntity.BlockSample sample) {
            BlockState blockState = sample.blockState;
            // Air and invisible-shape blocks are never drawn.
            if (blockState.m_60795_() || blockState.m_60799_() == RenderShape.INVISIBLE) {
                return false;
            }
            // Blocks that cannot occlude are always kept without a neighbour check.
            if (!blockState.m_60815_()) {
                return true;
            }

            BlockPos blockPos = new BlockPos(sample.dx, sample.dy, sample.dz);
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = blockPos.m_121945_(direction);
                // An occluding block is kept as soon as any of its six faces would be drawn
                // against the cached neighbour on that side; a block enclosed on all sides by
                // occluding samples is dropped entirely.
                if (Block.m_152444_(blockState, this, blockPos, direction, neighborPos)) {
                    return true;
                }
            }
            return false;
        }

        private BlockState getBlockState(int dx, int dy, int dz) {
            // Offsets with no sample read as the default air state, so faces bordering empty space
            // count as exposed.
            return this.states.getOrDefault(relativeKey(dx, dy, dz), Blocks.f_50016_.m_49966_());
        }

        @Override
        public @Nullable BlockEntity m_7702_(BlockPos pos) {
            return null;
        }

        @Override
        public BlockState m_8055_(BlockPos pos) {
            return this.getBlockState(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        }

        @Override
        public FluidState m_6425_(BlockPos pos) {
            return this.m_8055_(pos).m_60819_();
        }

        @Override
        public int m_141937_() {
            // Fixed vertical bounds in offset space: 1024 rows starting at -512, independent of
            // the level's own limits.
            return -512;
        }

        @Override
        public int m_141928_() {
            return 1024;
        }

        /**
         * Packs the three offsets into one long with the standard block-position encoding, so each
         * offset triple maps to one key.
         */
        private static long relativeKey(int dx, int dy, int dz) {
            return BlockPos.m_121882_(dx, dy, dz);
        }
    }
}
