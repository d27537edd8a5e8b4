// Stand-in for Minecraft's net.minecraft.core.Holder (not the real game): a value, optionally named by a registry key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Holder<T> {
    /** value() */
    T m_203334_();
    default T value() { return m_203334_(); }

    /** isBound() */
    default boolean m_203633_() { return true; }

    /** unwrapKey() */
    default Optional<ResourceKey<T>> m_203543_() { return Optional.empty(); }
    default Optional<ResourceKey<T>> unwrapKey() { return m_203543_(); }

    /** is(key) */
    default boolean m_203565_(ResourceKey<T> key) { return m_203543_().map(key::equals).orElse(false); }
    default boolean is(ResourceKey<T> key) { return m_203565_(key); }

    /** is(location) */
    default boolean m_203373_(ResourceLocation location) { return m_203543_().map(k -> k.m_135782_().equals(location)).orElse(false); }

    /** direct(value) */
    static <T> Holder<T> m_205709_(T value) { return new Direct<>(value); }
    static <T> Holder<T> direct(T value) { return m_205709_(value); }

    record Direct<T>(T value) implements Holder<T> {
        @Override public T m_203334_() { return value; }
        @Override public T value() { return value; }
    }

    /** A registry entry: its key and, once bound, its value. */
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> m_205785_() { return key; }
        public ResourceKey<T> key() { return key; }

        /** The bound value; null while the entry is not bound (data-driven entries are not loaded in the stand-in). */
        @Override public T m_203334_() { return value; }
        @Override public boolean m_203633_() { return value != null; }
        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }

        public void bindValue(T value) { this.value = value; }

        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
