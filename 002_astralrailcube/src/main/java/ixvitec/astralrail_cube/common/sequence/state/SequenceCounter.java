/*
 * Holds one mutable static long, sequence, shared by every caller; Java starts it at zero.
 */
package ixvitec.astralrail_cube.common.sequence.state;

public final class SequenceCounter {
    public static long sequence;

    private SequenceCounter() {
        // Cannot be instantiated
    }
}
