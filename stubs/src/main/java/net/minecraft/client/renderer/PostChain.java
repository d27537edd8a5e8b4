// Stand-in for Minecraft's net.minecraft.client.renderer.PostChain (not the real game): a named list of passes; processing only counts.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

/**
 * Keeps passes in order along with the screen size. Processing calls each pass once, and that pass
 * only counts the call. Every target lookup gives the screen target, whereas Minecraft resolves
 * named targets.
 */
public class PostChain implements AutoCloseable {
    private final List<PostPass> passes = new ArrayList<>();
    private final RenderTarget screenTarget;
    private final String name;
    private int screenWidth;
    private int screenHeight;

    public PostChain(TextureManager textureManager, ResourceProvider provider, RenderTarget screenTarget, ResourceLocation location) {
        this.screenTarget = screenTarget;
        this.name = location.toString();
    }

    public PostChain(String name, RenderTarget screenTarget) {
        this.name = name;
        this.screenTarget = screenTarget;
    }

    public PostPass m_110042_(String programName, RenderTarget in, RenderTarget out) {
        PostPass pass = new PostPass(programName, in, out);
        passes.add(pass);
        return pass;
    }

    public List<PostPass> passes() { return passes; }

    public void m_110025_(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    public int width() { return screenWidth; }
    public int height() { return screenHeight; }

    public void m_110023_(float partialTicks) {
        for (PostPass pass : passes) pass.m_110065_(partialTicks);
    }

    public String m_110022_() { return name; }
    public RenderTarget m_110036_(String name) { return screenTarget; }

    @Override
    public void close() { }
}
