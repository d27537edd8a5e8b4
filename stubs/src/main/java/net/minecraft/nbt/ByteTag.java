// Stand-in for Minecraft's net.minecraft.nbt.ByteTag (not the real game): one byte value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
    private final byte data;

    ByteTag(byte data) { this.data = data; }

    /** valueOf(data) */
    public static ByteTag m_128266_(byte data) { return new ByteTag(data); }
    /**
     * Each call builds a new tag; the game reuses one cached tag per value.
     */
    public static ByteTag valueOf(byte data) { return m_128266_(data); }
    public static ByteTag valueOf(boolean data) { return m_128266_((byte) (data ? 1 : 0)); }

    @Override public void m_6434_(DataOutput output) throws IOException { output.writeByte(data); }
    @Override public byte m_7060_() { return TAG_BYTE; }
    @Override public ByteTag m_6426_() { return this; }
    @Override public Byte m_8103_() { return data; }
    @Override public String toString() { return data + "b"; }
}
