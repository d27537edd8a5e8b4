// Stand-in for Minecraft's net.minecraft.world.Difficulty (not the real game): game difficulty levels.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL,
    EASY,
    NORMAL,
    HARD;

    /** getId(). */
    public int m_19028_() {
        return ordinal();
    }
}
