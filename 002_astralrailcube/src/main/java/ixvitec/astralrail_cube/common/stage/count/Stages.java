/*
 * Holds a single shared constant fixing the stage count at three.
 */
package ixvitec.astralrail_cube.common.stage.count;

public final class Stages {
    public static final int STAGE_COUNT = 3;

    private Stages() {
    }
}
