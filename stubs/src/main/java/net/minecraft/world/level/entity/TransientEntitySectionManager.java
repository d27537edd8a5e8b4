// Stand-in for Minecraft's net.minecraft.world.level.entity.TransientEntitySectionManager (not the real game): a client level's entity store.
package net.minecraft.world.level.entity;

import net.minecraft.world.entity.Entity;

public class TransientEntitySectionManager<T extends EntityAccess> {
    final EntityLookup<T> entityStorage = new EntityLookup<>();
    final LevelCallback<T> callbacks;
    private final LevelEntityGetter<T> entityGetter;

    public TransientEntitySectionManager(Class<T> entityClass, LevelCallback<T> callbacks) {
        this.callbacks = callbacks;
        this.entityGetter = new LevelEntityGetterAdapter<>(entityStorage, new EntitySectionStorage<>(entityClass));
    }

    /** addEntity(entity). */
    public void m_157653_(T entity) {
        entityStorage.m_156814_(entity);
        // Only the creation event is sent here; the game's manager also reports tracking start
        // and, depending on the section's status, ticking start.
        callbacks.m_141989_(entity);
        entity.m_141960_(new Callback(entity));
    }

    /** getEntityGetter(). */
    public LevelEntityGetter<T> m_157645_() {
        return entityGetter;
    }

    /** count(). */
    public int m_157664_() {
        return entityStorage.m_156821_();
    }

    public class Callback implements EntityInLevelCallback {
        /** entity. */
        public final T f_157668_;

        Callback(T entity) {
            this.f_157668_ = entity;
        }

        @Override
        public void m_142044_() {
        }

        @Override
        public void m_142472_(Entity.RemovalReason reason) {
            entityStorage.m_156822_(f_157668_);
            callbacks.m_141986_(f_157668_);
            f_157668_.m_141960_(EntityInLevelCallback.f_156799_);
        }
    }
}
