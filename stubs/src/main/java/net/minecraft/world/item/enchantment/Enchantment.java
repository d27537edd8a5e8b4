// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantment (not the real game): an enchantment with a max level.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.damagesource.DamageSource;

public class Enchantment {
    private final String name;
    private final int maxLevel;

    public Enchantment(String name, int maxLevel) {
        this.name = name;
        this.maxLevel = maxLevel;
    }

    /** getMaxLevel(). */
    public int m_6586_() {
        return maxLevel;
    }

    /** getMinLevel(). */
    public int m_44702_() {
        return 1;
    }

    /** getDamageProtection(level, source): plain enchantments protect nothing. */
    public int m_7205_(int level, DamageSource source) {
        return 0;
    }

    /** getDescriptionId(). */
    public String m_44704_() {
        return "enchantment.minecraft." + name;
    }

    @Override
    public String toString() {
        return name;
    }
}
