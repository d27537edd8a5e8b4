// Stand-in for Minecraft's net.minecraft.nbt.StringTag (not the real game): one string value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Objects;

public class StringTag implements Tag {
    private final String data;

    StringTag(String data) { this.data = Objects.requireNonNull(data, "Null string not allowed"); }

    /** valueOf(data) */
    public static StringTag m_129297_(String data) { return new StringTag(data); }
    public static StringTag valueOf(String data) { return m_129297_(data); }

    @Override public void m_6434_(DataOutput output) throws IOException { output.writeUTF(data); }
    @Override public byte m_7060_() { return TAG_STRING; }
    @Override public StringTag m_6426_() { return this; }
    @Override public String m_7916_() { return data; }
    /**
     * Always quotes with a double quote; the game switches to single quotes when a double quote
     * comes first, giving 'a"b'.
     */
    @Override public String toString() { return '"' + data.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
    @Override public boolean equals(Object o) { return o instanceof StringTag s && data.equals(s.data); }
    @Override public int hashCode() { return data.hashCode(); }
}
