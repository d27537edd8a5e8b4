// Stand-in for Minecraft's net.minecraft.world.inventory.ContainerLevelAccess (not the real game): the level and block a menu belongs to.
package net.minecraft.world.inventory;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {
    /** NULL: no level; work is never run. */
    ContainerLevelAccess f_39287_ = new ContainerLevelAccess() {
        @Override
        public <T> Optional<T> m_6721_(BiFunction<Level, BlockPos, T> function) {
            return Optional.empty();
        }
    };

    /** create(level, pos). */
    static ContainerLevelAccess m_39289_(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            @Override
            public <T> Optional<T> m_6721_(BiFunction<Level, BlockPos, T> function) {
                return Optional.ofNullable(function.apply(level, pos));
            }
        };
    }

    /** evaluate(function). */
    <T> Optional<T> m_6721_(BiFunction<Level, BlockPos, T> function);

    /** evaluate(function, defaultValue). */
    default <T> T m_39299_(BiFunction<Level, BlockPos, T> function, T defaultValue) {
        return m_6721_(function).orElse(defaultValue);
    }

    /** execute(consumer). */
    default void m_39292_(BiConsumer<Level, BlockPos> consumer) {
        m_6721_((level, pos) -> {
            consumer.accept(level, pos);
            return Optional.empty();
        });
    }
}
