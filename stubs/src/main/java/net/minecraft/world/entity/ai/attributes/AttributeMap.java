// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeMap (not the real game): the attribute instances
// of one living entity, created from its type's defaults (or on first use with the attribute's own default).
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Set<AttributeInstance> dirty = new LinkedHashSet<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
        for (Attribute a : supplier.values().keySet()) m_22146_(a);
    }

    private void onDirty(AttributeInstance inst) { if (inst.m_22099_().m_22086_()) dirty.add(inst); }

    /**
     * An attribute the supplier lacks gets a new instance at its own default here, so this never
     * returns null and value reads never throw, unlike Minecraft.
     */
    public AttributeInstance m_22146_(Attribute a) {
        return attributes.computeIfAbsent(a, x -> {
            AttributeInstance inst = supplier.m_22250_(this::onDirty, x);
            return inst != null ? inst : new AttributeInstance(x, this::onDirty);
        });
    }
    public AttributeInstance getInstance(Attribute a) { return m_22146_(a); }
    public boolean m_22171_(Attribute a) { return attributes.containsKey(a) || supplier.m_22258_(a); }
    public boolean hasAttribute(Attribute a) { return m_22171_(a); }
    public boolean m_22154_(Attribute a, UUID id) { AttributeInstance i = attributes.get(a); return i != null && i.m_22111_(id) != null; }
    public double m_22181_(Attribute a) { return m_22146_(a).m_22135_(); }
    public double getValue(Attribute a) { return m_22181_(a); }
    public double m_22185_(Attribute a) { return m_22146_(a).m_22115_(); }
    public double getBaseValue(Attribute a) { return m_22185_(a); }
    public Set<AttributeInstance> m_22145_() { return dirty; }
    public Collection<AttributeInstance> m_22170_() { return attributes.values(); }
}
