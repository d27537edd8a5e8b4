/*
 * Registers the path_transmuter and path_ascension recipe types; register attaches RECIPE_TYPES to
 * the mod event bus and must run during mod setup.
 */
package ixvitec.astralrail_cube.common.register;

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
     * Each type is an anonymous RecipeType whose toString returns only the path, for example
     * "path_transmuter" rather than astralrail_cube:path_transmuter. The type holds no other
     * state, so code should compare against the object from PATH_TRANSMUTER.get(), not its string.
     */
    public static final RegistryObject<RecipeType<PathTransmuterRecipe>> PATH_TRANSMUTER = RECIPE_TYPES.register("path_transmuter",
            () -> new RecipeType<>() {
                @Override
                public String toString() {
                    return "path_transmuter";
                }
            });
    public static final RegistryObject<RecipeType<PathAscensionRecipe>> PATH_ASCENSION = RECIPE_TYPES.register("path_ascension",
            () -> new RecipeType<>() {
                @Override
                public String toString() {
                    return "path_ascension";
                }
            });
    public static void register(IEventBus eventBus){
        RECIPE_TYPES.register(eventBus);
    }

}
