// Stand-in for Minecraft's net.minecraft.client.resources.DefaultPlayerSkin (not the real game): default skins chosen from the UUID like the game does.
package net.minecraft.client.resources;

import java.util.UUID;
import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
    private static final ResourceLocation STEVE = ResourceLocation.parse("textures/entity/player/wide/steve.png");
    private static final ResourceLocation ALEX = ResourceLocation.parse("textures/entity/player/slim/alex.png");

    public static ResourceLocation m_118626_() { return STEVE; }

    public static ResourceLocation m_118627_(UUID uuid) {
        return m_118629_(uuid).equals("slim") ? ALEX : STEVE;
    }

    public static String m_118629_(UUID uuid) {
        return (uuid.hashCode() & 1) == 1 ? "slim" : "default";
    }

    /** Mapped names of m_118626_ / m_118627_, looked up by name (reflection) in the mod's PlayerSplitRenderer. */
    public static ResourceLocation getDefaultTexture() { return m_118626_(); }
    public static ResourceLocation getDefaultSkin(UUID uuid) { return m_118627_(uuid); }
}
