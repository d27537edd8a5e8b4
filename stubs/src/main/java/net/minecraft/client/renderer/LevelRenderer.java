// Stand-in for Minecraft's net.minecraft.client.renderer.LevelRenderer (not the real game): holds the level it draws; drawing does nothing.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

public class LevelRenderer {
    private final Minecraft minecraft;
    private ClientLevel level;

    public LevelRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void m_109701_(ClientLevel level) { this.level = level; }
    public ClientLevel level() { return level; }
    public void m_109818_() { }
}
