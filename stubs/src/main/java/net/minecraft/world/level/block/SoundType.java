// Stand-in for Minecraft's net.minecraft.world.level.block.SoundType (not the real game): a block's sound set (volume and pitch; no sounds are played).
package net.minecraft.world.level.block;

public class SoundType {
    /** STONE. */
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F);
    /** The sound type of PathAscensionBlock (vanilla entry not named in this stand-in). */
    public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F);

    private final float volume;
    private final float pitch;

    public SoundType(float volume, float pitch) {
        this.volume = volume;
        this.pitch = pitch;
    }

    /** getVolume(). */
    public float m_56773_() {
        return volume;
    }

    /** getPitch(). */
    public float m_56774_() {
        return pitch;
    }
}
