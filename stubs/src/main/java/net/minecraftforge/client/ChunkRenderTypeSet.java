// Stand-in for Forge's net.minecraftforge.client.ChunkRenderTypeSet (not the real library): a small set of chunk render types.
package net.minecraftforge.client;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.renderer.RenderType;

/**
 * Iterates in insertion order, unlike Forge, which keeps chunk layers in a bit set and iterates
 * them in layer order.
 */
public final class ChunkRenderTypeSet implements Iterable<RenderType> {
    private static final ChunkRenderTypeSet NONE = new ChunkRenderTypeSet(Set.of());
    private final Set<RenderType> types;

    private ChunkRenderTypeSet(Set<RenderType> types) {
        this.types = types;
    }

    public static ChunkRenderTypeSet none() {
        return NONE;
    }

    public static ChunkRenderTypeSet of(RenderType... renderTypes) {
        Set<RenderType> set = new LinkedHashSet<>();
        Collections.addAll(set, renderTypes);
        return new ChunkRenderTypeSet(Collections.unmodifiableSet(set));
    }

    public static ChunkRenderTypeSet of(java.util.Collection<RenderType> renderTypes) {
        return new ChunkRenderTypeSet(Collections.unmodifiableSet(new LinkedHashSet<>(renderTypes)));
    }

    public static ChunkRenderTypeSet union(ChunkRenderTypeSet... sets) {
        Set<RenderType> set = new LinkedHashSet<>();
        for (ChunkRenderTypeSet s : sets) {
            set.addAll(s.types);
        }
        return new ChunkRenderTypeSet(Collections.unmodifiableSet(set));
    }

    public boolean isEmpty() {
        return types.isEmpty();
    }

    public boolean contains(RenderType renderType) {
        return types.contains(renderType);
    }

    public List<RenderType> asList() {
        return List.copyOf(types);
    }

    @Override
    public Iterator<RenderType> iterator() {
        return types.iterator();
    }
}
