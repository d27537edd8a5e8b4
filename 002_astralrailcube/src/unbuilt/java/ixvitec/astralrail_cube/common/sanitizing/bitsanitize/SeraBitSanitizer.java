/*
 * Filters raw float bits: NaN or infinite values fall back to SeraDefaultBits.defaultValueBits,
 * finite values at or above zero become SeraDefaultHealthBits.defaultHealthBits, and only negative
 * finite bits pass through unchanged.
 */
package ixvitec.astralrail_cube.common.sanitizing.bitsanitize;

import ixvitec.astralrail_cube.common.defaults.healthdefaults.SeraDefaultHealthBits;
import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.common.fallback.defaultbits.SeraDefaultBits;

public final class SeraBitSanitizer {
    public static int sanitizeBits(BaseMonster monster, int valueBits) {
        float value = Float.intBitsToFloat(valueBits);
        if (!Float.isFinite(value)) {
            return SeraDefaultBits.defaultValueBits(monster);
        }
        // -0.0 compares as equal to 0.0, so its bits are replaced rather than returned.
        if (value >= 0.0F) {
            return SeraDefaultHealthBits.defaultHealthBits;
        }
        return valueBits;
    }

    private SeraBitSanitizer() {
    }
}
