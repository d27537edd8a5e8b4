// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.functions.LootItemFunction (not the real game): changes a dropped stack.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public interface LootItemFunction {
    /** Applies the function to a dropped stack. */
    ItemStack apply(ItemStack stack, RandomSource random);

    interface Builder {
        /** build(). */
        LootItemFunction m_7453_();
    }
}
