/*
 * Compares the int arrays stored under key "a" in two tags. The same reference, including two
 * nulls, counts as equal, and exactly one null counts as unequal.
 */
package ixvitec.astralrail_cube.common.tag.compare;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;

public final class TagArrayComparison {
    public static boolean tagArraysEqual(CompoundTag left, CompoundTag right) {
        if (left == right) {
            return true;
        }
        if (left == null || right == null) {
            return false;
        }
        return Arrays.equals(left.m_128465_("a"),
                right.m_128465_("a"));
    }

    private TagArrayComparison() {
    }
}
