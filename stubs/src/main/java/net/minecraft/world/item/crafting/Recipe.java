// Stand-in for Minecraft's net.minecraft.world.item.crafting.Recipe (not the real game): a recipe over a container.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    /** matches(container, level). */
    default boolean m_5818_(C container, Level level) {
        // The game leaves matches, assemble, canCraftInDimensions and getResultItem abstract; here
        // they give no match, a copied result, true and an empty stack.
        return false;
    }

    /** assemble(container, registryAccess). */
    default ItemStack m_5874_(C container, RegistryAccess registryAccess) {
        return m_8043_(registryAccess).m_41777_();
    }

    /** canCraftInDimensions(width, height). */
    default boolean m_8004_(int width, int height) {
        return true;
    }

    /** getResultItem(registryAccess). */
    default ItemStack m_8043_(RegistryAccess registryAccess) {
        return ItemStack.f_41583_;
    }

    /** getIngredients(). */
    default NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122779_();
    }

    /** isSpecial(). */
    default boolean m_5598_() {
        return false;
    }

    /** getId(). */
    ResourceLocation m_6423_();

    /** getSerializer(). */
    RecipeSerializer<?> m_7707_();

    /** getType(). */
    RecipeType<?> m_6671_();
}
