// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantments (not the real game): the enchantments this mod names, registered under their ids.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
    /** INFINITY_ARROWS. */
    public static final Enchantment f_44952_ = register("infinity", 1);
    /** POWER_ARROWS. */
    public static final Enchantment f_44988_ = register("power", 5);
    /** PUNCH_ARROWS. */
    public static final Enchantment f_44989_ = register("punch", 2);
    /** FLAMING_ARROWS. */
    public static final Enchantment f_44990_ = register("flame", 1);

    private static Enchantment register(String path, int maxLevel) {
        Enchantment enchantment = new Enchantment(path, maxLevel);
        ResourceLocation id = ResourceLocation.m_214293_("minecraft", path);
        if (!ForgeRegistries.ENCHANTMENTS.containsKey(id)) ForgeRegistries.ENCHANTMENTS.register(id, enchantment);
        return ForgeRegistries.ENCHANTMENTS.getValue(id);
    }
}
