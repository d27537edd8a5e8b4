/*
 * Holds a single compile-time int constant equal to 2; the class cannot be instantiated.
 */
package ixvitec.astralrail_cube.common.modes.modeconstant;

public final class SeraMode {
    public static final int mode = 2;

    private SeraMode() {
    }
}
