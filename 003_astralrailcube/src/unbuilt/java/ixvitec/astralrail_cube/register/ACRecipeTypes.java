/*
 * Registers the path transmuter recipe type, which recipes are grouped and looked up by.
 * register(eventBus) attaches the deferred register to a Forge event bus.
 */
package ixvitec.astralrail_cube.register;

import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ixvitec.astralrail_cube.common.recipe.PathTransmuterRecipe;

public class ACRecipeTypes {
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "astralrail_cube");

    /**
     * The anonymous subclass gives the type its own object identity. Its toString returns the same
     * text as the registry path, so the type prints readably.
     */
    public static final RegistryObject<RecipeType<PathTransmuterRecipe>> PATH_TRANSMUTER = RECIPE_TYPES.register("path_transmuter", () -> new RecipeType<PathTransmuterRecipe>() {
        @Override
        public String toString() {
            return "path_transmuter";
        }
    });

    public static void register(IEventBus eventBus) {
        RECIPE_TYPES.register(eventBus);
    }
}
