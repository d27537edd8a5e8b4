// Stand-in for Minecraft's net.minecraft.server.level.ServerBossEvent (not the real game): a boss bar and the players who see it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(UUID.randomUUID(), name, color, overlay); }

    /**
     * Only adds the player to the set; in the game, adding a player also sends the boss bar to
     * that player when it is visible.
     */
    public void m_6543_(ServerPlayer player) { players.add(player); }
    public void addPlayer(ServerPlayer player) { m_6543_(player); }
    public void m_6539_(ServerPlayer player) { players.remove(player); }
    public void removePlayer(ServerPlayer player) { m_6539_(player); }
    public void m_7706_() { players.clear(); }
    public void removeAllPlayers() { m_7706_(); }
    public Collection<ServerPlayer> m_8324_() { return Collections.unmodifiableCollection(new ArrayList<>(players)); }
    public Collection<ServerPlayer> getPlayers() { return m_8324_(); }
    public boolean m_8323_() { return visible; }
    public void m_8321_(boolean v) { visible = v; }
}
