// Stand-in for Minecraft's net.minecraft.server.packs.resources.PreparableReloadListener (not the real game): told when resources reload.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    /** getName() */
    default String m_7812_() { return getClass().getSimpleName(); }
}
