// Stand-in for Minecraft's net.minecraft.nbt.DoubleTag (not the real game): one double value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
    private final double data;

    DoubleTag(double data) { this.data = data; }

    /** valueOf(data) */
    public static DoubleTag m_128500_(double data) { return new DoubleTag(data); }
    /**
     * Always builds a new tag; the game reuses a shared zero tag.
     */
    public static DoubleTag valueOf(double data) { return m_128500_(data); }

    @Override public void m_6434_(DataOutput output) throws IOException { output.writeDouble(data); }
    @Override public byte m_7060_() { return TAG_DOUBLE; }
    @Override public DoubleTag m_6426_() { return this; }
    @Override public Double m_8103_() { return data; }
    @Override public String toString() { return data + "d"; }
}
