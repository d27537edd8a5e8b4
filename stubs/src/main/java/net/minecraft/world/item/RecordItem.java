// Stand-in for Minecraft's net.minecraft.world.item.RecordItem (not the real game): a music disc with its sound and length.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
    private final int analogOutput;
    private final Supplier<SoundEvent> soundSupplier;
    private final int lengthInTicks;

    /** Forge constructor: the sound is looked up lazily. */
    public RecordItem(int comparatorValue, Supplier<SoundEvent> soundSupplier, Item.Properties properties, int lengthInTicks) {
        super(properties);
        this.analogOutput = comparatorValue;
        this.soundSupplier = soundSupplier;
        this.lengthInTicks = lengthInTicks;
    }

    public RecordItem(int comparatorValue, SoundEvent sound, Item.Properties properties, int lengthInTicks) {
        this(comparatorValue, () -> sound, properties, lengthInTicks);
    }

    /** getAnalogOutput(). */
    public int m_43049_() {
        return analogOutput;
    }

    /** getSound(). */
    public SoundEvent m_43051_() {
        return soundSupplier.get();
    }

    /** getLengthInTicks(). */
    public int m_43036_() {
        return lengthInTicks;
    }
}
