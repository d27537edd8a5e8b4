// Stand-in for Minecraft's net.minecraft.client.resources.sounds.Sound (not the real game): one sound file entry with its volume and pitch.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.SampledFloat;

public class Sound {
    private final ResourceLocation location;
    private final SampledFloat volume;
    private final SampledFloat pitch;

    public Sound(ResourceLocation location, float volume, float pitch) {
        this.location = location;
        this.volume = random -> volume;
        this.pitch = random -> pitch;
    }

    public ResourceLocation m_119787_() { return location; }
    public SampledFloat m_235146_() { return volume; }
    public SampledFloat m_235147_() { return pitch; }
}
