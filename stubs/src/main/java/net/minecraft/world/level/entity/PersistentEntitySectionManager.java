// Stand-in for Minecraft's net.minecraft.world.level.entity.PersistentEntitySectionManager (not the real game): a server level's entity store (lookup, known UUIDs, callbacks).
package net.minecraft.world.level.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.Entity;

public class PersistentEntitySectionManager<T extends EntityAccess> {
    /** knownUuids. */
    public final Set<UUID> f_157491_ = new HashSet<>();
    /** callbacks. */
    public final LevelCallback<T> f_157492_;
    /** visibleEntityStorage. */
    public final EntityLookup<T> f_157494_;
    /** sectionStorage. */
    public final EntitySectionStorage<T> f_157495_;
    /** entityGetter. */
    public LevelEntityGetter<T> f_157496_;

    public PersistentEntitySectionManager(Class<T> entityClass, LevelCallback<T> callbacks) {
        this(entityClass, callbacks, new EntityLookup<>());
    }

    public PersistentEntitySectionManager(Class<T> entityClass, LevelCallback<T> callbacks, EntityLookup<T> lookup) {
        this.f_157492_ = callbacks;
        this.f_157494_ = lookup;
        this.f_157495_ = new EntitySectionStorage<>(entityClass);
        this.f_157496_ = new LevelEntityGetterAdapter<>(f_157494_, f_157495_);
    }

    /** addNewEntity(entity). */
    public boolean m_157533_(T entity) {
        return m_157538_(entity, false);
    }

    /** Forge: addNewEntityWithoutEvent(entity). */
    public boolean addNewEntityWithoutEvent(T entity) {
        return m_157538_(entity, false);
    }

    /**
     * addEntity(entity, worldGenSpawned): refused when the UUID is already known; otherwise the entity joins the
     * lookup, the level is told (created, ticking start) and the entity gets a callback that takes it out again.
     */
    public boolean m_157538_(T entity, boolean worldGenSpawned) {
        if (!f_157491_.add(entity.m_20148_())) return false;
        f_157494_.m_156814_(entity);
        f_157492_.m_141989_(entity);
        f_157492_.m_141987_(entity);
        f_157492_.m_141985_(entity);
        entity.m_141960_(new EntityInLevelCallback() {
            @Override
            public void m_142044_() {
            }

            @Override
            public void m_142472_(Entity.RemovalReason reason) {
                m_157540_(entity);
            }
        });
        return true;
    }

    /** Takes an entity out of the store and tells the level (what the removal callback does). */
    public void m_157540_(T entity) {
        if (!f_157491_.remove(entity.m_20148_())) return;
        f_157494_.m_156822_(entity);
        f_157492_.m_141983_(entity);
        f_157492_.m_141981_(entity);
        f_157492_.m_141986_(entity);
        entity.m_141960_(EntityInLevelCallback.f_156799_);
    }

    /** isLoaded(uuid). */
    public boolean m_157550_(UUID uuid) {
        return f_157491_.contains(uuid);
    }

    /** getEntityGetter(). */
    public LevelEntityGetter<T> m_157567_() {
        return f_157496_;
    }

    /** count(). */
    public int m_157565_() {
        return f_157494_.m_156821_();
    }
}
