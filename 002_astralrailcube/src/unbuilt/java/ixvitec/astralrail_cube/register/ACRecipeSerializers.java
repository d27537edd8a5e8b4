/*
 * Holds the deferred register for the mod's two recipe serializers. register(eventBus) attaches it
 * to the mod event bus, which must happen before Forge fires its registry events, or neither
 * serializer gets registered.
 */
package ixvitec.astralrail_cube.register;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ixvitec.astralrail_cube.common.recipe.PathAscensionRecipe;
import ixvitec.astralrail_cube.common.recipe.PathAscensionRecipeSerializer;
import ixvitec.astralrail_cube.common.recipe.PathTransmuterRecipe;

public class ACRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "astralrail_cube");

    /**
     * The constructor reference builds a new serializer each time the supplier runs, whereas
     * PATH_ASCENSION_SERIALIZER below always hands back the shared
     * PathAscensionRecipeSerializer.INSTANCE.
     */
    public static final RegistryObject<RecipeSerializer<PathTransmuterRecipe>> PATH_TRANSMUTER =
            SERIALIZERS.register("path_transmuter", PathTransmuterRecipe.Serializer::new);
    public static final RegistryObject<RecipeSerializer<PathAscensionRecipe>> PATH_ASCENSION_SERIALIZER = SERIALIZERS.register("path_ascension", () -> PathAscensionRecipeSerializer.INSTANCE);

    public static void register(IEventBus eventBus) {
        SERIALIZERS.register(eventBus);
    }

}
