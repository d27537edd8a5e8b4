// Stand-in for Forge's net.minecraftforge.registries.RegisterEvent (not the real library): fired once per registry on the mod bus.
package net.minecraftforge.registries;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry) {
        this.registry = registry;
    }

    /** Host hook: fires RegisterEvent for every registry (vanilla ones in the game's order, then the others) on the bus. */
    public static void fireAll(IEventBus modBus) {
        for (ForgeRegistry<?> registry : RegistryManager.ACTIVE.inRegistrationOrder()) {
            modBus.post(new RegisterEvent(registry));
        }
    }

    ForgeRegistry<?> getForgeRegistryInternal() {
        return registry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registry.getRegistryKey();
    }

    @SuppressWarnings("unchecked")
    public <T> IForgeRegistry<T> getForgeRegistry() {
        return (IForgeRegistry<T>) registry;
    }

    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation name, Supplier<T> valueSupplier) {
        if (registryKey.m_135782_().equals(registry.getRegistryName())) {
            ((ForgeRegistry<T>) registry).register(name, valueSupplier.get());
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, Consumer<RegisterHelper<T>> consumer) {
        if (registryKey.m_135782_().equals(registry.getRegistryName())) {
            consumer.accept((name, value) -> ((ForgeRegistry<T>) registry).register(name, value));
        }
    }

    @FunctionalInterface
    public interface RegisterHelper<T> {
        void register(ResourceLocation name, T value);

        /**
         * A bare name is parsed as it stands, so it falls in the minecraft namespace, unlike
         * Forge, which puts it under the active mod's namespace.
         */
        default void register(String name, T value) {
            register(ResourceLocation.parse(name), value);
        }
    }
}
