// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeModifier (not the real game): plain state.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(String name, double amount, Operation op) { this(UUID.randomUUID(), name, amount, op); }
    public AttributeModifier(UUID id, String name, double amount, Operation op) { this.id = id; this.name = name; this.amount = amount; this.operation = op; }

    public UUID m_22209_() { return id; }
    public UUID getId() { return id; }
    public String m_22214_() { return name; }
    public String getName() { return name; }
    public double m_22218_() { return amount; }
    public double getAmount() { return amount; }
    public Operation m_22217_() { return operation; }
    public Operation getOperation() { return operation; }

    @Override public boolean equals(Object o) { return o instanceof AttributeModifier m && m.id.equals(id); }
    @Override public int hashCode() { return id.hashCode(); }
    @Override public String toString() { return "AttributeModifier{amount=" + amount + ", operation=" + operation + ", name='" + name + "', id=" + id + "}"; }

    public enum Operation {
        ADDITION(0), MULTIPLY_BASE(1), MULTIPLY_TOTAL(2);

        private final int value;

        Operation(int value) { this.value = value; }

        public int m_22235_() { return value; }
        public int toValue() { return value; }
        /**
         * An out-of-range value throws ArrayIndexOutOfBoundsException here, where Minecraft throws
         * IllegalArgumentException.
         */
        public static Operation m_22236_(int v) { return values()[v]; }
        public static Operation fromValue(int v) { return m_22236_(v); }
    }
}
