// Stand-in for Minecraft's net.minecraft.world.level.ClipContext (not the real game): a ray from one point to another.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final ClipContext.Block block;
    private final ClipContext.Fluid fluid;
    @Nullable
    private final Entity entity;

    public ClipContext(Vec3 from, Vec3 to, ClipContext.Block block, ClipContext.Fluid fluid, @Nullable Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.entity = entity;
    }

    /** getTo(). */
    public Vec3 m_45693_() {
        return to;
    }

    /** getFrom(). */
    public Vec3 m_45702_() {
        return from;
    }

    public ClipContext.Block blockMode() {
        return block;
    }

    public ClipContext.Fluid fluidMode() {
        return fluid;
    }

    @Nullable
    public Entity entity() {
        return entity;
    }

    /** Whether the ray stops in this (non-air) state: colliders only stop COLLIDER rays when the block has collision. */
    public boolean blocks(BlockState state) {
        return block != ClipContext.Block.COLLIDER || state.m_60734_().hasCollision();
    }

    public enum Block {
        COLLIDER,
        OUTLINE,
        VISUAL,
        FALLDAMAGE_RESETTING
    }

    public enum Fluid {
        NONE,
        SOURCE_ONLY,
        ANY,
        WATER
    }
}
