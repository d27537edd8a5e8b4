// Stand-in for Minecraft's net.minecraft.client.renderer.block.ModelBlockRenderer (not the real game): block model tesselation; the cache toggles are kept as state.
package net.minecraft.client.renderer.block;

public class ModelBlockRenderer {
    public static boolean cacheEnabled;

    public static void m_111000_() { cacheEnabled = true; }
    public static void m_111077_() { cacheEnabled = false; }
}
