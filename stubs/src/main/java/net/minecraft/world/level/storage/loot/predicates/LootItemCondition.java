// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.predicates.LootItemCondition (not the real game): a condition on a drop.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.util.RandomSource;

public interface LootItemCondition {
    /** Whether the drop happens this time. */
    boolean test(RandomSource random);

    interface Builder {
        /** build(). */
        LootItemCondition m_6409_();
    }
}
