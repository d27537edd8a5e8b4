// Stand-in for Minecraft's net.minecraft.client.player.AbstractClientPlayer (not the real game): a player on the client, with skin and game mode from its tab-list entry.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public abstract class AbstractClientPlayer extends Player {
    public final ClientLevel f_108545_;

    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_108545_ = level;
    }

    protected PlayerInfo m_108558_() {
        var connection = Minecraft.m_91087_().m_91403_();
        return connection == null ? null : connection.m_104949_(this.m_20148_());
    }

    public boolean m_5833_() {
        PlayerInfo info = m_108558_();
        return info != null && info.m_105325_() == GameType.SPECTATOR;
    }

    public boolean m_7500_() {
        PlayerInfo info = m_108558_();
        return info != null && info.m_105325_() == GameType.CREATIVE;
    }

    public boolean m_108555_() { return m_108558_() != null; }

    public ResourceLocation m_108560_() {
        PlayerInfo info = m_108558_();
        return info == null ? DefaultPlayerSkin.m_118627_(this.m_20148_()) : info.m_105337_();
    }

    public String m_108564_() {
        PlayerInfo info = m_108558_();
        return info == null ? DefaultPlayerSkin.m_118629_(this.m_20148_()) : info.m_105336_();
    }
}
