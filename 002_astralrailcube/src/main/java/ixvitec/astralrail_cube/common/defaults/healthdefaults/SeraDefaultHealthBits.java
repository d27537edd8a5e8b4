/*
 * Holds one mutable static int, which SeraBitSanitizer returns for finite non-negative input.
 */
package ixvitec.astralrail_cube.common.defaults.healthdefaults;

public final class SeraDefaultHealthBits {
    public static int defaultHealthBits;

    private SeraDefaultHealthBits() {
    }
}
