/*
 * Chooses a monster's next float value, as raw bits, from a transition code. Both the previous and
 * the requested bits go through ValueBitsSanitizer first. Code 2 accepts the request only under
 * the checks below. Code 3 resets to the health default, codes 1, 4 and 5 reset to the monster
 * default, and any other code keeps the previous value.
 */
package ixvitec.astralrail_cube.common.value.transition;

import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.common.health.defaults.HealthDefaults;
import ixvitec.astralrail_cube.common.value.sanitize.ValueBitsSanitizer;
import ixvitec.astralrail_cube.common.monster.value.MonsterValueDefaults;

public final class ValueTransition {
    public static int nextValueBits(BaseMonster baseMonster, int previousValueBits,
                                    int transition, int requestedValueBits) {
        int safePreviousBits = ValueBitsSanitizer.sanitizeValueBits(
                baseMonster, previousValueBits);
        int safeRequestedBits = ValueBitsSanitizer.sanitizeValueBits(
                baseMonster, requestedValueBits);
        int result;
        switch (transition) {
            case 2 -> {
                // Accept only a finite, non-positive value that does not drop below the previous one.
                float previous = Float.intBitsToFloat(safePreviousBits);
                float requested = Float.intBitsToFloat(safeRequestedBits);
                // With previous -20, a request of -5 gives -5, while a request of 3 or -30 keeps
                // -20.
                result = Float.isFinite(previous)
                        && Float.isFinite(requested)
                        && requested >= previous
                        && requested <= 0.0F ? safeRequestedBits : safePreviousBits;
            }
            case 3 -> result = HealthDefaults.defaultHealthBits;
            case 1, 4, 5 -> result = MonsterValueDefaults.defaultValueBits(baseMonster);
            default -> result = safePreviousBits;
        }
        return result;
    }

    private ValueTransition() {
    }
}
