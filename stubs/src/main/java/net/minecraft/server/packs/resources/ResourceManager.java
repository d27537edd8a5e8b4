// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManager (not the real game): the loaded packs' resources.
package net.minecraft.server.packs.resources;

import java.util.Set;

public interface ResourceManager extends ResourceProvider {
    /** getNamespaces() */
    default Set<String> m_7187_() { return Set.of(); }
}
