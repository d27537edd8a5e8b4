// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer (not the real game): a pool entry with its conditions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Conditions are kept in a list but never tested here; the game checks them before an entry runs.
 */
public abstract class LootPoolEntryContainer {
    private final List<LootItemCondition> conditions;

    protected LootPoolEntryContainer(List<LootItemCondition> conditions) {
        this.conditions = conditions;
    }

    public List<LootItemCondition> getConditions() {
        return Collections.unmodifiableList(conditions);
    }

    public abstract static class Builder<T extends Builder<T>> {
        protected final List<LootItemCondition> conditions = new ArrayList<>();

        @SuppressWarnings("unchecked")
        protected T self() {
            return (T) this;
        }

        /** when(condition). */
        public T m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.m_6409_());
            return self();
        }

        /** build(). */
        public abstract LootPoolEntryContainer m_7512_();
    }
}
