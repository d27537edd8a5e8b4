// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition (not the real game): passes with a fixed probability.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.util.RandomSource;

public class LootItemRandomChanceCondition implements LootItemCondition {
    private final float probability;

    LootItemRandomChanceCondition(float probability) {
        this.probability = probability;
    }

    public float getProbability() {
        return probability;
    }

    @Override
    public boolean test(RandomSource random) {
        return random.m_188501_() < probability;
    }

    /** randomChance(probability). */
    public static LootItemCondition.Builder m_81927_(float probability) {
        return () -> new LootItemRandomChanceCondition(probability);
    }
}
