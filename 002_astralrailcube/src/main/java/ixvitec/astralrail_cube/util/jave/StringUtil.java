package ixvitec.astralrail_cube.util.jave;

import java.util.Locale;

/**
 * String helpers of the mod.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * Returns its argument unchanged: the mod's hidden strings stay as they are.
     */
    public static String decodeString(String text) {
        return text;
    }

    /** Whether a member name speaks of health. */
    public static boolean isHealth(String name) {
        return name.toLowerCase(Locale.ROOT).contains("health");
    }

    /** Whether a member name speaks of removing. */
    public static boolean isRemove(String name) {
        return name.toLowerCase(Locale.ROOT).contains("remove");
    }
}
