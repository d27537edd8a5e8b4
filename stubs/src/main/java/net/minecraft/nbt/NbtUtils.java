// Stand-in for Minecraft's net.minecraft.nbt.NbtUtils (not the real game): UUIDs and block positions as NBT.
package net.minecraft.nbt;

import java.util.UUID;

import net.minecraft.core.BlockPos;

/**
 * Packs UUIDs into four ints and block positions into X/Y/Z ints; a null UUID tag throws
 * IllegalArgumentException here, where the game throws NullPointerException.
 */
public final class NbtUtils {
    private NbtUtils() {}

    /** createUUID(uuid): four ints, most significant first. */
    public static IntArrayTag m_129226_(UUID uuid) {
        long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
        return new IntArrayTag(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    /** loadUUID(tag) */
    public static UUID m_129233_(Tag tag) {
        if (!(tag instanceof IntArrayTag a) || a.size() != 4)
            throw new IllegalArgumentException("Could not read UUID: expected an int array of length 4, got " + tag);
        int[] i = a.m_128648_();
        return new UUID((long) i[0] << 32 | (i[1] & 0xFFFFFFFFL), (long) i[2] << 32 | (i[3] & 0xFFFFFFFFL));
    }

    /** writeBlockPos(pos) */
    public static CompoundTag m_129224_(BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("X", pos.m_123341_());
        tag.m_128405_("Y", pos.m_123342_());
        tag.m_128405_("Z", pos.m_123343_());
        return tag;
    }

    /** readBlockPos(tag) */
    public static BlockPos m_129239_(CompoundTag tag) { return new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z")); }
}
