/*
 * Returns a holder's health as the float read from MonsterManager.getSeraBits. Without
 * MonsterManager.hasTrustedAccess it gives 0.0, and for any holder that is not a BaseMonster, null
 * included, it gives 20.0.
 */
package ixvitec.astralrail_cube.common.reading.healthread;

import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.util.entity.MonsterManager;

public final class SeraHealthReader {
    public static float readHealth(Object holder) {
        if (!MonsterManager.hasTrustedAccess()) {
            return 0.0F;
        }
        if (!(holder instanceof BaseMonster monster)) {
            return 20.0F;
        }
        return Float.intBitsToFloat(MonsterManager.getSeraBits(monster));
    }

    private SeraHealthReader() {
    }
}
