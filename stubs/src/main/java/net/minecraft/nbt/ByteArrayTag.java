// Stand-in for Minecraft's net.minecraft.nbt.ByteArrayTag (not the real game): an array of byte values.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class ByteArrayTag implements Tag {
    private byte[] data;

    public ByteArrayTag(byte[] data) { this.data = data; }

    /** getAsXArray() */
    public byte[] m_128227_() { return data; }

    public int size() { return data.length; }

    @Override public void m_6434_(DataOutput output) throws IOException {
        output.writeInt(data.length);
        for (byte v : data) output.writeByte(v);
    }
    @Override public byte m_7060_() { return TAG_BYTE_ARRAY; }
    @Override public ByteArrayTag m_6426_() { return new ByteArrayTag(Arrays.copyOf(data, data.length)); }
    /**
     * Elements come out as "1, 2", where the game writes "1B,2B".
     */
    @Override public String toString() { return "[B;" + Arrays.toString(data).replace("[", "").replace("]", "") + "]"; }
    @Override public boolean equals(Object o) { return o instanceof ByteArrayTag t && Arrays.equals(data, t.data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
}
