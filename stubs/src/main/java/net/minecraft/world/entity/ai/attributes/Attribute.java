// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attribute (not the real game): plain state, only members this mod calls.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double defaultValue;
    private boolean syncable;
    private final String descriptionId;

    protected Attribute(String descriptionId, double defaultValue) { this.descriptionId = descriptionId; this.defaultValue = defaultValue; }

    public double m_22082_() { return defaultValue; }
    public double getDefaultValue() { return defaultValue; }
    public boolean m_22086_() { return syncable; }
    public boolean isClientSyncable() { return syncable; }
    public Attribute m_22084_(boolean sync) { this.syncable = sync; return this; }
    public Attribute setSyncable(boolean sync) { return m_22084_(sync); }
    public double m_6740_(double value) { return value; }
    public double sanitizeValue(double value) { return m_6740_(value); }
    public String m_22087_() { return descriptionId; }
    public String getDescriptionId() { return descriptionId; }

    @Override public String toString() { return descriptionId; }
}
