// Stand-in for Forge's net.minecraftforge.registries.RegistryManager (not the real library): every registry, by name.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Keeps every registry by name in creation order, and getOrCreate makes an empty registry for any
 * name it has not seen. inRegistrationOrder lists the minecraft-namespace registries in
 * VANILLA_ORDER first and then every other registry in creation order.
 */
public class RegistryManager {
    public static final RegistryManager ACTIVE = new RegistryManager();

    /** The game's registration order for vanilla registries; others follow in the order they were created. */
    private static final List<String> VANILLA_ORDER = List.of("sound_event", "fluid", "mob_effect", "block", "enchantment",
            "entity_type", "item", "potion", "particle_type", "block_entity_type", "painting_variant", "menu", "recipe_type",
            "recipe_serializer", "attribute", "stat_type", "villager_type", "villager_profession", "point_of_interest_type",
            "memory_module_type", "sensor_type", "schedule", "activity", "creative_mode_tab");

    private final Map<ResourceLocation, ForgeRegistry<?>> registries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <V> ForgeRegistry<V> getOrCreate(ResourceLocation name) {
        return (ForgeRegistry<V>) registries.computeIfAbsent(name, n -> new ForgeRegistry<>(n, null));
    }

    @SuppressWarnings("unchecked")
    public synchronized <V> ForgeRegistry<V> getOrCreate(ResourceKey<? extends Registry<V>> key) {
        ForgeRegistry<V> registry = getOrCreate(key.m_135782_());
        registry.setKey((ResourceKey<Registry<V>>) key);
        return registry;
    }

    @SuppressWarnings("unchecked")
    public synchronized <V> ForgeRegistry<V> getRegistry(ResourceLocation name) {
        return (ForgeRegistry<V>) registries.get(name);
    }

    public <V> ForgeRegistry<V> getRegistry(ResourceKey<? extends Registry<V>> key) {
        return getRegistry(key.m_135782_());
    }

    /** Every registry, vanilla ones in the game's order first. */
    public synchronized List<ForgeRegistry<?>> inRegistrationOrder() {
        List<ForgeRegistry<?>> out = new ArrayList<>();
        for (String path : VANILLA_ORDER) {
            for (ForgeRegistry<?> r : registries.values()) {
                if (r.getRegistryName().m_135827_().equals("minecraft") && r.getRegistryName().m_135815_().equals(path)) {
                    out.add(r);
                }
            }
        }
        for (ForgeRegistry<?> r : registries.values()) {
            if (!out.contains(r)) {
                out.add(r);
            }
        }
        return out;
    }
}
