// Stand-in for Minecraft's net.minecraft.client.gui.Gui (not the real game): the in-game HUD holding the boss bar overlay.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.BossHealthOverlay;

public class Gui {
    public final BossHealthOverlay f_92999_;

    public Gui(Minecraft minecraft) {
        this.f_92999_ = new BossHealthOverlay(minecraft);
    }

    public BossHealthOverlay m_93090_() {
        return f_92999_;
    }
}
