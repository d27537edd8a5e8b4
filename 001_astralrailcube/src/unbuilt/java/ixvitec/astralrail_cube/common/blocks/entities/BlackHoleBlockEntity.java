/*
 * Block entity for the black-hole block that tracks its client-side instances in one static list.
 * Instances join the list in onLoad and leave it when removed, but only when their level is
 * client-side. getNearest scans that list to find the closest live instance to a point. The render
 * box is unbounded so the renderer is not culled by the block's bounds.
 */
package ixvitec.astralrail_cube.common.blocks.entities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import ixvitec.astralrail_cube.common.register.ACBlockEntities;
import ixvitec.astralrail_cube.common.register.ACBlocks;

public class BlackHoleBlockEntity extends BlockEntity {
    /**
     * One list shared by every client level; it is touched only in onLoad and the removal
     * override, both guarded by the client check.
     */
    private static final List<BlackHoleBlockEntity> CLIENT_INSTANCES = new ArrayList<>();

    public BlackHoleBlockEntity(BlockPos pPos, BlockState pState) {
        super(ACBlockEntities.BLACK_HOLE_BLOCK_ENTITY.get(), pPos, pState);
    }

    @Override
    public AABB getRenderBoundingBox() {
        // An infinite box means the renderer is never skipped for lying outside the block's
        // bounds.
        return INFINITE_EXTENT_AABB;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The level can be null when onLoad runs, so it is checked before reading the client flag.
        if (f_58857_ != null && f_58857_.f_46443_) CLIENT_INSTANCES.add(this);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // Removal uses equals on the instance, so only this exact entity leaves the list.
        if (f_58857_ != null && f_58857_.f_46443_) CLIENT_INSTANCES.remove(this);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, BlackHoleBlockEntity be) {
    }

    private static boolean isValidBlock(BlockState state) {
        return !state.m_60795_() && !state.m_60713_(Blocks.f_50752_) && !state.m_60713_(ACBlocks.BLACK_HOLE.get()) && state.m_60800_(null, null) >= 0;
    }

    /**
     * Returns null when the list is empty or every entry is removed, because minSq then stays at
     * Double.MAX_VALUE.
     */
    public static BlackHoleBlockEntity getNearest(Vec3 pos) {
        BlackHoleBlockEntity nearest = null;
        double minSq = Double.MAX_VALUE;

        for (BlackHoleBlockEntity be : CLIENT_INSTANCES) {
            // Entries flagged as removed are skipped even while still listed.
            if (be.m_58901_()) continue;
            double d = be.m_58899_().m_252807_().m_82557_(pos);
            // A strict < keeps the earlier entry on equal distances.
            if (d < minSq) {
                minSq = d;
                nearest = be;
            }
        }
        return nearest;
    }
}
