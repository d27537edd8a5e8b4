// Stand-in for Minecraft's net.minecraft.client.resources.sounds.TickableSoundInstance (not the real game): a sound that updates each tick.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    boolean m_7801_();

    void m_7788_();
}
