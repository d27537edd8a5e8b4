// Stand-in for Minecraft's net.minecraft.client.multiplayer.PlayerInfo (not the real game): a tab-list entry: profile, latency, skin.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
    private final GameProfile profile;
    private int latency;

    public PlayerInfo(GameProfile profile, boolean enforcesSecureChat) {
        this.profile = profile;
    }

    public GameProfile m_105312_() { return profile; }
    public int m_105330_() { return latency; }
    public void m_105313_(int latency) { this.latency = latency; }
    public String m_105336_() { return DefaultPlayerSkin.m_118629_(profile.getId()); }
    public ResourceLocation m_105337_() { return DefaultPlayerSkin.m_118627_(profile.getId()); }

    /** Mapped name of m_105337_, looked up by name (reflection) in the mod's PlayerSplitRenderer. */
    public ResourceLocation getSkinLocation() { return m_105337_(); }
}
