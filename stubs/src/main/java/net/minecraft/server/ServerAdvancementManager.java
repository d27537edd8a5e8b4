// Stand-in for Minecraft's net.minecraft.server.ServerAdvancementManager (not the real game): the server's advancements by id.
package net.minecraft.server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    /** getAdvancement(id): null when not loaded. */
    public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); }
    /** getAllAdvancements() */
    public Collection<Advancement> m_136028_() { return advancements.values(); }

    /** Adds one (the stand-in loads no data packs). */
    public void add(Advancement advancement) { advancements.put(advancement.m_138327_(), advancement); }
}
