// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour (not the real game): a block's settings and the per-state hooks blocks override.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    /** properties. */
    protected final BlockBehaviour.Properties f_60439_;
    /** hasCollision. */
    protected final boolean f_60443_;
    /** explosionResistance. */
    protected final float f_60444_;
    /** soundType. */
    protected final SoundType f_60446_;

    protected BlockBehaviour(BlockBehaviour.Properties properties) {
        this.f_60439_ = properties;
        this.f_60443_ = properties.hasCollision;
        this.f_60444_ = properties.explosionResistance;
        this.f_60446_ = properties.soundType;
    }

    public boolean hasCollision() {
        return f_60443_;
    }

    /** getExplosionResistance(). */
    public float m_7325_() {
        return f_60444_;
    }

    /** getRenderShape(state). */
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /** getShape(state, level, pos, context). */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    /** use(state, level, pos, player, hand, hit). */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** onRemove(state, level, pos, newState, movedByPiston). */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
    }

    /** onPlace(state, level, pos, oldState, movedByPiston). */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    public static class Properties {
        MapColor mapColor = MapColor.f_283808_;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean isAir;
        boolean requiresCorrectToolForDrops;
        boolean noLootTable;
        float destroyTime;
        float explosionResistance;
        SoundType soundType = SoundType.f_56742_;
        ToIntFunction<BlockState> lightEmission = state -> 0;

        /** of(). */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** mapColor(color). */
        public Properties m_284180_(MapColor color) {
            this.mapColor = color;
            return this;
        }

        /** noCollission(): no collision and no occlusion. */
        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        /** noOcclusion(). */
        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        /** air(). */
        public Properties m_60996_() {
            this.isAir = true;
            return this;
        }

        /** strength(destroyTime, explosionResistance). */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        /** strength(value): both the same. */
        public Properties m_60978_(float value) {
            return m_60913_(value, value);
        }

        /** instabreak(). */
        public Properties m_60966_() {
            return m_60978_(0.0F);
        }

        /** noLootTable(). */
        public Properties m_222994_() {
            this.noLootTable = true;
            return this;
        }

        /** lightLevel(function). */
        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        /** sound(type). */
        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        /** requiresCorrectToolForDrops(). */
        public Properties m_60999_() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public MapColor mapColor() {
            return mapColor;
        }

        public float destroyTime() {
            return destroyTime;
        }

        public boolean requiresCorrectTool() {
            return requiresCorrectToolForDrops;
        }

        public boolean hasNoLootTable() {
            return noLootTable;
        }
    }
}
