// Stand-in for Minecraft's net.minecraft.sounds.SoundEvent (not the real game): a sound named by its location.
package net.minecraft.sounds;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;
    private final float range;
    private final boolean newSystem;

    protected SoundEvent(ResourceLocation location, float range, boolean newSystem) {
        this.location = location;
        this.range = range;
        this.newSystem = newSystem;
    }

    /** createVariableRangeEvent(location) */
    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location, 16F, false); }
    public static SoundEvent createVariableRangeEvent(ResourceLocation location) { return m_262824_(location); }
    /** createFixedRangeEvent(location, range) */
    public static SoundEvent m_262856_(ResourceLocation location, float range) { return new SoundEvent(location, range, true); }

    /** getLocation() */
    public ResourceLocation m_11660_() { return location; }
    public ResourceLocation getLocation() { return location; }
    /** getRange(volume) */
    public float m_215668_(float volume) { return newSystem ? range : (volume > 1F ? 16F * volume : 16F); }
    public Optional<Float> fixedRange() { return newSystem ? Optional.of(range) : Optional.empty(); }

    @Override public String toString() { return "SoundEvent[" + location + "]"; }
}
