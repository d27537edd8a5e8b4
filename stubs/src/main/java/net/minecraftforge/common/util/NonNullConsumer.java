// Stand-in for Forge's net.minecraftforge.common.util.NonNullConsumer (not the real library).
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullConsumer<T> {
    void accept(T t);
}
