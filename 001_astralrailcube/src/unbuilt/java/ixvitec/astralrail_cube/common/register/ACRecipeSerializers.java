/*
 * Queues the two recipe serializers under astralrail_cube; register must be called with the mod
 * event bus for them to reach the registry. Their ids match those in ACRecipeTypes, but those live
 * in a separate registry, so the shared names do not clash.
 */
package ixvitec.astralrail_cube.common.register;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ixvitec.astralrail_cube.common.recipe.PathAscensionRecipe;
import ixvitec.astralrail_cube.common.recipe.PathAscensionRecipeSerializer;
import ixvitec.astralrail_cube.common.recipe.PathTransmuterRecipe;

public class ACRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS,"astralrail_cube");
    public static final RegistryObject<RecipeSerializer<PathTransmuterRecipe>> PATH_TRANSMUTER = SERIALIZERS.register("path_transmuter",
            PathTransmuterRecipe.Serializer::new);
    /**
     * path_transmuter constructs a fresh Serializer when its supplier runs, but this supplier
     * returns the shared PathAscensionRecipeSerializer.INSTANCE, so the registered object and
     * INSTANCE are one object.
     */
    public static final RegistryObject<RecipeSerializer<PathAscensionRecipe>> PATH_ASCENSION_SERIALIZER = SERIALIZERS.register("path_ascension",
            () -> PathAscensionRecipeSerializer.INSTANCE);

    public static void register(IEventBus eventBus){
        SERIALIZERS.register(eventBus);
    }
}
