// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.providers.number.ConstantValue (not the real game): always the same number.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

public final class ConstantValue implements NumberProvider {
    private final float value;

    ConstantValue(float value) {
        this.value = value;
    }

    /** exactly(value). */
    public static ConstantValue m_165692_(float value) {
        return new ConstantValue(value);
    }

    public float getValue() {
        return value;
    }

    @Override
    public float sample(RandomSource random) {
        return value;
    }
}
