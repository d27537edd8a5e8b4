package ixvitec.astralrail_cube.common.hash.mixing;

import ixvitec.astralrail_cube.common.math.bits.LongMixer;

public final class LongHash {

    // Mixes the value, then folds the 64-bit result into 32 bits.
    public static int hashLong(long value) {
        var mixed = LongMixer.mix(value);
        // XOR of the high and low halves, so all 64 mixed bits affect the int. A plain cast would
        // drop the upper half.
        return (int) (mixed ^ (mixed >>> 32));
    }

    private LongHash() {}
}
