// Stand-in for Minecraft's net.minecraft.world.level.entity.EntitySectionStorage (not the real game): the spatial sections of entities; not modelled (queries scan the lookup).
package net.minecraft.world.level.entity;

public class EntitySectionStorage<T extends EntityAccess> {
    private final Class<T> entityClass;

    public EntitySectionStorage(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<T> entityClass() {
        return entityClass;
    }
}
