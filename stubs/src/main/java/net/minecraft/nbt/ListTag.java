// Stand-in for Minecraft's net.minecraft.nbt.ListTag (not the real game): a list of NBT values of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Equality comes from AbstractList here, so a ListTag equals any List with equal elements; the
 * game's equals accepts only another ListTag.
 */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list;
    private byte type;

    public ListTag() { this(new ArrayList<>(), TAG_END); }
    ListTag(List<Tag> list, byte type) { this.list = list; this.type = type; }

    /** getElementType() */
    public int m_7264_() { return type; }
    public int getElementType() { return type; }

    private boolean accepts(Tag tag) {
        if (tag.m_7060_() == TAG_END) return false;
        if (type == TAG_END) { type = tag.m_7060_(); return true; }
        return type == tag.m_7060_();
    }

    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public Tag set(int i, Tag tag) {
        if (!accepts(tag)) throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + type);
        return list.set(i, tag);
    }
    @Override public void add(int i, Tag tag) {
        if (!accepts(tag)) throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + type);
        list.add(i, tag);
    }
    @Override public Tag remove(int i) {
        Tag t = list.remove(i);
        if (list.isEmpty()) type = TAG_END;
        return t;
    }

    /** getCompound(i) */
    public CompoundTag m_128728_(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public CompoundTag getCompound(int i) { return m_128728_(i); }
    /** getList(i) */
    public ListTag m_128744_(int i) { return i >= 0 && i < size() && get(i) instanceof ListTag l ? l : new ListTag(); }
    public int m_128763_(int i) { return i >= 0 && i < size() && get(i) instanceof IntTag t ? t.m_7047_() : 0; }
    public double m_128772_(int i) { return i >= 0 && i < size() && get(i) instanceof DoubleTag t ? t.m_7061_() : 0D; }
    public float m_128775_(int i) { return i >= 0 && i < size() && get(i) instanceof FloatTag t ? t.m_7057_() : 0F; }
    public String m_128778_(int i) { return i >= 0 && i < size() ? (get(i) instanceof StringTag s ? s.m_7916_() : get(i).toString()) : ""; }
    public int getInt(int i) { return m_128763_(i); }
    public double getDouble(int i) { return m_128772_(i); }
    public float getFloat(int i) { return m_128775_(i); }
    public String getString(int i) { return m_128778_(i); }

    @Override public byte m_7060_() { return TAG_LIST; }
    @Override public ListTag m_6426_() {
        List<Tag> copy = new ArrayList<>();
        for (Tag t : list) copy.add(t.m_6426_());
        return new ListTag(copy, type);
    }
    @Override public ListTag copy() { return m_6426_(); }

    @Override public void m_6434_(DataOutput output) throws IOException {
        output.writeByte(list.isEmpty() ? TAG_END : type);
        output.writeInt(list.size());
        for (Tag t : list) t.m_6434_(output);
    }

    static ListTag readList(DataInput in, int depth) throws IOException {
        byte type = in.readByte();
        int n = in.readInt();
        if (type == TAG_END && n > 0) throw new IOException("Missing type on ListTag");
        List<Tag> list = new ArrayList<>(n);
        for (int i = 0; i < n; i++) list.add(Tag.readPayload(type, in, depth + 1));
        return new ListTag(list, type);
    }

    /**
     * Prints elements separated by a comma and a space; the game's text form uses a bare comma, as
     * in [1,2].
     */
    @Override public String toString() { return list.toString(); }
}
