// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.entries.LootItem (not the real game): an entry that drops one item.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem extends LootPoolSingletonContainer {
    private final Item item;

    LootItem(Item item, int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, conditions, functions);
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    /** lootTableItem(item). */
    public static LootPoolSingletonContainer.Builder<?> m_79579_(ItemLike item) {
        return new ItemBuilder(item.m_5456_());
    }

    static final class ItemBuilder extends LootPoolSingletonContainer.Builder<ItemBuilder> {
        private final Item item;

        ItemBuilder(Item item) {
            this.item = item;
        }

        @Override
        public LootPoolEntryContainer m_7512_() {
            // Unlike the game's builder, no quality is passed on; the entry keeps only item,
            // weight, conditions and functions.
            return new LootItem(item, weight, new ArrayList<>(conditions), new ArrayList<>(functions));
        }
    }
}
