// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeManager (not the real game): recipes kept by id, looked up by type.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> byId = new LinkedHashMap<>();

    /** replaceRecipes(recipes). */
    public void m_44024_(Iterable<Recipe<?>> recipes) {
        byId.clear();
        for (Recipe<?> recipe : recipes) addRecipe(recipe);
    }

    /** Adds one recipe under its id (what loading a recipe file does). */
    public void addRecipe(Recipe<?> recipe) {
        byId.put(recipe.m_6423_(), recipe);
    }

    /** byKey(id). */
    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    /** getRecipes(). */
    public Collection<Recipe<?>> m_44051_() {
        return byId.values();
    }

    /** getAllRecipesFor(type). */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        List<T> out = new ArrayList<>();
        for (Recipe<?> recipe : byId.values()) {
            if (recipe.m_6671_() == type) out.add((T) recipe);
        }
        return out;
    }

    /** getRecipeFor(type, container, level): the first recipe of the type that matches. */
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (T recipe : m_44013_(type)) {
            if (recipe.m_5818_(container, level)) return Optional.of(recipe);
        }
        return Optional.empty();
    }
}
