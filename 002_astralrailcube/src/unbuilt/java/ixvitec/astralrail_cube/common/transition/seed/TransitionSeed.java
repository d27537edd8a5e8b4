/*
 * Builds a seed by XORing kind shifted 48 bits, transition shifted 32 bits and value as an
 * unsigned low word, then mixing the result through MonsterManager.mixSeed.
 */
package ixvitec.astralrail_cube.common.transition.seed;

import ixvitec.astralrail_cube.util.entity.MonsterManager;

public final class TransitionSeed {
    public static long seedFor(int kind, int value, int transition) {
        long seed = ((long) kind << 48)
                ^ ((long) transition << 32)
                ^ Integer.toUnsignedLong(value);
        return MonsterManager.mixSeed(seed);
    }

    private TransitionSeed() {
    }
}
