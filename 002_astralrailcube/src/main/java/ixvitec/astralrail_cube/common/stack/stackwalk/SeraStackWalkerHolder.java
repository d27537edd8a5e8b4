/*
 * Holds one mutable static StackWalker, null until assigned; the private constructor blocks
 * instances.
 */
package ixvitec.astralrail_cube.common.stack.stackwalk;

public final class SeraStackWalkerHolder {
    public static StackWalker walker;

    private SeraStackWalkerHolder() {
    }
}
