// Stand-in for Minecraft's net.minecraft.world.item.BlockItem (not the real game): an item that stands for a block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        if (block != null) Block.registerItem(block, this);
    }

    /** getBlock(). */
    public Block m_40614_() {
        return block;
    }

    public Block getBlock() {
        return block;
    }
}
