// Stand-in for Minecraft's net.minecraft.nbt.NbtIo (not the real game): a compound tag to and from the binary NBT form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class NbtIo {
    private NbtIo() {}

    /** write(tag, output): a named root compound with an empty name. */
    public static void m_128941_(CompoundTag tag, DataOutput output) throws IOException {
        output.writeByte(Tag.TAG_COMPOUND);
        output.writeUTF("");
        tag.m_6434_(output);
    }

    /** read(input) */
    public static CompoundTag m_128928_(DataInput input) throws IOException {
        byte id = input.readByte();
        if (id == Tag.TAG_END) return null;
        input.readUTF();
        Tag tag = Tag.readPayload(id, input, 0);
        if (tag instanceof CompoundTag c) return c;
        throw new IOException("Root tag must be a named compound tag");
    }
}
