// Stand-in for Minecraft's net.minecraft.client.resources.sounds.AbstractTickableSoundInstance (not the real game): a tickable sound with a stopped flag.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance extends AbstractSoundInstance implements TickableSoundInstance {
    private boolean f_119606_;

    protected AbstractTickableSoundInstance(SoundEvent event, SoundSource source, RandomSource random) {
        super(event, source, random);
    }

    @Override
    public boolean m_7801_() { return f_119606_; }

    protected final void m_119609_() {
        this.f_119606_ = true;
        this.f_119578_ = false;
    }

    /**
     * This does nothing here; in the game subclasses must supply this method.
     */
    @Override
    public void m_7788_() { }
}
