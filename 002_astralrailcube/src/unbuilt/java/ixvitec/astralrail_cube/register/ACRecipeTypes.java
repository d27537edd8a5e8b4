/*
 * Defines the two custom recipe types as anonymous RecipeType instances in a deferred register
 * that register(eventBus) hooks to the mod bus. The types add no behaviour of their own; recipes
 * are matched against the registered instance, and toString returns only the bare name without the
 * namespace.
 */
package ixvitec.astralrail_cube.register;

import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ixvitec.astralrail_cube.common.recipe.PathAscensionRecipe;
import ixvitec.astralrail_cube.common.recipe.PathTransmuterRecipe;

public class ACRecipeTypes {
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "astralrail_cube");
    /**
     * The supplier makes a new anonymous instance, so lookups should compare against
     * PATH_TRANSMUTER.get() and not build a separate RecipeType.
     */
    public static final RegistryObject<RecipeType<PathTransmuterRecipe>> PATH_TRANSMUTER = RECIPE_TYPES.register("path_transmuter", () -> new RecipeType<>() {
        @Override
        public String toString() {
            return "path_transmuter";
        }
    });
    public static final RegistryObject<RecipeType<PathAscensionRecipe>> PATH_ASCENSION = RECIPE_TYPES.register("path_ascension", () -> new RecipeType<PathAscensionRecipe>() {
        @Override
        public String toString() {
            return "path_ascension";
        }
    });

    public static void register(IEventBus eventBus) {
        RECIPE_TYPES.register(eventBus);
    }
}
