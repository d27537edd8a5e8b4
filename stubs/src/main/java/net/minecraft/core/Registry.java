// Stand-in for Minecraft's net.minecraft.core.Registry (not the real game): an id <-> value table for one registry key.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public ResourceKey<? extends Registry<T>> m_123023_() { return key; }
    public ResourceKey<? extends Registry<T>> key() { return key; }

    /** register(registry, id, value) */
    public static <T> T m_122965_(Registry<? super T> registry, ResourceLocation id, T value) {
        @SuppressWarnings("unchecked") Registry<T> r = (Registry<T>) registry;
        r.register(id, value);
        return value;
    }
    public static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) { return m_122965_(registry, id, value); }

    public Holder.Reference<T> register(ResourceLocation id, T value) {
        Holder.Reference<T> ref = reference(id);
        ref.bindValue(value);
        byValue.put(value, id);
        return ref;
    }

    private Holder.Reference<T> reference(ResourceLocation id) {
        return byLocation.computeIfAbsent(id, l -> new Holder.Reference<>(ResourceKey.m_135785_(key, l), null));
    }

    /** get(id) */
    public T m_7745_(ResourceLocation id) {
        Holder.Reference<T> ref = byLocation.get(id);
        return ref == null ? null : ref.m_203334_();
    }
    public T get(ResourceLocation id) { return m_7745_(id); }

    /** get(key) */
    public T m_6246_(ResourceKey<T> k) { return m_7745_(k.m_135782_()); }

    /** getOptional(id) */
    public Optional<T> m_6612_(ResourceLocation id) { return Optional.ofNullable(m_7745_(id)); }

    /** getKey(value) */
    public ResourceLocation m_7981_(T value) { return byValue.get(value); }
    public ResourceLocation getKey(T value) { return m_7981_(value); }

    /** getResourceKey(value) */
    public Optional<ResourceKey<T>> m_7854_(T value) { return Optional.ofNullable(m_7981_(value)).map(l -> ResourceKey.m_135785_(key, l)); }

    /** containsKey(id) */
    public boolean m_7804_(ResourceLocation id) { return m_7745_(id) != null; }

    /** keySet() */
    public Set<ResourceLocation> m_6566_() { return byLocation.keySet(); }

    /**
     * getHolderOrThrow(key): the entry for the key. Entries the game loads from data packs (damage types, dimensions) are
     * not loaded by the stand-in, so an entry nobody registered comes back as an unbound reference carrying its key.
     */
    public Holder.Reference<T> m_246971_(ResourceKey<T> k) { return reference(k.m_135782_()); }
    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> k) { return m_246971_(k); }

    /** getHolder(key) */
    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> k) {
        Holder.Reference<T> ref = byLocation.get(k.m_135782_());
        return ref != null && ref.m_203633_() ? Optional.of(ref) : Optional.empty();
    }

    @Override public Iterator<T> iterator() { return byValue.keySet().iterator(); }
}
