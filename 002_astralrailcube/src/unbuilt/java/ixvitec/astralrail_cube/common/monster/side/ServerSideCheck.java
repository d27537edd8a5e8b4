/*
 * Reports a monster as server-side by negating a boolean flag read from the monster's level.
 */
package ixvitec.astralrail_cube.common.monster.side;

import ixvitec.astralrail_cube.common.entities.BaseMonster;

public final class ServerSideCheck {
    public static boolean isServerSide(BaseMonster baseMonster) {
        return !baseMonster.m_9236_().m_5776_();
    }

    private ServerSideCheck() {
    }
}
