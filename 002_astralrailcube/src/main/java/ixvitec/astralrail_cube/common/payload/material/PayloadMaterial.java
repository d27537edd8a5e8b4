package ixvitec.astralrail_cube.common.payload.material;

import net.minecraft.nbt.CompoundTag;

public final class PayloadMaterial {
    /** Appends the length and unsigned hex values of the payload's int array. */
    public static void appendIntArray(StringBuilder material, CompoundTag payload) {
        // A null payload appends "|0" with no values.
        int[] values = payload == null ? new int[0] : payload.m_128465_("a");
        material.append('|').append(values.length);
        for (int value : values) {
            // Unsigned hex keeps negative ints free of a minus sign; -1 becomes "ffffffff".
            material.append(':').append(Integer.toUnsignedString(value, 16));
        }
    }

    private PayloadMaterial() {
    }
}
