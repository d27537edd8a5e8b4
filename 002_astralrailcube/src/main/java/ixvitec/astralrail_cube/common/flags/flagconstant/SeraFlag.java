/*
 * Holds a single compile-time int constant equal to 1; the class cannot be instantiated.
 */
package ixvitec.astralrail_cube.common.flags.flagconstant;

public final class SeraFlag {
    public static final int flag = 1;

    private SeraFlag() {
    }
}
