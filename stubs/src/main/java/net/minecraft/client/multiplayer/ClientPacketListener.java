// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientPacketListener (not the real game): the client connection's player list.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import com.mojang.authlib.GameProfile;

public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> playerInfoMap = new LinkedHashMap<>();

    /** Adds a tab-list entry (what a player-info packet does). */
    public PlayerInfo addPlayer(GameProfile profile) {
        PlayerInfo info = new PlayerInfo(profile, false);
        playerInfoMap.put(profile.getId(), info);
        return info;
    }

    public void removePlayer(UUID id) { playerInfoMap.remove(id); }

    public PlayerInfo m_104949_(UUID id) { return playerInfoMap.get(id); }

    public Collection<PlayerInfo> m_105142_() { return playerInfoMap.values(); }
}
