// Stand-in for Minecraft's net.minecraft.world.level.entity.EntityTickList (not the real game): the entities a level ticks, by id.
package net.minecraft.world.level.entity;

import java.util.ArrayList;
import java.util.function.Consumer;

import it.unimi.dsi.fastutil.ints.Int2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import net.minecraft.world.entity.Entity;

public class EntityTickList {
    /** active. */
    public Int2ObjectMap<Entity> f_156903_ = new Int2ObjectLinkedOpenHashMap<>();

    /** add(entity). */
    public void m_156908_(Entity entity) {
        f_156903_.put(entity.m_19879_(), entity);
    }

    /** remove(entity). */
    public void m_156912_(Entity entity) {
        f_156903_.remove(entity.m_19879_());
    }

    /** contains(entity). */
    public boolean m_156914_(Entity entity) {
        return f_156903_.containsKey(entity.m_19879_());
    }

    /** forEach(action): over a copy, so the action may add or remove entities. */
    public void m_156910_(Consumer<Entity> action) {
        for (Entity entity : new ArrayList<>(f_156903_.values())) action.accept(entity);
    }
}
