/*
 * Builds a monster seed by XOR-combining both halves of the m_20148_ value with the given bits,
 * then mixing through MonsterManager.mixSeed.
 */
package ixvitec.astralrail_cube.common.monster.seed;

import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.util.entity.MonsterManager;

public final class MonsterSeeds {
    private MonsterSeeds() {}

    /**
     * Rotating the low half stops equal halves cancelling to zero; unsigned widening confines
     * positiveBits to the low 32 bits.
     */
    public static long monsterSeed(BaseMonster baseMonster, int positiveBits) {
        // Derived from the monster's UUID halves and the given bits
        long seed = baseMonster.m_20148_().getMostSignificantBits()
                ^ Long.rotateLeft(baseMonster.m_20148_().getLeastSignificantBits(), 21)
                ^ Integer.toUnsignedLong(positiveBits);
        return MonsterManager.mixSeed(seed);
    }
}
