// Stand-in for Minecraft's net.minecraft.world.ContainerHelper (not the real game): helpers over item stacks.
package net.minecraft.world;

import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
    /** clearOrCountMatchingItems(stack, predicate, maxItems, simulate): counts (and unless simulating removes) matches. */
    public static int clearOrCountMatchingItems(ItemStack stack, Predicate<ItemStack> predicate, int maxItems, boolean simulate) {
        if (stack.m_41619_() || !predicate.test(stack)) return 0;
        int n = maxItems < 0 ? stack.m_41613_() : Math.min(maxItems, stack.m_41613_());
        if (!simulate) stack.m_41774_(n);
        return n;
    }
}
