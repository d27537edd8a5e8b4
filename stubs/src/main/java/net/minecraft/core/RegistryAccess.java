// Stand-in for Minecraft's net.minecraft.core.RegistryAccess (not the real game): registries looked up by their key.
package net.minecraft.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    /** registryOrThrow(key) */
    <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key);
    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) { return m_175515_(key); }

    /** The one set of registries the stand-in game shares between its server, levels and client. */
    RegistryAccess STAND_IN = new Simple();

    static RegistryAccess standIn() { return STAND_IN; }

    /** Map-backed registries, created empty the first time they are asked for. */
    class Simple implements RegistryAccess {
        private final Map<ResourceKey<?>, Registry<?>> registries = new ConcurrentHashMap<>();

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
            return (Registry<E>) registries.computeIfAbsent(key, k -> new Registry((ResourceKey) k));
        }
    }
}
