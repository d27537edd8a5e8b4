// Stand-in for Minecraft's net.minecraft.nbt.Tag (not the real game): one NBT value with its type id and binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte TAG_END = 0, TAG_BYTE = 1, TAG_SHORT = 2, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6, TAG_BYTE_ARRAY = 7,
            TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11, TAG_LONG_ARRAY = 12, TAG_ANY_NUMERIC = 99;

    /** write(output): the payload without id or name. */
    void m_6434_(DataOutput output) throws IOException;

    /** getId() */
    byte m_7060_();
    default byte getId() { return m_7060_(); }

    /** copy() */
    Tag m_6426_();
    default Tag copy() { return m_6426_(); }

    /** getAsString() */
    default String m_7916_() { return toString(); }
    default String getAsString() { return m_7916_(); }

    /** Reads the payload of a tag of the given id. */
    static Tag readPayload(byte id, DataInput in, int depth) throws IOException {
        // Depth past 512 throws IOException here; the game throws a RuntimeException, and its
        // readers also count bytes against an NbtAccounter, which this stub never does.
        if (depth > 512) throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        switch (id) {
            case TAG_END: return EndTag.INSTANCE;
            case TAG_BYTE: return ByteTag.m_128266_(in.readByte());
            case TAG_SHORT: return ShortTag.m_129258_(in.readShort());
            case TAG_INT: return IntTag.m_128679_(in.readInt());
            case TAG_LONG: return LongTag.m_128882_(in.readLong());
            case TAG_FLOAT: return FloatTag.m_128566_(in.readFloat());
            case TAG_DOUBLE: return DoubleTag.m_128500_(in.readDouble());
            case TAG_BYTE_ARRAY: { byte[] a = new byte[in.readInt()]; in.readFully(a); return new ByteArrayTag(a); }
            case TAG_STRING: return StringTag.m_129297_(in.readUTF());
            case TAG_LIST: return ListTag.readList(in, depth);
            case TAG_COMPOUND: return CompoundTag.readCompound(in, depth);
            case TAG_INT_ARRAY: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return new IntArrayTag(a); }
            case TAG_LONG_ARRAY: { long[] a = new long[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return new LongArrayTag(a); }
            default: throw new IOException("Unknown NBT tag id " + id);
        }
    }
}
