// Stand-in for Minecraft's net.minecraft.world.level.block.HalfTransparentBlock (not the real game): glass-like blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class HalfTransparentBlock extends Block {
    public HalfTransparentBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
