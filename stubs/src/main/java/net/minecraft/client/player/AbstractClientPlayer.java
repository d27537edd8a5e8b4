// Stand-in for Minecraft's net.minecraft.client.player.AbstractClientPlayer (not the real game): a player on the client, with its skin from its tab-list entry.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    public final ClientLevel f_108545_;
    private final GameProfile profile;

    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_108545_ = level;
        this.profile = profile;
    }

    protected PlayerInfo m_108558_() {
        var connection = Minecraft.m_91087_().m_91403_();
        return connection == null ? null : connection.m_104949_(profile.getId());
    }

    public boolean m_108555_() { return m_108558_() != null; }

    public ResourceLocation m_108560_() {
        PlayerInfo info = m_108558_();
        return info == null ? DefaultPlayerSkin.m_118627_(profile.getId()) : info.m_105337_();
    }

    public String m_108564_() {
        PlayerInfo info = m_108558_();
        return info == null ? DefaultPlayerSkin.m_118629_(profile.getId()) : info.m_105336_();
    }

    /** Mapped name of m_108560_, looked up by name (reflection) in the mod's PlayerSplitRenderer. */
    public ResourceLocation getSkinLocation() { return m_108560_(); }
}
