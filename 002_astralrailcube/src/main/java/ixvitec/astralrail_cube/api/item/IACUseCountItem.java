/*
 * Keeps a per-stack use counter under the key astralrail_cube:use_count, read by getUseCount and
 * written by setUseCount.
 */
package ixvitec.astralrail_cube.api.item;

import net.minecraft.world.item.ItemStack;

public interface IACUseCountItem {
    default long getUseCount(ItemStack stack) {
        return stack.m_41784_().m_128454_("astralrail_cube:use_count");
    }

    default void addUseCount(ItemStack stack, long value) {
        // Reads and then sets, so overriding setUseCount also changes adding. Long addition wraps
        // on overflow, and a negative value lowers the count.
        this.setUseCount(stack, this.getUseCount(stack) + value);
    }

    default void setUseCount(ItemStack stack, long value) {
        stack.m_41784_().m_128356_("astralrail_cube:use_count", value);
    }
}
