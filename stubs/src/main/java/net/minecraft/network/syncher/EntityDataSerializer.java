// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializer (not the real game): how one data type goes over the wire.
package net.minecraft.network.syncher;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;

public interface EntityDataSerializer<T> {
    /** write(buf, value) */
    void m_6856_(FriendlyByteBuf buf, T value);
    /** read(buf) */
    T m_6709_(FriendlyByteBuf buf);
    /** copy(value) */
    default T m_7020_(T value) { return value; }
    /** createAccessor(id) */
    default EntityDataAccessor<T> m_135021_(int id) { return new EntityDataAccessor<>(id, this); }

    /** simple(writer, reader) */
    static <T> EntityDataSerializer<T> m_238095_(BiConsumer<FriendlyByteBuf, T> writer, Function<FriendlyByteBuf, T> reader) {
        return new EntityDataSerializer<>() {
            @Override public void m_6856_(FriendlyByteBuf buf, T value) { writer.accept(buf, value); }
            @Override public T m_6709_(FriendlyByteBuf buf) { return reader.apply(buf); }
        };
    }

    /** simpleEnum(type): by ordinal. */
    static <T extends Enum<T>> EntityDataSerializer<T> m_238084_(Class<T> type) {
        return m_238095_((buf, value) -> buf.m_130068_(value), buf -> buf.m_130066_(type));
    }
}
