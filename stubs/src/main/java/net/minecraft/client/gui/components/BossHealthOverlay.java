// Stand-in for Minecraft's net.minecraft.client.gui.components.BossHealthOverlay (not the real game): the client's boss bars by id.
package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;

public class BossHealthOverlay {
    public final Map<UUID, LerpingBossEvent> f_93699_ = new LinkedHashMap<>();

    public BossHealthOverlay(Minecraft minecraft) {
    }

    /** Removes every boss bar. */
    public void m_93703_() {
        f_93699_.clear();
    }

    public void add(LerpingBossEvent event) {
        f_93699_.put(event.m_18860_(), event);
    }

    public boolean m_93713_() {
        return !f_93699_.isEmpty();
    }
}
