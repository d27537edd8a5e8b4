/*
 * Turns a monster's positive health into its raw float bit pattern, substituting a default pattern
 * when that health is zero.
 */
package ixvitec.astralrail_cube.common.health.bits;

import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.common.defaults.health.HealthDefaults;
import ixvitec.astralrail_cube.common.stats.health.HealthReader;

public final class HealthBits {
    private HealthBits() {}

    public static int positiveHealthBits(BaseMonster baseMonster, int valueBits) {
        float positiveHealth = HealthReader.positiveHealth(baseMonster, valueBits);
        // Since -0.0f == 0.0f, both zeros get the default; NaN compares unequal and keeps its raw
        // bits.
        return positiveHealth == 0.0f ? HealthDefaults.defaultHealthBits : Float.floatToRawIntBits(positiveHealth);
    }
}
