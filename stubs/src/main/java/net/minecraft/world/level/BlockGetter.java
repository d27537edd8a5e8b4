// Stand-in for Minecraft's net.minecraft.world.level.BlockGetter (not the real game): reads blocks by position; clip walks a ray through them.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter extends LevelHeightAccessor {
    /** getBlockEntity(pos). */
    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    /** getBlockState(pos). */
    BlockState m_8055_(BlockPos pos);

    /** getFluidState(pos). */
    FluidState m_6425_(BlockPos pos);

    /** getLightEmission(pos). */
    default int m_7146_(BlockPos pos) {
        return m_8055_(pos).m_60791_();
    }

    /**
     * clip(context): steps along the ray in sixteenths of a block and stops in the first block that is not
     * air (and, for Block.COLLIDER, that has collision). The face is the one crossed to enter that block.
     */
    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.m_45702_();
        Vec3 to = context.m_45693_();
        double dx = to.f_82479_ - from.f_82479_;
        double dy = to.f_82480_ - from.f_82480_;
        double dz = to.f_82481_ - from.f_82481_;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Fixed sixteenth-block samples can skip a block the ray only grazes, and the hit point is
        // a sample, not the exact crossing the game finds by walking each entered block.
        int steps = Math.max(1, (int) Math.ceil(length * 16.0));
        int px = (int) Math.floor(from.f_82479_);
        int py = (int) Math.floor(from.f_82480_);
        int pz = (int) Math.floor(from.f_82481_);
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            double x = from.f_82479_ + dx * t;
            double y = from.f_82480_ + dy * t;
            double z = from.f_82481_ + dz * t;
            int bx = (int) Math.floor(x);
            int by = (int) Math.floor(y);
            int bz = (int) Math.floor(z);
            BlockPos pos = new BlockPos(bx, by, bz);
            BlockState state = m_8055_(pos);
            // Fluid mode is ignored, and any stopping block counts as a full cube, where the game
            // clips each block's shape.
            if (!state.m_60795_() && context.blocks(state)) {
                Direction face;
                if (bx != px) face = bx > px ? Direction.WEST : Direction.EAST;
                else if (by != py) face = by > py ? Direction.DOWN : Direction.UP;
                else if (bz != pz) face = bz > pz ? Direction.NORTH : Direction.SOUTH;
                else face = Direction.UP;
                return new BlockHitResult(new Vec3(x, y, z), face, pos, false);
            }
            px = bx;
            py = by;
            pz = bz;
        }
        Vec3 d = from.m_82546_(to);
        Direction missFace = Math.abs(d.f_82480_) >= Math.abs(d.f_82479_) && Math.abs(d.f_82480_) >= Math.abs(d.f_82481_)
                ? (d.f_82480_ >= 0 ? Direction.UP : Direction.DOWN)
                : Math.abs(d.f_82479_) >= Math.abs(d.f_82481_) ? (d.f_82479_ >= 0 ? Direction.EAST : Direction.WEST)
                : (d.f_82481_ >= 0 ? Direction.SOUTH : Direction.NORTH);
        return BlockHitResult.m_82426_(to, missFace, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }
}
