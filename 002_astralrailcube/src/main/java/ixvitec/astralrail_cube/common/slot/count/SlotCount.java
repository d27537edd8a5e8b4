/*
 * Holds a single shared constant fixing the slot count at five.
 */
package ixvitec.astralrail_cube.common.slot.count;

public final class SlotCount {
    public static final int SLOT_COUNT = 5;

    private SlotCount() {
    }
}
