/*
 * A JEI category that draws path ascension recipes as four input slots and one output on a 118 by
 * 54 region of a texture. The constructor builds the background and the icon once. JEI then asks
 * for the type, title, background and icon, and calls setRecipe for each recipe to place its
 * ingredients. JEIPlugin uses RECIPE_TYPE to file ascension recipes and the ascension block
 * catalyst under this category.
 */
package ixvitec.astralrail_cube.compat.jei;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.common.recipe.PathAscensionRecipe;
import ixvitec.astralrail_cube.register.ACBlocks;

public class PathAscensionJEICategory implements IRecipeCategory<PathAscensionRecipe> {
    /**
     * Namespace, path and recipe class together form the key, so changing any of them separates
     * this category from recipes added under the old value.
     */
    public static final RecipeType<PathAscensionRecipe> RECIPE_TYPE =
            RecipeType.create("astralrail_cube", "path_ascension", PathAscensionRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;

    private static final ResourceLocation TEXTURE =
            Static.getModLocation("textures/gui/jei/path_ascension.png");
    private final IGuiHelper guiHelper;

    public PathAscensionJEICategory(IGuiHelper guiHelper) {
        this.guiHelper = guiHelper; // 初始化 guiHelper
        // Takes the top-left 118 by 54 pixels of the texture, and the slot coordinates in
        // setRecipe are relative to this area, so every slot x up to 92 stays inside its width.
        this.background = guiHelper.createDrawable(TEXTURE, 0, 0,
                118, 54);
        // The block's own item stack is the icon, so the category tab shows the same block that
        // JEIPlugin links as its catalyst.
        this.icon = guiHelper.createDrawableIngredient(
                VanillaTypes.ITEM_STACK,
                new ItemStack(ACBlocks.PATH_ASCENSION_BLOCK.get())
        );
    }
    @Override
    public RecipeType<PathAscensionRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("container.astralrail_cube.path_ascension.name");
    }

    @Override
    public IDrawable getBackground() {
        return this.background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, PathAscensionRecipe recipe, IFocusGroup focuses) {
        // Indices 0 to 3 are read, so each recipe needs at least four ingredients: a shorter list
        // throws IndexOutOfBoundsException, and any ingredient past the fourth is not shown.
        NonNullList<Ingredient> inputs = recipe.m_7527_();
        // The inputs form a 2 by 2 grid with columns at x 8 and 54 and rows at y 8 and 36; the
        // output at 92, 19 sits to the right, between the two rows.
        builder.addSlot(RecipeIngredientRole.INPUT, 8, 8) // 第一个输入槽
                .addIngredients(inputs.get(0));

        builder.addSlot(RecipeIngredientRole.INPUT, 54, 8) // 第二个输入槽
                .addIngredients(inputs.get(1));

        builder.addSlot(RecipeIngredientRole.INPUT, 8, 36) // 第三个输入槽
                .addIngredients(inputs.get(2));

        builder.addSlot(RecipeIngredientRole.INPUT, 54, 36) // 第四个输入槽
                .addIngredients(inputs.get(3));

        // 输出槽
        builder.addSlot(RecipeIngredientRole.OUTPUT, 92, 19)
                .addItemStack(recipe.getResultItem());
    }
}
