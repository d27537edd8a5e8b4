// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManagerReloadListener (not the real game): reloads in one step.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    /** onResourceManagerReload(manager) */
    void m_6213_(ResourceManager manager);
}
