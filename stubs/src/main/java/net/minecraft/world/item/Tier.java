// Stand-in for Minecraft's net.minecraft.world.item.Tier (not the real game): a tool material.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public interface Tier {
    /** getUses(). */
    default int m_6609_() {
        return 0;
    }

    /** getSpeed(). */
    default float m_6624_() {
        return 1.0F;
    }

    /** getAttackDamageBonus(). */
    default float m_6631_() {
        return 0.0F;
    }

    /** getLevel(). */
    default int m_6604_() {
        return 0;
    }

    /** getEnchantmentValue(). */
    default int m_6601_() {
        return 0;
    }

    /** getRepairIngredient(). */
    default Ingredient m_6282_() {
        return Ingredient.f_43901_;
    }
}
