/*
 * Lets an implementer supply a tooltip x, y and a position-lock flag, defaulting to 0, 0 and
 * unlocked.
 */
package ixvitec.astralrail_cube.common.api;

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
