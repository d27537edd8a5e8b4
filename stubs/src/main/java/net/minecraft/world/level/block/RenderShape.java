// Stand-in for Minecraft's net.minecraft.world.level.block.RenderShape (not the real game): how a block is drawn.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE,
    ENTITYBLOCK_ANIMATED,
    MODEL
}
