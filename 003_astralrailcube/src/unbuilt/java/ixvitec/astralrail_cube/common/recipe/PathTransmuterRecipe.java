/*
 * A two-input recipe. An instance is built either from JSON or from a network buffer by the nested
 * Serializer. It matches when container index 0 satisfies leftSlot and index 1 satisfies
 * centerSlot, and it yields a fixed output stack. Experience and repair cost travel with the
 * recipe but play no part in matching. They are only exposed through getters. The Serializer's
 * buffer reader and writer must keep the same field order, because nothing in the stream marks
 * where one value ends.
 */
package ixvitec.astralrail_cube.common.recipe;

import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.register.ACRecipeSerializers;
import ixvitec.astralrail_cube.register.ACRecipeTypes;

public class PathTransmuterRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final Ingredient leftSlot;
    private final Ingredient centerSlot;
    private final ItemStack output;
    private final int experience;
    private final int repairCost;

    public PathTransmuterRecipe(ResourceLocation id, Ingredient leftSlot, Ingredient centerSlot, ItemStack output, int experience, int repairCost) {
        this.id = id;
        this.leftSlot = leftSlot;
        this.centerSlot = centerSlot;
        this.output = output;
        this.experience = experience;
        this.repairCost = repairCost;
    }

    @Override
    public boolean m_5818_(@NotNull Container container, @NotNull Level level) {
        // Both ingredients must accept their entries. Because of &&, centerSlot is not tested at
        // index 1 when leftSlot fails at index 0. The Level argument is ignored.
        return this.leftSlot.test(container.m_8020_(0)) && this.centerSlot.test(container.m_8020_(1));
    }

    @Override
    public @NotNull ItemStack m_5874_(@NotNull Container container, @NotNull RegistryAccess access) {
        // Unlike m_8043_, which returns the stored output field itself, this passes the stored
        // output through m_41777_ before handing it out.
        return this.output.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Returns true for every width and height, so the size arguments never rule this recipe
        // out.
        return true;
    }

    @Override
    public @NotNull ItemStack m_8043_(@NotNull RegistryAccess registryAccess) {
        return this.output;
    }

    @Override
    public @NotNull ResourceLocation m_6423_() {
        return this.id;
    }

    @Override
    public @NotNull RecipeSerializer<?> m_7707_() {
        return ACRecipeSerializers.PATH_TRANSMUTER.get();
    }

    @Override
    public @NotNull RecipeType<?> m_6671_() {
        return ACRecipeTypes.PATH_TRANSMUTER.get();
    }

    /**
     * Each getter returns the stored object itself. The Serializer reads the private fields
     * directly rather than through these getters.
     */
    public Ingredient getLeftSlot() {
        return leftSlot;
    }

    public Ingredient getCenterSlot() {
        return centerSlot;
    }

    public ItemStack getOutput() {
        return output;
    }

    public int getExperience() {
        return experience;
    }

    public int getRepairCost() {
        return repairCost;
    }

    public static class Serializer implements RecipeSerializer<PathTransmuterRecipe> {
        @Override
        public @NotNull PathTransmuterRecipe m_6729_(@NotNull ResourceLocation recipeId, @NotNull JsonObject json) {
            // The JSON keys left_slot and center_slot become the ingredients tested at container
            // indices 0 and 1.
            Ingredient leftSlot = Ingredient.m_43917_(GsonHelper.m_13930_(json, "left_slot"));
            Ingredient centerSlot = Ingredient.m_43917_(GsonHelper.m_13930_(json, "center_slot"));

            ItemStack output = itemStackFromJson(GsonHelper.m_13930_(json, "output"));
            // Unlike the three object reads above, these two int reads carry an extra argument: 0
            // for experience and 1 for repair_cost.
            int experience = GsonHelper.m_13824_(json, "experience", 0);
            int repairCost = GsonHelper.m_13824_(json, "repair_cost", 1);

            return new PathTransmuterRecipe(recipeId, leftSlot, centerSlot, output, experience, repairCost);
        }

        @Override
        public PathTransmuterRecipe m_8005_(@NotNull ResourceLocation recipeId, FriendlyByteBuf buffer) {
            // Reads in exactly the order m_6178_ writes: left ingredient, center ingredient,
            // output stack, experience, then repairCost. Reordering either side alone would assign
            // bytes to the wrong field.
            Ingredient leftSlot = Ingredient.m_43940_(buffer);
            Ingredient centerSlot = Ingredient.m_43940_(buffer);

            ItemStack output = buffer.m_130267_();
            int experience = buffer.m_130242_();
            int repairCost = buffer.m_130242_();

            return new PathTransmuterRecipe(recipeId, leftSlot, centerSlot, output, experience, repairCost);
        }

        @Override
        public void m_6178_(@NotNull FriendlyByteBuf buffer, @NotNull PathTransmuterRecipe recipe) {
            // The write order must mirror m_8005_. The recipe id is not written, because the
            // reader receives it as a parameter.
            recipe.leftSlot.m_43923_(buffer);
            recipe.centerSlot.m_43923_(buffer);

            buffer.m_130055_(recipe.output);
            buffer.m_130130_(recipe.experience);
            buffer.m_130130_(recipe.repairCost);
        }

        private ItemStack itemStackFromJson(JsonObject jsonObject) {
            // Delegates output parsing to ShapedRecipe's static helper, so the output JSON follows
            // the format that helper accepts.
            return ShapedRecipe.m_151274_(jsonObject);
        }
    }

    @Override
    public @NotNull NonNullList<Ingredient> m_7527_() {
        // Builds a new list on each call, in slot order: leftSlot then centerSlot, matching the
        // indices 0 and 1 used by m_5818_.
        NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
        ingredients.add(this.leftSlot);
        ingredients.add(this.centerSlot);
        return ingredients;
    }
}
