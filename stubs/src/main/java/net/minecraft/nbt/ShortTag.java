// Stand-in for Minecraft's net.minecraft.nbt.ShortTag (not the real game): one short value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
    private final short data;

    ShortTag(short data) { this.data = data; }

    /** valueOf(data) */
    public static ShortTag m_129258_(short data) { return new ShortTag(data); }
    /**
     * Always new here; the game caches tags for -128 through 1024.
     */
    public static ShortTag valueOf(short data) { return m_129258_(data); }

    @Override public void m_6434_(DataOutput output) throws IOException { output.writeShort(data); }
    @Override public byte m_7060_() { return TAG_SHORT; }
    @Override public ShortTag m_6426_() { return this; }
    @Override public Short m_8103_() { return data; }
    @Override public String toString() { return data + "s"; }
}
