/*
 * Holds one shared string constant used as a key prefix; not instantiable.
 */
package ixvitec.astralrail_cube.common.key.prefixes;

public final class KeyPrefixes {
    private KeyPrefixes() {
    }

    public static final String keyPrefix = "H5:";
}
