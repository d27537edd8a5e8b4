/*
 * Five shared UUID constants, each parsed once by UUID.fromString when the class is first
 * initialised; the final class holds nothing but these static fields.
 */
package ixvitec.astralrail_cube.common;

import java.util.UUID;

public final class UUIDConstants
{
    public static final UUID UUID_TEMP_1 = UUID.fromString("8c7d6e5f-4a3b-2c1d-0e9f-8a7b6c5d4e3");
    public static final UUID UUID_TEMP_2 = UUID.fromString("2b3c4d5e-6f7a-8b9c-0d1e-2f3a4b5c6d7");
    public static final UUID UUID_TEMP_3 = UUID.fromString("5e4d3c2b-1a0f-9e8d-7c6b-5a4b3c2d1e0");
    public static final UUID UUID_TEMP_4 = UUID.fromString("1a2b3c4d-5e6f-7a8b-9c0d-1e2f3a4b5c6");
    public static final UUID UUID_TEMP_5 = UUID.fromString("4d5c6b7a-8f9e-0d1c-2b3a-4c5d6e7f8a9");
}
