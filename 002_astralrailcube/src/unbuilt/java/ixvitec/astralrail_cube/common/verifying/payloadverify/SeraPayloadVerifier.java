/*
 * Checks a string payload that starts with "H5:" against a monster's state. With enforceGuards
 * false it only asks SeraCipher._isSessionEnvelope whether the remainder has the right form.
 * Otherwise it decrypts the remainder and requires its bytes to equal the material
 * SeraMaterialBuilder builds from the monster, the health bits and the tag data.
 */
package ixvitec.astralrail_cube.common.verifying.payloadverify;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import net.minecraft.nbt.CompoundTag;

import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.common.material.materialbuild.SeraMaterialBuilder;
import ixvitec.astralrail_cube.util.jave.SeraCipher;

public final class SeraPayloadVerifier {
    public static boolean verifyPayload(
            BaseMonster monster,
            String stringPayload,
            int hp,
            CompoundTag entityData,
            boolean enforceGuards
    ) {
        if (stringPayload == null || !stringPayload.startsWith("H5:")) {
            return false;
        }

        // Only the text after the three-character prefix reaches SeraCipher.
        String html = stringPayload.substring("H5:".length());
        if (!enforceGuards) {
            return SeraCipher._isSessionEnvelope(html);
        }

        String digest = SeraCipher._decrypt(html);
        // Rejecting an empty result here means a failed decryption can never match an empty
        // expected material string.
        if (digest.isEmpty()) {
            return false;
        }

        String expectedInput = SeraMaterialBuilder.buildMaterial(monster, hp, entityData);

        // 常量时间比较解密结果与期望值
        if (!MessageDigest.isEqual(
                digest.getBytes(StandardCharsets.UTF_8),
                expectedInput.getBytes(StandardCharsets.UTF_8)
        )) {
            return false;
        }

        return true;
    }

    private SeraPayloadVerifier() {
    }
}
