package ixvitec.astralrail_cube.common.monster.value;

import ixvitec.astralrail_cube.common.entities.BaseMonster;

public final class MonsterValueDefaults {
    /** Raw bits of the monster's value, falling back to -20 when it is not finite and negative. */
    public static int defaultValueBits(BaseMonster baseMonster) {
        float value = baseMonster.obtainBigSera();
        // Zero and positive values also fall back, so the result is always a finite negative
        // float.
        if (!Float.isFinite(value) || value >= 0.0F) {
            value = -20.0F;
        }
        return Float.floatToRawIntBits(value);
    }

    private MonsterValueDefaults() {
    }
}
