package ixvitec.astralrail_cube.common.slot.unmask;

import ixvitec.astralrail_cube.common.slot.mask.SlotMask;

public final class SlotUnmask {
    /** XORs the stored slot value with the mask for its layout and role. */
    public static int unmask(int[] payload, int slot, int layout, int role) {
        // Throws when slot is outside the payload array.
        return payload[slot] ^ SlotMask.seedForSlot(layout, slot, role);
    }

    private SlotUnmask() {
    }
}
