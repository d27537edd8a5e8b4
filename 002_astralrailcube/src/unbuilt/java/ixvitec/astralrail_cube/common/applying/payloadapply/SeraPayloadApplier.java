/*
 * Decodes a monster's health from its tag data, checks the string payload against that decoded
 * value, and only on success stores it through MonsterManager.setClientBits. Decoding must come
 * first because the verifier takes the decoded bits as input, and null from either stage means
 * nothing is stored.
 */
package ixvitec.astralrail_cube.common.applying.payloadapply;

import net.minecraft.nbt.CompoundTag;

import ixvitec.astralrail_cube.common.decoding.healthdecode.SeraHealthDecoder;
import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.common.verifying.payloadverify.SeraPayloadVerifier;
import ixvitec.astralrail_cube.util.entity.MonsterManager;

public final class SeraPayloadApplier {
    public static Integer applyPayload(
            BaseMonster monster,
            CompoundTag entityData,
            String stringPayload
    ) {
        Integer hp = SeraHealthDecoder.decodeHealth(monster, entityData, false);

        if (hp == null) {
            return null;
        }

        // enforceGuards is true here, so the verifier decrypts and compares the payload rather
        // than only checking the envelope's form.
        if (SeraPayloadVerifier.verifyPayload(monster, stringPayload, hp, entityData, true)) {
            MonsterManager.setClientBits(monster, hp);
            return hp;
        }
        return null;
    }

    private SeraPayloadApplier() {
    }
}
