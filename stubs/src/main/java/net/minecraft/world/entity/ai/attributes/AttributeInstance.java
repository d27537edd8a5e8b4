// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeInstance (not the real game): base value plus
// modifiers, combined the vanilla way (additions, then multiply-base, then multiply-total).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import javax.annotation.Nullable;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<UUID> permanent = new LinkedHashSet<>();
    private final Consumer<AttributeInstance> onDirty;
    private double baseValue;

    public AttributeInstance(Attribute attribute, Consumer<AttributeInstance> onDirty) {
        this.attribute = attribute; this.onDirty = onDirty; this.baseValue = attribute.m_22082_();
    }

    public Attribute m_22099_() { return attribute; }
    public Attribute getAttribute() { return attribute; }
    public double m_22115_() { return baseValue; }
    public double getBaseValue() { return baseValue; }
    public void m_22100_(double v) { if (v != baseValue) { baseValue = v; onDirty.accept(this); } }
    public void setBaseValue(double v) { m_22100_(v); }
    /**
     * Returns a mutable copy in this stub, whereas Minecraft returns an immutable set.
     */
    public Set<AttributeModifier> m_22122_() { return new LinkedHashSet<>(modifiers.values()); }
    public Set<AttributeModifier> getModifiers() { return m_22122_(); }
    public Set<AttributeModifier> m_22157_() { Set<AttributeModifier> s = new LinkedHashSet<>(); for (UUID u : permanent) s.add(modifiers.get(u)); return s; }
    @Nullable public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
    @Nullable public AttributeModifier getModifier(UUID id) { return m_22111_(id); }
    public boolean m_22109_(AttributeModifier m) { return modifiers.containsKey(m.m_22209_()); }
    public boolean hasModifier(AttributeModifier m) { return m_22109_(m); }
    private void add(AttributeModifier m) {
        if (modifiers.putIfAbsent(m.m_22209_(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        onDirty.accept(this);
    }
    public void m_22125_(AttributeModifier m) { add(m); }
    public void addTransientModifier(AttributeModifier m) { m_22125_(m); }
    public void m_22118_(AttributeModifier m) { add(m); permanent.add(m.m_22209_()); }
    public void addPermanentModifier(AttributeModifier m) { m_22118_(m); }
    public void m_22130_(AttributeModifier m) { m_22120_(m.m_22209_()); }
    public void removeModifier(AttributeModifier m) { m_22130_(m); }
    public void m_22120_(UUID id) { if (modifiers.remove(id) != null) { permanent.remove(id); onDirty.accept(this); } }
    public void removeModifier(UUID id) { m_22120_(id); }
    public boolean m_22127_(UUID id) { boolean had = modifiers.containsKey(id); m_22120_(id); return had; }
    public void m_22132_() { modifiers.clear(); permanent.clear(); onDirty.accept(this); }
    public void removeModifiers() { m_22132_(); }
    public double m_22135_() {
        double d = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) d += m.m_22218_();
        double r = d;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) r += d * m.m_22218_();
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) r *= 1.0 + m.m_22218_();
        return attribute.m_6740_(r);
    }
    public double getValue() { return m_22135_(); }
    public void m_22102_(AttributeInstance other) {
        baseValue = other.baseValue; modifiers.clear(); modifiers.putAll(other.modifiers); permanent.clear(); permanent.addAll(other.permanent); onDirty.accept(this);
    }
    public void replaceFrom(AttributeInstance other) { m_22102_(other); }
}
