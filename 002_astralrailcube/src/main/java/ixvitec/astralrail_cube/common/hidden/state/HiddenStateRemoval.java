/*
 * Calls the given method handle with one key through invokeExact and rethrows anything it throws,
 * including a handle type mismatch, as an IllegalStateException with the original as cause.
 */
package ixvitec.astralrail_cube.common.hidden.state;

import java.lang.invoke.MethodHandle;

public final class HiddenStateRemoval {
    public static void removeHiddenState(MethodHandle handle, Object key) {
        try {
            handle.invokeExact(key);
        } catch (Throwable throwable) {
            throw new IllegalStateException("Hidden state removal failed", throwable);
        }
    }

    private HiddenStateRemoval() {
    }
}
