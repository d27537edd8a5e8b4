/*
 * Holds DEFAULT_LEVEL, set to 3; the private constructor blocks any instance.
 */
package ixvitec.astralrail_cube.common.constants.level;

public final class LevelDefaults {


    public static final int DEFAULT_LEVEL = 3;

    private LevelDefaults() {}

}
