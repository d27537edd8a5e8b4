/*
 * Reads a monster's god time: returns the BaseMonster.DATA_GOD_TIME value through
 * f_19804_.m_135370_, or 20 when MonsterManager.hasTrustedAccess() is false or the object is not a
 * BaseMonster.
 */
package ixvitec.astralrail_cube.common.monster.data;

import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.util.entity.MonsterManager;

public final class GodTimeAccess {

    public static int getGodTime(Object monster) {
        if (!MonsterManager.hasTrustedAccess()) return 20;
        return monster instanceof BaseMonster baseMonster ?
                baseMonster.f_19804_.m_135370_(BaseMonster.DATA_GOD_TIME) : 20;
    }

    private GodTimeAccess() {}
}
