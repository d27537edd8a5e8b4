/*
 * JEI category that shows a path ascension recipe as four inputs in a 2x2 grid with one output to
 * the right. It draws over a 118 by 54 region cut from the top-left corner of the mod texture. The
 * constructor prepares the background and icon once, JEI reads them through the getters, and
 * setRecipe places the slots for each recipe shown.
 */
package ixvitec.astralrail_cube.common.compat.jei;

import mezz.jei.api.constants.VanillaTypes;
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

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.common.recipe.PathAscensionRecipe;
import ixvitec.astralrail_cube.common.register.ACBlocks;

public class PathAscensionJEICategory implements IRecipeCategory<PathAscensionRecipe> {
    /**
     * JEIPlugin passes this constant to both addRecipes and addRecipeCatalyst, which ties the
     * recipe list, the catalyst and this category together.
     */
    public static final RecipeType<PathAscensionRecipe> RECIPE_TYPE = RecipeType.create("astralrail_cube", "path_ascension", PathAscensionRecipe.class);
    private static final ResourceLocation TEXTURE = Static.getModLocation("textures/gui/jei/path_ascension.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final IGuiHelper guiHelper;

    public PathAscensionJEICategory(IGuiHelper guiHelper) {
        this.guiHelper = guiHelper;
        this.background = guiHelper.createDrawable(TEXTURE, 0, 0, 118, 54);
        // The icon draws the path ascension block as an item stack, the same block JEIPlugin sets
        // as the catalyst.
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
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, PathAscensionRecipe recipe, IFocusGroup focuses) {
        // Slots take ingredients by index 0 to 3, so the recipe must yield at least four entries.
        // A shorter list makes get throw IndexOutOfBoundsException, and entries past index 3 are
        // not shown.
        var inputs = recipe.m_7527_();
        builder.addSlot(RecipeIngredientRole.INPUT, 8, 8).addIngredients(inputs.get(0));
        // Offsets of 46 across and 28 down put the slot corners at x 8 and 54 and y 8 and 36.
        builder.addSlot(RecipeIngredientRole.INPUT, 8 + 46, 8).addIngredients(inputs.get(1));
        builder.addSlot(RecipeIngredientRole.INPUT, 8, 8 + 28).addIngredients(inputs.get(2));
        builder.addSlot(RecipeIngredientRole.INPUT, 8 + 46, 8 + 28).addIngredients(inputs.get(3));
        // The output sits at x 92, right of the grid and inside the 118-wide background, and at y
        // 19, between the two input rows.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 92, 19).addItemStack(recipe.getResultItem());
    }
}
