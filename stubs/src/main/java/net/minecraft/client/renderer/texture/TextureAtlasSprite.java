// Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureAtlasSprite (not the real game): a sprite's name, atlas and size.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation atlasLocation;
    private final ResourceLocation name;
    private final int width, height;

    public TextureAtlasSprite(ResourceLocation atlasLocation, ResourceLocation name, int width, int height) {
        this.atlasLocation = atlasLocation;
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public ResourceLocation m_247685_() { return atlasLocation; }
    public ResourceLocation name() { return name; }
    public float m_118367_(double u) { return (float) (u / 16.0); }
    public float m_118393_(double v) { return (float) (v / 16.0); }
    /**
     * The bounds are fixed at 0 and 1, as if the sprite filled the atlas; in the game they mark
     * the sprite's own area.
     */
    public float m_118409_() { return 0f; }
    public float m_118410_() { return 1f; }
    public float m_118411_() { return 0f; }
    public float m_118412_() { return 1f; }
}
