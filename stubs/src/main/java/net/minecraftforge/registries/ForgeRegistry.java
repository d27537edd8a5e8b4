// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistry (not the real library): entries kept in insertion order.
package net.minecraftforge.registries;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    ForgeRegistry(ResourceLocation name, ResourceKey<Registry<V>> key) {
        this.name = name;
        this.key = key;
    }

    void setKey(ResourceKey<Registry<V>> key) {
        if (this.key == null) {
            this.key = key;
        }
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        if (key == null) {
            key = ResourceKey.m_135788_(name);
        }
        return key;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public void register(String key, V value) {
        register(ResourceLocation.parse(key), value);
    }

    /** Adds an entry; a second entry under the same name, or the same object under two names, is refused. */
    @Override
    public synchronized void register(ResourceLocation key, V value) {
        // Unlike Forge, which rejects entries once the registry is frozen and gives each entry a
        // numeric id, this stub accepts entries at any time and keeps no ids.
        if (value == null) {
            throw new IllegalArgumentException("Cannot register a null value under " + key + " in " + name);
        }
        if (byName.containsKey(key)) {
            throw new IllegalStateException("Duplicate registration " + key + " in registry " + name);
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Object " + value + " already registered as " + byValue.get(value) + " in " + name);
        }
        byName.put(key, value);
        byValue.put(value, key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return byName.containsKey(key);
    }

    @Override
    public boolean containsValue(V value) {
        return byValue.containsKey(value);
    }

    @Override
    public boolean isEmpty() {
        return byName.isEmpty();
    }

    @Override
    public V getValue(ResourceLocation key) {
        // For a registry with a default value, Forge returns that default for an unknown name;
        // this stub always returns null.
        return byName.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Override
    public Optional<ResourceKey<V>> getResourceKey(V value) {
        ResourceLocation id = byValue.get(value);
        return id == null ? Optional.empty() : Optional.of(ResourceKey.m_135785_(getRegistryKey(), id));
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(byName.keySet()));
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(byName.values());
    }

    @Override
    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Set<Map.Entry<ResourceKey<V>, V>> out = new LinkedHashSet<>();
        for (Map.Entry<ResourceLocation, V> e : byName.entrySet()) {
            out.add(new AbstractMap.SimpleImmutableEntry<>(ResourceKey.m_135785_(getRegistryKey(), e.getKey()), e.getValue()));
        }
        return out;
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "ForgeRegistry[" + name + ", " + byName.size() + " entries]";
    }
}
