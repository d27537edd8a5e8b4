// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootPool (not the real game): a named pool of entries with a roll count.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * Holds only a name, rolls and entries; the game's pool-level conditions, functions and bonus
 * rolls are absent, so this builder cannot set them.
 */
public class LootPool {
    @Nullable
    private final String name;
    private final NumberProvider rolls;
    private final List<LootPoolEntryContainer> entries;

    LootPool(@Nullable String name, NumberProvider rolls, List<LootPoolEntryContainer> entries) {
        this.name = name;
        this.rolls = rolls;
        this.entries = entries;
    }

    /** lootPool(): a new builder. */
    public static Builder m_79043_() {
        return new Builder();
    }

    @Nullable
    public String getName() {
        return name;
    }

    public NumberProvider getRolls() {
        return rolls;
    }

    public List<LootPoolEntryContainer> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    public static class Builder {
        private String name;
        private NumberProvider rolls = ConstantValue.m_165692_(1.0F);
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();

        /** Forge: the pool's name. */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** setRolls(provider). */
        public Builder m_165133_(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        /** add(entry). */
        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.m_7512_());
            return this;
        }

        /** build(). */
        public LootPool m_79082_() {
            return new LootPool(name, rolls, new ArrayList<>(entries));
        }
    }
}
