/*
 * Holds DEFAULT_LEVEL, fixed at 1, in a class that cannot be instantiated.
 */
package ixvitec.astralrail_cube.common.levels.defaults;

public final class DefaultLevels {
    public static final int DEFAULT_LEVEL = 1;
    private DefaultLevels() {}
}
