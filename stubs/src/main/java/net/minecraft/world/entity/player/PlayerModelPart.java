// Stand-in for Minecraft's net.minecraft.world.entity.player.PlayerModelPart (not the real game).
package net.minecraft.world.entity.player;

public enum PlayerModelPart {
    CAPE, JACKET, LEFT_SLEEVE, RIGHT_SLEEVE, LEFT_PANTS_LEG, RIGHT_PANTS_LEG, HAT;

    public int m_36445_() { return 1 << ordinal(); }
    public int getMask() { return m_36445_(); }
}
