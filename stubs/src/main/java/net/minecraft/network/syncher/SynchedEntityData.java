// Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData (not the real game): an entity's synced values, really stored.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();

    /** The entity the data belongs to; told of every change through onSyncedDataUpdated. */
    public Entity f_135344_;
    /** itemsById */
    public final Map<Integer, DataItem<?>> f_135345_ = new LinkedHashMap<>();
    /** isDirty */
    public boolean f_135348_;

    public SynchedEntityData(Entity entity) { this.f_135344_ = entity; }

    /**
     * defineId(class, serializer): ids count on from the highest id any superclass already took, so a subclass's slots
     * follow its parents'.
     */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id;
        if (ENTITY_ID_POOL.containsKey(clazz)) {
            id = ENTITY_ID_POOL.get(clazz) + 1;
        } else {
            int parent = -1;
            for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (ENTITY_ID_POOL.containsKey(c)) { parent = ENTITY_ID_POOL.get(c); break; }
            }
            id = parent + 1;
        }
        if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        ENTITY_ID_POOL.put(clazz, id);
        return serializer.m_135021_(id);
    }
    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) { return m_135353_(clazz, serializer); }

    /** define(accessor, value) */
    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        int id = accessor.m_135015_();
        if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        // Unlike Minecraft's define, this stub does not reject a serializer that is missing from
        // the serializer id registry.
        if (f_135345_.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        f_135345_.put(id, new DataItem<>(accessor, value));
    }
    public <T> void define(EntityDataAccessor<T> accessor, T value) { m_135372_(accessor, value); }

    /** hasItem(accessor) */
    public <T> boolean m_285897_(EntityDataAccessor<T> accessor) { return f_135345_.containsKey(accessor.m_135015_()); }

    /** getItem(accessor) */
    @SuppressWarnings("unchecked")
    public <T> DataItem<T> m_135379_(EntityDataAccessor<T> accessor) {
        DataItem<T> item = (DataItem<T>) f_135345_.get(accessor.m_135015_());
        if (item == null) throw new IllegalArgumentException("Could not find data item for " + accessor + " in " + f_135344_);
        return item;
    }

    /** get(accessor) */
    public <T> T m_135370_(EntityDataAccessor<T> accessor) { return m_135379_(accessor).m_135403_(); }
    public <T> T get(EntityDataAccessor<T> accessor) { return m_135370_(accessor); }

    /** set(accessor, value): stores a changed value, marks it dirty and tells the entity. */
    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) { m_276349_(accessor, value, false); }
    public <T> void set(EntityDataAccessor<T> accessor, T value) { m_135381_(accessor, value); }

    /** set(accessor, value, force) */
    public <T> void m_276349_(EntityDataAccessor<T> accessor, T value, boolean force) {
        DataItem<T> item = m_135379_(accessor);
        if (force || !Objects.equals(value, item.m_135403_())) {
            item.m_135397_(value);
            if (f_135344_ != null) f_135344_.m_7350_(accessor);
            item.m_135401_(true);
            f_135348_ = true;
        }
    }

    /** isDirty() */
    public boolean m_135352_() { return f_135348_; }

    /** isEmpty() */
    public boolean m_135388_() { return f_135345_.isEmpty(); }

    /** packDirty(): the changed values, clearing their dirty marks; null when nothing changed. */
    public List<DataValue<?>> m_135378_() {
        if (!f_135348_) return null;
        List<DataValue<?>> out = new ArrayList<>();
        for (DataItem<?> item : f_135345_.values()) {
            if (item.m_135402_()) {
                item.m_135401_(false);
                out.add(item.m_253123_());
            }
        }
        f_135348_ = false;
        return out;
    }

    /** getNonDefaultValues() */
    public List<DataValue<?>> m_252804_() {
        List<DataValue<?>> out = null;
        for (DataItem<?> item : f_135345_.values()) {
            if (!item.m_252838_()) {
                if (out == null) out = new ArrayList<>();
                out.add(item.m_253123_());
            }
        }
        return out;
    }

    /** assignValues(values): as the client applies a sync packet. */
    public void m_135356_(List<DataValue<?>> values) {
        // Unknown ids are skipped, as in Minecraft. This stub does not check that a value's
        // serializer matches the slot's serializer, where Minecraft throws IllegalStateException.
        // It also does not call the entity's list form of onSyncedDataUpdated once all values are
        // applied.
        for (DataValue<?> v : values) {
            DataItem<?> item = f_135345_.get(v.f_252469_());
            if (item != null) assign(item, v);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void assign(DataItem<T> item, DataValue<?> value) {
        item.m_135397_((T) value.f_252525_());
        if (f_135344_ != null) f_135344_.m_7350_(item.m_135396_());
    }

    /** One stored value with its dirty mark. */
    public static class DataItem<T> {
        final EntityDataAccessor<T> accessor;
        T value;
        private final T initialValue;
        private boolean dirty;

        public DataItem(EntityDataAccessor<T> accessor, T value) {
            this.accessor = accessor;
            this.value = value;
            this.initialValue = value;
            this.dirty = true;
        }

        /** getAccessor() */
        public EntityDataAccessor<T> m_135396_() { return accessor; }
        /** setValue(value) */
        public void m_135397_(T value) { this.value = value; }
        /** getValue() */
        public T m_135403_() { return value; }
        /** isDirty() */
        public boolean m_135402_() { return dirty; }
        /** setDirty(dirty) */
        public void m_135401_(boolean dirty) { this.dirty = dirty; }
        /** isSetToDefault() */
        public boolean m_252838_() { return Objects.equals(initialValue, value); }
        /** value(): a copy for sending. */
        public DataValue<T> m_253123_() { return DataValue.m_252847_(accessor, value); }
    }

    /** One value as sent: id, serializer, value. */
    public record DataValue<T>(int f_252469_, EntityDataSerializer<T> f_252511_, T f_252525_) {
        /** create(accessor, value) */
        public static <T> DataValue<T> m_252847_(EntityDataAccessor<T> accessor, T value) {
            EntityDataSerializer<T> s = accessor.m_135016_();
            return new DataValue<>(accessor.m_135015_(), s, s.m_7020_(value));
        }
    }
}
