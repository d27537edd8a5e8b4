/*
 * Defines a plain crafting item whose settings come from its constructor. The count and the rarity
 * from IACItem.craftRarity() go into the item properties, and a stored flag is returned unchanged
 * by the stack-level override for every stack.
 */
package ixvitec.astralrail_cube.common.items.craft;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.api.IACCustomTooltip;
import ixvitec.astralrail_cube.api.item.IACChaosItem;
import ixvitec.astralrail_cube.api.item.IACCraftItem;
import ixvitec.astralrail_cube.api.item.IACItem;

/**
 * 基础合成物品
 */
public class BaseCraftItem extends Item implements IACItem, IACCraftItem, IACCustomTooltip, IACChaosItem {
    /**
     * Set once in the constructor, so every stack of one instance gives the same answer.
     */
    final boolean hasEnchLight;

    public BaseCraftItem(boolean isHasEnchLight, int count) {
        super(new Properties().m_41487_(count).m_41497_(IACItem.craftRarity()));
        this.hasEnchLight = isHasEnchLight;
    }

    @Override
    public boolean m_8120_(@NotNull ItemStack stack) {
        return hasEnchLight;
    }
}
