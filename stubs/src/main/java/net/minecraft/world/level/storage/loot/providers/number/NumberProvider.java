// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.providers.number.NumberProvider (not the real game): a number for loot rolls and counts.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

public interface NumberProvider {
    /** The number for one roll. */
    float sample(RandomSource random);
}
