// Stand-in for Minecraft's net.minecraft.world.item.enchantment.EnchantmentHelper (not the real game): reads levels from a stack's "Enchantments" list.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    /** getItemEnchantmentLevel(enchantment, stack). */
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        ResourceLocation wanted = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
        String wantedId = wanted == null ? enchantment.toString() : wanted.toString();
        ListTag list = stack.m_41785_();
        for (Tag element : list) {
            // Compares ids as plain strings, so "power" misses "minecraft:power"; the game
            // compares parsed resource locations.
            if (element instanceof CompoundTag entry && wantedId.equals(entry.m_128461_("id"))) {
                return Math.max(0, Math.min(255, entry.m_128451_("lvl")));
            }
        }
        return 0;
    }

    /** getDamageProtection(armor, source): sum of each enchantment's protection on each piece. */
    public static int m_44856_(Iterable<ItemStack> stacks, DamageSource source) {
        int total = 0;
        for (ItemStack stack : stacks) {
            for (Tag element : stack.m_41785_()) {
                if (element instanceof CompoundTag entry) {
                    ResourceLocation id = ResourceLocation.tryParse(entry.m_128461_("id"));
                    Enchantment enchantment = id == null ? null : ForgeRegistries.ENCHANTMENTS.getValue(id);
                    // The level is passed on unclamped, where the game clamps it to 0–255.
                    if (enchantment != null) total += enchantment.m_7205_(entry.m_128451_("lvl"), source);
                }
            }
        }
        return total;
    }
}
