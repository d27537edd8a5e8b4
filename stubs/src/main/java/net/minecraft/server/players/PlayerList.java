// Stand-in for Minecraft's net.minecraft.server.players.PlayerList (not the real game): the players online and the operators.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Players are kept only in memory, and operators are a set of profile ids with no permission level
 * that is never saved, whereas the game's op list holds levelled entries kept in a file.
 */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();
    private final Set<UUID> operators = new HashSet<>();
    private final int maxPlayers;

    public PlayerList(MinecraftServer server, int maxPlayers) {
        this.server = server;
        this.maxPlayers = maxPlayers;
    }

    public MinecraftServer m_7873_() { return server; }

    /** Puts a player on the list (the stand-in's join; no network connection). */
    public void addPlayer(ServerPlayer player) { if (!players.contains(player)) players.add(player); }
    /** remove(player) */
    public void m_11286_(ServerPlayer player) { players.remove(player); }

    /** getPlayers() */
    public List<ServerPlayer> m_11314_() { return players; }
    public List<ServerPlayer> getPlayers() { return players; }
    /** getPlayer(uuid) */
    public ServerPlayer m_11259_(UUID uuid) {
        for (ServerPlayer p : players) if (uuid.equals(p.m_20148_())) return p;
        return null;
    }
    /** getPlayerByName(name) */
    public ServerPlayer m_11255_(String name) {
        // Compares against the text of each player's m_7755_() rather than the game profile name
        // that the game's lookup uses.
        for (ServerPlayer p : players) if (p.m_7755_().getString().equalsIgnoreCase(name)) return p;
        return null;
    }
    /** getPlayerCount() */
    public int m_11309_() { return players.size(); }
    /** getMaxPlayers() */
    public int m_11310_() { return maxPlayers; }
    /** getPlayerNamesArray() */
    public String[] m_11291_() {
        List<String> names = new ArrayList<>();
        for (ServerPlayer p : players) names.add(p.m_7755_().getString());
        return names.toArray(new String[0]);
    }

    /** op(profile) */
    public void m_5749_(GameProfile profile) { operators.add(profile.getId()); }
    /** deop(profile) */
    public void m_5750_(GameProfile profile) { operators.remove(profile.getId()); }
    /** isOp(profile) */
    public boolean m_11303_(GameProfile profile) { return operators.contains(profile.getId()); }

    /** broadcastSystemMessage(message, overlay) */
    public void m_240416_(Component message, boolean overlay) {
        server.m_213846_(message);
        for (ServerPlayer p : players) p.m_5661_(message, overlay);
    }
}
