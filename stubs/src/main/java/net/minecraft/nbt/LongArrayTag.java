// Stand-in for Minecraft's net.minecraft.nbt.LongArrayTag (not the real game): an array of long values.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class LongArrayTag implements Tag {
    private long[] data;

    public LongArrayTag(long[] data) { this.data = data; }

    /** getAsXArray() */
    public long[] m_128851_() { return data; }

    public int size() { return data.length; }

    @Override public void m_6434_(DataOutput output) throws IOException {
        output.writeInt(data.length);
        for (long v : data) output.writeLong(v);
    }
    @Override public byte m_7060_() { return TAG_LONG_ARRAY; }
    @Override public LongArrayTag m_6426_() { return new LongArrayTag(Arrays.copyOf(data, data.length)); }
    /**
     * Prints [L;1, 2]; the game's text form puts L after each element and leaves out the spaces:
     * [L;1L,2L].
     */
    @Override public String toString() { return "[L;" + Arrays.toString(data).replace("[", "").replace("]", "") + "]"; }
    @Override public boolean equals(Object o) { return o instanceof LongArrayTag t && Arrays.equals(data, t.data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
}
