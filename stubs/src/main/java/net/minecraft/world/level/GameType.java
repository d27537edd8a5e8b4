// Stand-in for Minecraft's net.minecraft.world.level.GameType (not the real game): game modes.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR;

    /** getId(). */
    public int m_46392_() {
        return ordinal();
    }

    /** isCreative(). */
    public boolean m_46408_() {
        return this == CREATIVE;
    }
}
