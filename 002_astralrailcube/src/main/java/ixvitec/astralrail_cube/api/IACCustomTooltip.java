/*
 * Default tooltip placement: an offset of 0,0 with position locking off unless an implementor
 * overrides these.
 */
package ixvitec.astralrail_cube.api;

public interface IACCustomTooltip {

    default int getX() {
        return 0;
    }

    default int getY() {
        return 0;
    }

    default boolean isLockPos() {
        return false;
    }
}
