/*
 * Holds a single compile-time int constant equal to 2; the class cannot be instantiated.
 */
package ixvitec.astralrail_cube.common.status.statusconstant;

public final class SeraStatus {
    public static final int status = 2;

    private SeraStatus() {
    }
}
