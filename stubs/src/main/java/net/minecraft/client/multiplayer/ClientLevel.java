// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel (not the real game): the client's level; entities kept in the level's own store.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {

    public ClientLevel() {
        super(true);
    }

    /** putNonPlayerEntity: gives the entity its id and adds it to the client world (what a spawn packet does). */
    public void m_104627_(int id, Entity entity) {
        m_171642_(id, Entity.RemovalReason.DISCARDED);
        entity.m_20234_(id);
        m_7967_(entity);
    }

    /** Adds an entity under the id it already has. */
    public void addEntity(Entity entity) {
        m_7967_(entity);
    }

    /** removeEntity(id, reason): marks the entity removed, which takes it out of the store. */
    public void m_171642_(int id, Entity.RemovalReason reason) {
        Entity e = m_6815_(id);
        if (e != null) {
            e.m_142467_(reason);
            removeEntityFromStore(e);
        }
    }

    /** entitiesForRendering(): the entities not removed. */
    public Iterable<Entity> m_104735_() {
        List<Entity> list = new ArrayList<>();
        for (Entity e : m_142646_().m_142273_()) {
            if (!e.m_213877_()) list.add(e);
        }
        return list;
    }

    /** getEntityCount(). */
    public int m_104813_() {
        return entityLookup.m_156821_();
    }
}
