// Stand-in for Minecraft's net.minecraft.client.gui.components.LerpingBossEvent (not the real game): a client boss bar; progress kept as plain state.
package net.minecraft.client.gui.components;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class LerpingBossEvent extends BossEvent {
    public LerpingBossEvent(UUID id, Component name, float progress, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) {
        super(id, name, color, overlay);
        this.m_142711_(progress);
    }
}
