/*
 * Stores a per-stack attack counter as a long under the key astralrail_cube:attack_count, which
 * the get and set defaults share.
 */
package ixvitec.astralrail_cube.common.api.item;

import net.minecraft.world.item.ItemStack;

/**
 * 攻击次数。<br>
 * 及其物品的。是记记录在物品 Nbt 内的。
 */
public interface IACAttackCountItem {
    /**
     * @return 攻击次数
     */
    default long getAttackCount(ItemStack stack) {
        return stack.m_41784_().m_128454_("astralrail_cube:attack_count");
    }

    /**
     * 来添加攻击次数的。<br>
     * 但是添加负数就是扣除攻击次数的。<br>
     * 给负数不会报错。
     */
    default void addAttackCount(ItemStack stack, long value) {
        // Adds by reading and writing back, so overriding either accessor changes this too; count
        // 5 plus -7 stores -2, and long overflow wraps silently.
        setAttackCount(stack, this.getAttackCount(stack) + value);
    }

    /**
     * 设置攻击次数的。<br>
     * 负数不会报错的。
     */
    default void setAttackCount(ItemStack stack, long value) {
        stack.m_41784_().m_128356_("astralrail_cube:attack_count", value);
    }
}
