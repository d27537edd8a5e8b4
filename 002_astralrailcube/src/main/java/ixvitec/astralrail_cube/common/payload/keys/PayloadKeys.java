/*
 * Holds the shared NBT key under which payload int arrays are stored.
 */
package ixvitec.astralrail_cube.common.payload.keys;

public final class PayloadKeys {
    public static final String VALUES_KEY = "a";

    private PayloadKeys() {
    }
}
