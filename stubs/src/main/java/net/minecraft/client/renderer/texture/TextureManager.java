// Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureManager (not the real game): textures registered by id.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, Object> textures = new HashMap<>();

    public void m_118495_(ResourceLocation id, Object texture) { textures.put(id, texture); }
    public Object m_118506_(ResourceLocation id) { return textures.get(id); }
    public void m_174784_(ResourceLocation id) { }
}
