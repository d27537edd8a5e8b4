// Stand-in for Minecraft's net.minecraft.advancements.Advancement (not the real game): an id with its named criteria.
package net.minecraft.advancements;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    private final Set<String> criteria;

    public Advancement(ResourceLocation id, Set<String> criteria) {
        this.id = id;
        this.criteria = Collections.unmodifiableSet(new LinkedHashSet<>(criteria));
    }

    /** getId() */
    public ResourceLocation m_138327_() { return id; }
    public ResourceLocation getId() { return id; }
    /** getCriteria(): names only. */
    public Set<String> criteriaNames() { return criteria; }

    @Override public String toString() { return "Advancement{" + id + "}"; }
}
