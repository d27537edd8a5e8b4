// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntity (not the real game): data at a block position, saved to and loaded from NBT.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Keeps position, state and Forge persistent data, but never attaches capabilities, unlike Forge,
 * which gathers them when the block entity is made.
 */
public abstract class BlockEntity implements ICapabilityProvider {
    /** Forge IForgeBlockEntity.INFINITE_EXTENT_AABB: a render box that is never culled. */
    public static final AABB INFINITE_EXTENT_AABB = new AABB(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
            Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
    private final BlockEntityType<?> type;
    /** level. */
    @Nullable
    protected Level f_58857_;
    /** worldPosition. */
    protected final BlockPos f_58858_;
    /** remove. */
    protected boolean f_58859_;
    private BlockState blockState;
    private CompoundTag customPersistentData;
    private boolean changed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    /** getType(). */
    public BlockEntityType<?> m_58903_() {
        return type;
    }

    /** getLevel(). */
    @Nullable
    public Level m_58904_() {
        return f_58857_;
    }

    /** setLevel(level). */
    public void m_142339_(Level level) {
        this.f_58857_ = level;
    }

    /** hasLevel(). */
    public boolean m_58898_() {
        return f_58857_ != null;
    }

    /** getBlockPos(). */
    public BlockPos m_58899_() {
        return f_58858_;
    }

    /** getBlockState(). */
    public BlockState m_58900_() {
        return blockState;
    }

    /** setBlockState(state). */
    public void m_155250_(BlockState state) {
        this.blockState = state;
    }

    /** isRemoved(). */
    public boolean m_58901_() {
        return f_58859_;
    }

    /** setRemoved(). */
    public void m_7651_() {
        f_58859_ = true;
        invalidateCaps();
    }

    /** clearRemoved(). */
    public void m_6339_() {
        f_58859_ = false;
    }

    /** setChanged(): marks the data as changed since the last save. */
    public void m_6596_() {
        // Only sets a flag, unlike the game, which also notifies the level when one is set.
        changed = true;
    }

    /** Whether setChanged was called since the last save (stand-in helper). */
    public boolean isChanged() {
        return changed;
    }

    /** load(tag). */
    public void m_142466_(CompoundTag tag) {
        // Only ForgeData is read here; Forge also loads saved capabilities.
        if (tag.m_128425_("ForgeData", 10)) customPersistentData = tag.m_128469_("ForgeData");
    }

    /** saveAdditional(tag). */
    protected void m_183515_(CompoundTag tag) {
        if (customPersistentData != null) tag.m_128365_("ForgeData", customPersistentData.m_6426_());
    }

    /** saveWithoutMetadata(). */
    public final CompoundTag m_187480_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        changed = false;
        return tag;
    }

    /** saveWithFullMetadata(): data plus x, y, z. */
    public final CompoundTag m_187481_() {
        // No id entry is written, unlike the game, which adds the type id besides x, y and z.
        CompoundTag tag = m_187480_();
        tag.m_128405_("x", f_58858_.m_123341_());
        tag.m_128405_("y", f_58858_.m_123342_());
        tag.m_128405_("z", f_58858_.m_123343_());
        return tag;
    }

    /** getUpdateTag(). */
    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    // ---- Forge members ----

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
    }

    public void reviveCaps() {
    }

    public void onLoad() {
    }

    public void onChunkUnloaded() {
    }

    public CompoundTag getPersistentData() {
        if (customPersistentData == null) customPersistentData = new CompoundTag();
        return customPersistentData;
    }

    public AABB getRenderBoundingBox() {
        return new AABB(f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(),
                f_58858_.m_123341_() + 1, f_58858_.m_123342_() + 1, f_58858_.m_123343_() + 1);
    }
}
