/*
 * Block item that pairs a Block with properties built from IACItem.modRarity() and the caller's
 * stack argument, and carries the three IAC marker interfaces.
 */
package ixvitec.astralrail_cube.common.items;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import ixvitec.astralrail_cube.common.api.IACBlockItem;
import ixvitec.astralrail_cube.common.api.IACChaosItem;
import ixvitec.astralrail_cube.common.api.IACItem;

/**
 * 应用于一般的方块的集成方块的物品。
 */
public class BaseBlockItem extends BlockItem implements IACItem, IACChaosItem, IACBlockItem {
    /**
     * 构造一个方块物品。
     *
     * @param block {@link Block}
     * @param stack 最大堆叠
     */
    public BaseBlockItem(Block block, int stack) {
        // The stack value is not checked here; any range it needs is left to m_41487_.
        super(block, new Item.Properties().m_41497_(IACItem.modRarity()).m_41487_(stack));
    }
}
