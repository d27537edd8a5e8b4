// Stand-in for Minecraft's net.minecraft.client.gui.font.FontSet (not the real game): a named set of glyph providers (none here).
package net.minecraft.client.gui.font;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

public class FontSet implements AutoCloseable {
    private final ResourceLocation name;

    public FontSet(TextureManager textureManager, ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation name() { return name; }

    @Override
    public void close() { }
}
