// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataAccessor (not the real game): an entity data slot id and its serializer.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    private final int id;
    private final EntityDataSerializer<T> serializer;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    /** getId() */
    public int m_135015_() { return id; }
    public int getId() { return id; }
    /** getSerializer() */
    public EntityDataSerializer<T> m_135016_() { return serializer; }
    public EntityDataSerializer<T> getSerializer() { return serializer; }

    @Override public boolean equals(Object o) { return o instanceof EntityDataAccessor<?> a && id == a.id; }
    @Override public int hashCode() { return id; }
    @Override public String toString() { return "<entity data: " + id + ">"; }
}
