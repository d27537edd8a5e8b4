/*
 * Holds the int constant 6, the same version SeraHealthDecoder requires in payload[1].
 */
package ixvitec.astralrail_cube.common.versioning.payloadversion;

public final class SeraPayloadVersion {
    public static final int version = 6;

    private SeraPayloadVersion() {
    }
}
