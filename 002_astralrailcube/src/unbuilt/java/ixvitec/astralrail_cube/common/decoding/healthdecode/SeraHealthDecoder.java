/*
 * Validates an int array stored under key "a" in entity tag data and pulls an encoded health float
 * out of it. The header must carry a fixed magic int and version 6, matching SeraPayloadVersion.
 * The layout word payload[2] chooses slot positions through SeraSlotLayout and per-slot masks
 * through SeraSlotMask. Two further slots form a 64-bit code that fixes the exact array length.
 * Any failed check returns null; otherwise the health goes through SeraBitEncoder.toNegatedBits.
 */
package ixvitec.astralrail_cube.common.decoding.healthdecode;

import net.minecraft.nbt.CompoundTag;

import ixvitec.astralrail_cube.common.encoding.bitencode.SeraBitEncoder;
import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.common.layouts.slotlayout.SeraSlotLayout;
import ixvitec.astralrail_cube.common.masking.slotmask.SeraSlotMask;

public final class SeraHealthDecoder {
    public static Integer decodeHealth(BaseMonster monster, CompoundTag entityData, boolean enforceGuards) {
        if (entityData == null) {
            return null;
        }

        int[] payload = entityData.m_128465_("a");

        // 长度不在 [16, 29) 范围内直接返回 null
        if (payload.length < 16 || payload.length >= 29) {
            return null;
        }

        // 魔数或格式版本不匹配直接返回 null
        if (payload[0] != 1397240385 || payload[1] != 6) {
            return null;
        }

        int layout = payload[2];
        int[] slots = SeraSlotLayout.computeSlots(payload.length, layout);
        int hp = SeraSlotMask.unmask(payload, slots[0], layout, 0);
        int lo = SeraSlotMask.unmask(payload, slots[1], layout, 1);
        int hi = SeraSlotMask.unmask(payload, slots[2], layout, 2);
        // The hp slot holds raw float bits; NaN, infinities and values below zero are rejected,
        // while -0.0 passes because it is not less than 0.0.
        float hpFloat = Float.intBitsToFloat(hp);
        if (!Float.isFinite(hpFloat) || hpFloat < 0.0F) {
            return null;
        }

        // lo is widened unsigned so its sign cannot spill into the high half; for example hi=0 and
        // lo=-1 give code 4294967295, whose remainder mod 13 is 8, so the array must hold exactly
        // 24 ints.
        long code = ((long) hi << 32) | Integer.toUnsignedLong(lo);
        // The unsigned remainder is 0 to 12, so expectedLen is 16 to 28, exactly the range the
        // first length check admits.
        int expectedLen = 16 + (int) Long.remainderUnsigned(code, 13L);

        // 限制长度不匹配直接返回 null
        if (payload.length != expectedLen) {
            return null;
        }

        return SeraBitEncoder.toNegatedBits(hpFloat);
    }

    private SeraHealthDecoder() {
    }
}
