// Stand-in for Minecraft's net.minecraft.world.item.ArmorMaterial (not the real game): an armour material's numbers.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;

public interface ArmorMaterial {
    /** getDurabilityForType(type). */
    default int m_266425_(ArmorItem.Type type) {
        return 0;
    }

    /** getDefenseForType(type). */
    default int m_7366_(ArmorItem.Type type) {
        return 0;
    }

    /** getEnchantmentValue(). */
    default int m_6646_() {
        return 0;
    }

    /** getEquipSound(). */
    default SoundEvent m_7344_() {
        return null;
    }

    /** getRepairIngredient(). */
    default Ingredient m_6230_() {
        return Ingredient.f_43901_;
    }

    /** getName(). */
    default String m_6082_() {
        return toString();
    }

    /** getToughness(). */
    default float m_6651_() {
        return 0.0F;
    }

    /** getKnockbackResistance(). */
    default float m_6649_() {
        return 0.0F;
    }
}
