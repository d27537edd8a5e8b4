/*
 * Keeps a per-stack attack counter under the key astralrail_cube:attack_count, read by
 * getAttackCount and written by setAttackCount.
 */
package ixvitec.astralrail_cube.api.item;

import net.minecraft.world.item.ItemStack;

public interface IACAttackCountItem {
    default long getAttackCount(ItemStack stack) {
        return stack.m_41784_().m_128454_("astralrail_cube:attack_count");
    }

    default void addAttackCount(ItemStack stack, long value) {
        // Reads and then sets, so an override of setAttackCount also changes how adding is stored.
        // Long addition wraps on overflow, and a negative value lowers the count.
        this.setAttackCount(stack, this.getAttackCount(stack) + value);
    }

    default void setAttackCount(ItemStack stack, long value) {
        stack.m_41784_().m_128356_("astralrail_cube:attack_count", value);
    }
}
