package ixvitec.astralrail_cube.common.layout.seeding;

import ixvitec.astralrail_cube.common.hashing.mix.SeedMixer;

public final class SlotSeeds {
    private SlotSeeds() {
    }

    /**
     * Layout is widened unsigned so it stays in the high word; a negative role sign-extends and
     * flips every upper bit.
     */
    public static int seedForSlot(int layout, int slot, int role) {
        // Layout in the high word, slot shifted into the low word, role and a fixed constant mixed in
        long seed = (Integer.toUnsignedLong(layout) << 32)
                ^ ((long) slot << 16)
                ^ role
                ^ 0x6A09E667F3BCC909L;
        return SeedMixer.mixToInt(seed);
    }
}
