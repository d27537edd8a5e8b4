package ixvitec.astralrail_cube.common.healthcodec.bits;

import ixvitec.astralrail_cube.common.healthdata.defaults.HealthDefaults;

public final class NegatedHealthBits {
    public static int toNegatedBits(float positiveHealth) {
        // Non-finite or non-positive health falls back to the default bits
        if (!Float.isFinite(positiveHealth) || positiveHealth <= 0.0F) return HealthDefaults.defaultHealthBits;
        return Float.floatToRawIntBits(-positiveHealth);
    }

    private NegatedHealthBits() {}
}
