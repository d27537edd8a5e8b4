// Stand-in for Minecraft's net.minecraft.client.sounds.SoundManager (not the real game): the list of playing sounds; ticking updates tickable ones and drops stopped ones.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();
    /** Every sound ever played, in order. */
    public final List<SoundInstance> history = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        if (sound == null) return;
        playing.add(sound);
        history.add(sound);
    }

    public void m_120369_(SoundInstance sound, int delay) { m_120367_(sound); }

    public void m_120399_(SoundInstance sound) { playing.remove(sound); }

    public void stopAll() { playing.clear(); }

    public boolean m_120403_(SoundInstance sound) { return playing.contains(sound); }

    public List<SoundInstance> playing() { return new ArrayList<>(playing); }

    /** One client tick: tickable sounds tick, stopped ones end. */
    public void tick() {
        for (SoundInstance s : new ArrayList<>(playing)) {
            if (s instanceof TickableSoundInstance t) {
                t.m_7788_();
                if (t.m_7801_()) playing.remove(s);
            }
        }
    }
}
