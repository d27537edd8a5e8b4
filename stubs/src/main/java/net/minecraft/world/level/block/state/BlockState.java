// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState (not the real game): a block's state (one per block; no state properties here).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block owner;

    public BlockState(Block owner) {
        this.owner = owner;
    }

    /** getBlock(). */
    public Block m_60734_() {
        return owner;
    }

    public Block getBlock() {
        return owner;
    }

    /** isAir(). */
    public boolean m_60795_() {
        return owner.m_49965_().isAir;
    }

    /** is(block). */
    public boolean m_60713_(Block block) {
        return owner == block;
    }

    /** is(tag): block tags are not loaded in this stand-in, so nothing matches. */
    public boolean m_204336_(TagKey<Block> tag) {
        return false;
    }

    /** getDestroySpeed(level, pos): the block's destroy time (-1 for unbreakable). */
    public float m_60800_(BlockGetter level, BlockPos pos) {
        return owner.m_49965_().destroyTime;
    }

    /** getSeed(pos): the game's position hash. */
    public long m_60726_(BlockPos pos) {
        long l = (long) (pos.m_123341_() * 3129871) ^ (long) pos.m_123343_() * 116129781L ^ (long) pos.m_123342_();
        l = l * l * 42317861L + l * 11L;
        return l >> 16;
    }

    /** getLightBlock(level, pos): full blocks stop all light, others none. */
    public int m_60739_(BlockGetter level, BlockPos pos) {
        return m_60815_() ? 15 : 0;
    }

    /** getLightEmission(). */
    public int m_60791_() {
        return owner.m_49965_().lightEmission.applyAsInt(this);
    }

    /** Forge: getLightEmission(level, pos). */
    public int getLightEmission(BlockGetter level, BlockPos pos) {
        return m_60791_();
    }

    /** getRenderShape(). */
    public RenderShape m_60799_() {
        return owner.m_7514_(this);
    }

    /** canOcclude(). */
    public boolean m_60815_() {
        return owner.m_49965_().canOcclude;
    }

    /** getFluidState(). */
    public FluidState m_60819_() {
        return Fluid.EMPTY.m_76145_();
    }

    /** hasBlockEntity(). */
    public boolean m_155947_() {
        return owner instanceof EntityBlock;
    }

    /** getMapColor(level, pos). */
    public MapColor m_284242_(BlockGetter level, BlockPos pos) {
        return owner.m_49965_().mapColor;
    }

    /** getShape(level, pos). */
    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
        return owner.m_5940_(this, level, pos, CollisionContext.m_82749_());
    }

    /** use(level, player, hand, hit). */
    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    @Override
    public String toString() {
        return "Block{" + owner + "}";
    }
}
