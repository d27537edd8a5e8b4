/*
 * Keeps a per-stack use counter as a long in the stack's tag under one fixed key, so every
 * implementer shares the same storage.
 */
package ixvitec.astralrail_cube.common.api.item;

import net.minecraft.world.item.ItemStack;

public interface IACUseCountItem {
    default long getUseCount(ItemStack stack) {
        return stack.m_41784_().m_128454_("astralrail_cube:use_count");
    }

    default void addUseCount(ItemStack stack, long value) {
        // Read-modify-write with no bounds check, so a negative value lowers the count and long
        // addition wraps on overflow.
        setUseCount(stack, this.getUseCount(stack) + value);
    }

    default void setUseCount(ItemStack stack, long value) {
        stack.m_41784_().m_128356_("astralrail_cube:use_count", value);
    }
}
