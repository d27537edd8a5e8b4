// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer (not the real game): an entry with a weight and functions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    protected final int weight;
    protected final List<LootItemFunction> functions;

    protected LootPoolSingletonContainer(int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(conditions);
        this.weight = weight;
        this.functions = functions;
    }

    public int getWeight() {
        return weight;
    }

    public List<LootItemFunction> getFunctions() {
        return Collections.unmodifiableList(functions);
    }

    /**
     * Weight defaults to 1 as in the game, but the game's quality setting, which scales weight by
     * luck, is absent.
     */
    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> {
        protected int weight = 1;
        protected final List<LootItemFunction> functions = new ArrayList<>();

        /** apply(function). */
        public T m_79078_(LootItemFunction.Builder function) {
            functions.add(function.m_7453_());
            return self();
        }

        /** setWeight(weight). */
        public T m_79707_(int weight) {
            this.weight = weight;
            return self();
        }
    }
}
