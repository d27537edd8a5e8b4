/*
 * A JEI plugin that sets up the mod's two recipe views. JEI first has it register the categories,
 * built with its GUI helper. It then reads recipes from the recipe manager and adds them under
 * each category's RecipeType, and finally links catalyst items to each type. The RecipeType
 * constants shared with the two category classes must match what is used here, or the recipes land
 * in no category that is shown.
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

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.common.recipe.PathAscensionRecipe;
import ixvitec.astralrail_cube.common.recipe.PathTransmuterRecipe;
import ixvitec.astralrail_cube.register.ACBlocks;
import ixvitec.astralrail_cube.register.ACRecipeTypes;
import ixvitec.astralrail_cube.util.jave.StringUtil;

@JeiPlugin
public class JEIPlugin implements IModPlugin {
    /**
     * The path part is decoded when the class loads, and JEI uses this id to tell plugins apart.
     */
    public static final ResourceLocation PLUGIN_UID = Static.getModLocation(StringUtil.decodeString("amVpX3BsdWdpbg=="));

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_UID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
        registration.addRecipeCategories(new PathTransmuterRecipeCategory(guiHelper));
        registration.addRecipeCategories(new PathAscensionJEICategory(guiHelper));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // The recipe manager is reached through the fields of the Minecraft client object, so they
        // must already be set when JEI calls this method.
        RecipeManager recipeManager = Minecraft.m_91087_().f_91073_.m_7465_();
        // Stream.toList gives an unmodifiable snapshot of the recipes present at this moment.
        List<PathTransmuterRecipe> recipes = recipeManager.m_44013_(ACRecipeTypes.PATH_TRANSMUTER.get())
                .stream()
                .toList();
        List<PathAscensionRecipe> ascensionRecipes = recipeManager.m_44013_(ACRecipeTypes.PATH_ASCENSION.get())
                .stream()
                .toList();
        // The order of these two calls does not matter, because each list goes only to the
        // category whose RecipeType carries its recipe class.
        registration.addRecipes(PathAscensionJEICategory.RECIPE_TYPE, ascensionRecipes);
        registration.addRecipes(PathTransmuterRecipeCategory.RECIPE_TYPE, recipes);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {

        // Three vanilla items are catalysts for the transmuter view, while the ascension block
        // alone marks the ascension view.
        registration.addRecipeCatalyst(new ItemStack(Items.f_42146_), PathTransmuterRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(Items.f_42147_), PathTransmuterRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(Items.f_42148_), PathTransmuterRecipeCategory.RECIPE_TYPE);

        registration.addRecipeCatalyst(new ItemStack(ACBlocks.PATH_ASCENSION_BLOCK.get()), PathAscensionJEICategory.RECIPE_TYPE);
    }
}
