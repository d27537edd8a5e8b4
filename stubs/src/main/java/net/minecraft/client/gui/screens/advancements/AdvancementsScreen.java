// Stand-in for Minecraft's net.minecraft.client.gui.screens.advancements.AdvancementsScreen (not the real game): the advancements screen.
package net.minecraft.client.gui.screens.advancements;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class AdvancementsScreen extends Screen {
    public AdvancementsScreen() {
        super(Component.m_237115_("gui.advancements"));
    }
}
