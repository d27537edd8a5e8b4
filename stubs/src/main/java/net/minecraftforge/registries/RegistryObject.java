// Stand-in for Forge's net.minecraftforge.registries.RegistryObject (not the real library): a named entry filled in at registration.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds a name and the registry it belongs to, and caches the value once a lookup finds it; a
 * value that has been found is never cleared.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ForgeRegistry<?> registry;
    private T value;

    RegistryObject(ResourceLocation name, ForgeRegistry<?> registry) {
        this.name = name;
        this.registry = registry;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        RegistryObject<U> object = new RegistryObject<>(name, (ForgeRegistry<?>) registry);
        object.updateReference();
        return object;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey, String modid) {
        RegistryObject<U> object = new RegistryObject<>(name, RegistryManager.ACTIVE.getOrCreate(registryKey));
        object.updateReference();
        return object;
    }

    /** Looks the name up in its registry again (done after each registration pass). */
    @SuppressWarnings("unchecked")
    void updateReference() {
        Object found = registry.getValue(name);
        if (found != null) {
            value = (T) found;
        }
    }

    /** The registered value; throws when registration has not run for it yet. */
    @Override
    public T get() {
        // Unlike Forge's RegistryObject, whose get throws when the last registration pass left no
        // value, this stub repeats the lookup first, so a value registered later is still found.
        if (value == null) {
            updateReference();
        }
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + name);
        }
        return value;
    }

    public ResourceLocation getId() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public ResourceKey<T> getKey() {
        return ResourceKey.m_135785_((ResourceKey<? extends Registry<T>>) (ResourceKey<?>) registry.getRegistryKey(), name);
    }

    public boolean isPresent() {
        if (value == null) {
            updateReference();
        }
        return value != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (isPresent()) {
            consumer.accept(value);
        }
    }

    public <U> Optional<U> map(Function<? super T, ? extends U> mapper) {
        return isPresent() ? Optional.ofNullable(mapper.apply(value)) : Optional.empty();
    }

    public T orElse(T other) {
        return isPresent() ? value : other;
    }

    public T orElseGet(Supplier<? extends T> other) {
        return isPresent() ? value : other.get();
    }

    public Optional<T> asOptional() {
        return isPresent() ? Optional.of(value) : Optional.empty();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof RegistryObject<?> other && other.name.equals(name) && other.registry == registry);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "RegistryObject[" + name + "]";
    }
}
