// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel (not the real game): the client's level; entities kept by id.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Map<Integer, Entity> entitiesById = new LinkedHashMap<>();

    public ClientLevel() {
        super(true);
    }

    /** Adds an entity to the client world (what a spawn packet does). */
    public void m_104627_(int id, Entity entity) {
        entity.m_20234_(id);
        entitiesById.put(id, entity);
    }

    public void addEntity(Entity entity) {
        entitiesById.put(entity.m_19879_(), entity);
    }

    public void m_171642_(int id, Entity.RemovalReason reason) {
        Entity e = entitiesById.remove(id);
        if (e != null) e.m_142467_(reason);
    }

    public Entity m_6815_(int id) {
        return entitiesById.get(id);
    }

    public Iterable<Entity> m_104735_() {
        List<Entity> list = new ArrayList<>(entitiesById.values());
        list.removeIf(Entity::m_213877_);
        return list;
    }

    public int m_104813_() {
        return entitiesById.size();
    }
}
