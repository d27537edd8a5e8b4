// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries (not the real library): the game's registries as plain maps.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.fluids.FluidType;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = vanilla("block");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = vanilla("mob_effect");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = vanilla("sound_event");
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = vanilla("enchantment");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = vanilla("entity_type");
    public static final IForgeRegistry<Item> ITEMS = vanilla("item");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = vanilla("particle_type");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = vanilla("block_entity_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = vanilla("menu");
    public static final IForgeRegistry<RecipeType<?>> RECIPE_TYPES = vanilla("recipe_type");
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = vanilla("recipe_serializer");
    public static final IForgeRegistry<Attribute> ATTRIBUTES = vanilla("attribute");
    public static final IForgeRegistry<VillagerProfession> VILLAGER_PROFESSIONS = vanilla("villager_profession");
    /**
     * In Forge FLUID_TYPES is a Supplier of the registry, which exists only once Forge has made
     * it; here the registry object is created at once.
     */
    public static final IForgeRegistry<FluidType> FLUID_TYPES = RegistryManager.ACTIVE.getOrCreate(ResourceLocation.m_214293_("forge", "fluid_type"));

    private static <T> IForgeRegistry<T> vanilla(String path) {
        return RegistryManager.ACTIVE.getOrCreate(ResourceLocation.m_214293_("minecraft", path));
    }
}
