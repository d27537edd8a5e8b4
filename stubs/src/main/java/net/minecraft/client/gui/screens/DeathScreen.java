// Stand-in for Minecraft's net.minecraft.client.gui.screens.DeathScreen (not the real game): the "you died" screen with its cause and hardcore flag.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class DeathScreen extends Screen {
    private final Component causeOfDeath;
    private final boolean hardcore;

    public DeathScreen(Component causeOfDeath, boolean hardcore) {
        super(Component.m_237115_(hardcore ? "deathScreen.title.hardcore" : "deathScreen.title"));
        this.causeOfDeath = causeOfDeath;
        this.hardcore = hardcore;
    }

    public Component causeOfDeath() { return causeOfDeath; }
    public boolean isHardcore() { return hardcore; }

    @Override
    public boolean m_6913_() { return false; }
}
