// Stand-in for Minecraft's net.minecraft.world.effect.MobEffect (not the real game): plain state, only members this mod calls.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    String name = "effect.minecraft.unknown";

    protected MobEffect(MobEffectCategory category, int color) { this.category = category; this.color = color; }

    public MobEffectCategory m_19483_() { return category; }
    public MobEffectCategory getCategory() { return category; }
    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }
    public boolean isBeneficial() { return m_19486_(); }
    public int m_19484_() { return color; }
    public int getColor() { return color; }
    public String m_19481_() { return name; }
    public String getDescriptionId() { return name; }
    /**
     * This is empty on every MobEffect here, and m_6584_ always returns false, so no effect does
     * anything per tick. In vanilla, the base class applies regeneration, poison, wither, hunger
     * and others.
     */
    public void m_6742_(LivingEntity entity, int amplifier) {}
    public boolean m_6584_(int duration, int amplifier) { return false; }
    public boolean m_8093_() { return false; }
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation op) {
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), name, amount, op));
        return this;
    }
    public MobEffect addAttributeModifier(Attribute attribute, String uuid, double amount, AttributeModifier.Operation op) { return m_19472_(attribute, uuid, amount, op); }
    public Map<Attribute, AttributeModifier> m_19485_() { return attributeModifiers; }

    @Override public String toString() { return name; }
}
