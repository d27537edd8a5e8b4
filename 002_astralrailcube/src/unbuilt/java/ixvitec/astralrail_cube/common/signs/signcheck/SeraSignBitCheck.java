/*
 * Tests whether the top bit of a monster's MonsterManager.getSeraBits equals expectedSignBit.
 * Since the shift by 31 yields only 0 or 1, any other expected value always fails. Without
 * hasTrustedAccess, or for a holder that is not a BaseMonster, the result is false.
 */
package ixvitec.astralrail_cube.common.signs.signcheck;

import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.util.entity.MonsterManager;

public final class SeraSignBitCheck {
    public static boolean matchesSignBit(Object holder, int expectedSignBit) {
        if (!MonsterManager.hasTrustedAccess()) {
            return false;
        }
        if (!(holder instanceof BaseMonster monster)) {
            return false;
        }
        return MonsterManager.getSeraBits(monster) >>> 31 == expectedSignBit;
    }

    private SeraSignBitCheck() {
    }
}
