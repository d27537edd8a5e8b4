/*
 * Holds the fixed slot count, 16, as a shared constant; not instantiable.
 */
package ixvitec.astralrail_cube.common.slot.limits;

public final class SlotLimits {
    public static final int slotCount = 16;

    private SlotLimits() {
    }
}
