// Stand-in for Minecraft's net.minecraft.nbt.FloatTag (not the real game): one float value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
    private final float data;

    FloatTag(float data) { this.data = data; }

    /** valueOf(data) */
    public static FloatTag m_128566_(float data) { return new FloatTag(data); }
    /**
     * Always builds a new tag; the game reuses a shared zero tag.
     */
    public static FloatTag valueOf(float data) { return m_128566_(data); }

    @Override public void m_6434_(DataOutput output) throws IOException { output.writeFloat(data); }
    @Override public byte m_7060_() { return TAG_FLOAT; }
    @Override public FloatTag m_6426_() { return this; }
    @Override public Float m_8103_() { return data; }
    @Override public String toString() { return data + "f"; }
}
