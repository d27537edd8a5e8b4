/*
 * Plugs the path transmuter recipes into JEI, which finds the class through @JeiPlugin and
 * identifies it by PLUGIN_UID. JEI then calls the three register methods.
 * PathTransmuterRecipeCategory.RECIPE_TYPE is the shared key that ties the category, its recipe
 * list and its three catalyst items together.
 */
package ixvitec.astralrail_cube.compat.jei;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;

import ixvitec.astralrail_cube.common.recipe.PathTransmuterRecipe;
import ixvitec.astralrail_cube.register.ACRecipeTypes;

// jei
@JeiPlugin
public class JEIPlugin implements IModPlugin {

    /**
     * Resolves to astralrail_cube:jei_plugin and must stay unique among JEI plugins.
     */
    public static final ResourceLocation PLUGIN_UID = ResourceLocation.m_214293_(
            "astralrail_cube", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_UID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
        registration.addRecipeCategories(
                // 添加自定义配方类别
                new PathTransmuterRecipeCategory(guiHelper)
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Recipes are read from the client's loaded level, so a level must exist when JEI calls
        // this; all recipes of the PATH_TRANSMUTER type are collected into an unmodifiable list.
        final Minecraft minecraftClient = Minecraft.m_91087_();
        RecipeManager recipeManager = minecraftClient.f_91073_.m_7465_();
        // 注册配方
        List<PathTransmuterRecipe> pathTransmuterRecipes =
                recipeManager.m_44013_(ACRecipeTypes.PATH_TRANSMUTER.get()).stream().toList();
        // This must use the same RECIPE_TYPE as the category registered above, or JEI cannot match
        // these recipes to it.
        registration.addRecipes(PathTransmuterRecipeCategory.RECIPE_TYPE, pathTransmuterRecipes);
    }

    /**
     * Registers three vanilla items as catalysts for the same recipe type, so each of them leads
     * to the path transmuter recipes in JEI.
     */
    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // 注册配方催化剂
        registration.addRecipeCatalyst(
                new ItemStack(Items.f_42146_),
                PathTransmuterRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(
                new ItemStack(Items.f_42147_),
                PathTransmuterRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(
                new ItemStack(Items.f_42148_),
                PathTransmuterRecipeCategory.RECIPE_TYPE);
    }
}
