// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeSupplier (not the real game): default attribute
// values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import javax.annotation.Nullable;

public class AttributeSupplier {
    private final Map<Attribute, Double> defaults;

    public AttributeSupplier(Map<Attribute, Double> defaults) { this.defaults = new LinkedHashMap<>(defaults); }

    public Map<Attribute, Double> values() { return defaults; }
    public boolean m_22258_(Attribute a) { return defaults.containsKey(a); }
    public boolean hasAttribute(Attribute a) { return m_22258_(a); }
    /**
     * Returns the stored default as it is, whereas the game's getValue computes the template
     * instance's value, applying its modifiers and sanitizing.
     */
    public double m_22245_(Attribute a) {
        Double d = defaults.get(a);
        if (d == null) throw new IllegalArgumentException("Can't find attribute " + a);
        return d;
    }
    public double getValue(Attribute a) { return m_22245_(a); }
    public double m_22247_(Attribute a) { return m_22245_(a); }
    /**
     * Sets only the stored default as the base value, whereas the game copies the whole template
     * instance into the new one, modifiers included.
     */
    @Nullable public AttributeInstance m_22250_(Consumer<AttributeInstance> onDirty, Attribute a) {
        Double d = defaults.get(a);
        if (d == null) return null;
        AttributeInstance inst = new AttributeInstance(a, onDirty);
        inst.m_22100_(d);
        return inst;
    }
    public AttributeInstance createInstance(Consumer<AttributeInstance> onDirty, Attribute a) { return m_22250_(onDirty, a); }
    public static Builder m_22244_() { return new Builder(); }
    public static Builder builder() { return m_22244_(); }

    public static class Builder {
        private final Map<Attribute, Double> builder = new LinkedHashMap<>();

        public Builder() {}
        public Builder(AttributeSupplier base) { builder.putAll(base.defaults); }

        public Builder m_22266_(Attribute a) { builder.put(a, a.m_22082_()); return this; }
        public Builder add(Attribute a) { return m_22266_(a); }
        public Builder m_22268_(Attribute a, double v) { builder.put(a, v); return this; }
        public Builder add(Attribute a, double v) { return m_22268_(a, v); }
        public boolean hasAttribute(Attribute a) { return builder.containsKey(a); }
        public AttributeSupplier m_22265_() { return new AttributeSupplier(builder); }
        public AttributeSupplier build() { return m_22265_(); }
        public void combine(Builder other) { builder.putAll(other.builder); }
    }
}
