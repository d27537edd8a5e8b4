/*
 * Defines ENABLED as the integer flag value 1, in a class that cannot be instantiated.
 */
package ixvitec.astralrail_cube.common.flags;

public final class ModeFlags {
    public static final int ENABLED = 1;
    private ModeFlags() {}
}
