// Stand-in for Minecraft's net.minecraft.world.level.entity.EntityLookup (not the real game): entities by int id and by UUID.
package net.minecraft.world.level.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.ints.Int2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import net.minecraft.util.AbortableIterationConsumer;

public class EntityLookup<T extends EntityAccess> {
    /** byId. */
    public final Int2ObjectMap<T> f_156807_ = new Int2ObjectLinkedOpenHashMap<>();
    /** byUuid. */
    public final Map<UUID, T> f_156808_ = Maps.newHashMap();

    /** getEntities(test, consumer). */
    public <U extends T> void m_260822_(EntityTypeTest<T, U> test, AbortableIterationConsumer<U> consumer) {
        // Iterates a copy, so the consumer may add or remove entities; the game's lookup iterates
        // its map directly.
        for (T entity : new ArrayList<>(f_156807_.values())) {
            U cast = test.m_141992_(entity);
            if (cast != null && consumer.m_260972_(cast).m_261146_()) return;
        }
    }

    /** getAllEntities(). */
    public Iterable<T> m_156811_() {
        return new ArrayList<>(f_156807_.values());
    }

    /** add(entity). */
    public void m_156814_(T entity) {
        UUID uuid = entity.m_20148_();
        // A duplicate UUID is dropped silently here, while the game's lookup also logs a warning.
        if (!f_156808_.containsKey(uuid)) {
            f_156808_.put(uuid, entity);
            f_156807_.put(entity.m_19879_(), entity);
        }
    }

    /** remove(entity). */
    public void m_156822_(T entity) {
        f_156808_.remove(entity.m_20148_());
        f_156807_.remove(entity.m_19879_());
    }

    /** getEntity(id). */
    @Nullable
    public T m_156812_(int id) {
        return f_156807_.get(id);
    }

    /** getEntity(uuid). */
    @Nullable
    public T m_156819_(UUID uuid) {
        return f_156808_.get(uuid);
    }

    /** count(). */
    public int m_156821_() {
        return f_156808_.size();
    }

    public List<T> snapshot() {
        return new ArrayList<>(f_156807_.values());
    }
}
