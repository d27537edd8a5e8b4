/*
 * A JEI category for path transmuter recipes, laid out as two inputs and one output in a row on a
 * blank 130 by 60 background, with a vanilla item as its icon. The static block builds RECIPE_TYPE
 * from UID once UID is set. JEIPlugin files the transmuter recipes and their three catalysts under
 * that type.
 */
package ixvitec.astralrail_cube.compat.jei;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import ixvitec.astralrail_cube.common.recipe.PathTransmuterRecipe;

public class PathTransmuterRecipeCategory implements IRecipeCategory<PathTransmuterRecipe> {
    /**
     * RECIPE_TYPE wraps this key, and the static block reads it, so the declaration must stay
     * above that block.
     */
    public static final ResourceLocation UID = ResourceLocation.m_214293_("astralrail_cube", "path_transmuter");
    /**
     * Left unset here and assigned in the static block, which runs after UID gets its value
     * because static initializers run in declaration order.
     */
    public static final RecipeType<PathTransmuterRecipe> RECIPE_TYPE;
    private final IDrawable background;
    private final IDrawable icon;
    private final Component title;

    public PathTransmuterRecipeCategory(IGuiHelper guiHelper) {
        // A blank drawable has no texture, so only its 130 by 60 size bounds where the slots may
        // go.
        this.background = guiHelper.createBlankDrawable(130, 60);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack(Items.f_42146_));
        this.title = Component.m_237115_("jei.astralrail_cube.category.path_transmuter");
    }

    @Override
    public RecipeType<PathTransmuterRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return this.title;
    }

    @Override
    public IDrawable getBackground() {
        return this.background;
    }

    @Override
    public IDrawable getIcon() {
        return this.icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, PathTransmuterRecipe recipe, IFocusGroup focuses) {
        // The slots sit on y 20, spaced 40 pixels apart: left input at x 20, centre input at 60
        // and output at 100, all within the 130-wide area.
        builder.addSlot(RecipeIngredientRole.INPUT, 20, 20).addIngredients(recipe.getLeftSlot());
        builder.addSlot(RecipeIngredientRole.INPUT, 60, 20).addIngredients(recipe.getCenterSlot());
        builder.addSlot(RecipeIngredientRole.OUTPUT, 100, 20).addItemStack(recipe.getOutput());
    }

    static {
        // With assertions disabled, which is the JVM default, this check does nothing.
        assert UID != null;

        RECIPE_TYPE = new RecipeType<>(UID, PathTransmuterRecipe.class);
    }
}
