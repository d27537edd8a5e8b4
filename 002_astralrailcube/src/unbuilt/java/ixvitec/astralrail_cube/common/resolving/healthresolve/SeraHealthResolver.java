/*
 * Chooses a monster's health bits: the value from MonsterManager.getClientBits when present,
 * otherwise SeraDefaultBits.defaultValueBits for that monster. The value is unboxed only when it
 * is non-null, so a null entry causes no unboxing error here.
 */
package ixvitec.astralrail_cube.common.resolving.healthresolve;

import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.common.fallback.defaultbits.SeraDefaultBits;
import ixvitec.astralrail_cube.util.entity.MonsterManager;

public final class SeraHealthResolver {
    public static int resolveHealth(BaseMonster monster) {
        Integer health = MonsterManager.getClientBits(monster);
        return health != null ? health : SeraDefaultBits.defaultValueBits(monster);
    }

    private SeraHealthResolver() {
    }
}
