/*
 * Holds one mutable static raw Set, null until some code assigns it.
 */
package ixvitec.astralrail_cube.common.keys.knownkeys;

import java.util.Set;

public final class SeraKnownKeys {
    public static Set knownKeys;

    private SeraKnownKeys() {
    }
}
