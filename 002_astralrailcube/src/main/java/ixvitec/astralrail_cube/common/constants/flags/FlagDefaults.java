/*
 * Holds the shared FLAG_NONE constant, zero; the class cannot be instantiated.
 */
package ixvitec.astralrail_cube.common.constants.flags;

public final class FlagDefaults {

    public static final int FLAG_NONE = 0;

    private FlagDefaults() {}
}
