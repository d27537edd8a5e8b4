/*
 * JEI entry point for the mod's two recipe kinds, path transmuter and path ascension. JEI calls it
 * in phases: registerCategories builds both category objects from JEI's gui helper, and
 * registerRecipes pulls the recipes of each mod recipe type from the client's recipe manager and
 * hands each list to the category with the matching RECIPE_TYPE. registerRecipeCatalysts then
 * names the items that lead to each category. The category classes own the RECIPE_TYPE constants,
 * so this class and the categories must refer to the same ones.
 */
package ixvitec.astralrail_cube.common.compat.jei;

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

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.common.recipe.PathAscensionRecipe;
import ixvitec.astralrail_cube.common.recipe.PathTransmuterRecipe;
import ixvitec.astralrail_cube.common.register.ACBlocks;
import ixvitec.astralrail_cube.common.register.ACRecipeTypes;
import ixvitec.astralrail_cube.util.jave.StringUtil;

@JeiPlugin
public class JEIPlugin implements IModPlugin {
    /**
     * The path passed to Static.getModLocation comes from StringUtil.decodeString on the encoded
     * literal, so the plain uid exists only at runtime.
     */
    public static final ResourceLocation PLUGIN_UID = Static.getModLocation(StringUtil.decodeString("amVpX3BsdWdpbg=="));

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_UID;
    }

    @Override
    public void registerCategories(@NotNull IRecipeCategoryRegistration registration) {
        IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
        registration.addRecipeCategories(new PathTransmuterRecipeCategory(guiHelper));
        registration.addRecipeCategories(new PathAscensionJEICategory(guiHelper));
    }

    @Override
    public void registerRecipes(@NotNull IRecipeRegistration registration) {
        //noinspection DataFlowIssue
        RecipeManager recipeManager = Minecraft.m_91087_().f_91073_.m_7465_();
        // stream().toList() gives JEI an unmodifiable snapshot list.
        List<PathTransmuterRecipe> recipes = recipeManager.m_44013_(ACRecipeTypes.PATH_TRANSMUTER.get()).stream().toList();
        List<PathAscensionRecipe> ascensionRecipes = recipeManager.m_44013_(ACRecipeTypes.PATH_ASCENSION.get()).stream().toList();
        // Each list must go with the RECIPE_TYPE whose class matches its element type, otherwise
        // the generic addRecipes call does not compile.
        registration.addRecipes(PathAscensionJEICategory.RECIPE_TYPE, ascensionRecipes);
        registration.addRecipes(PathTransmuterRecipeCategory.RECIPE_TYPE, recipes);
    }

    @Override
    public void registerRecipeCatalysts(@NotNull IRecipeCatalystRegistration registration) {
        // Three vanilla items act as catalysts for the transmuter category; the first is also that
        // category's icon.
        registration.addRecipeCatalyst(new ItemStack(Items.f_42146_), PathTransmuterRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(Items.f_42147_), PathTransmuterRecipeCategory.RECIPE_TYPE);
        registration.addRecipeCatalyst(new ItemStack(Items.f_42148_), PathTransmuterRecipeCategory.RECIPE_TYPE);

        // The ascension category's only catalyst is the mod's path ascension block.
        registration.addRecipeCatalyst(new ItemStack(ACBlocks.PATH_ASCENSION_BLOCK.get()), PathAscensionJEICategory.RECIPE_TYPE);
    }
}
