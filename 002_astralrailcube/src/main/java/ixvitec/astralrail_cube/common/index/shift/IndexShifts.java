/*
 * Holds one shared index shift constant, 6; the class cannot be instantiated.
 */
package ixvitec.astralrail_cube.common.index.shift;

public final class IndexShifts {
    private IndexShifts() {
    }

    public static final int indexShift = 6;
}
