/*
 * Registers the serializer for the path transmuter recipe in its own deferred register, which
 * register(eventBus) attaches to a Forge event bus.
 */
package ixvitec.astralrail_cube.register;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ixvitec.astralrail_cube.common.recipe.PathTransmuterRecipe;

public class ACRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "astralrail_cube");

    /**
     * Shares the path "path_transmuter" with the recipe type in ACRecipeTypes. The two live in
     * different registries, so the names do not clash.
     */
    public static final RegistryObject<RecipeSerializer<PathTransmuterRecipe>> PATH_TRANSMUTER = SERIALIZERS.register("path_transmuter", PathTransmuterRecipe.Serializer::new);

    public static void register(IEventBus eventBus) {
        SERIALIZERS.register(eventBus);
    }

}
