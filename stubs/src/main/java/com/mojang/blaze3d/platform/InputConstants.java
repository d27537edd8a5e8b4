// Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants (not the real game): key types and key values; only members this mod calls.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class InputConstants {
    public static final Key f_84822_ = Type.KEYSYM.m_84895_(-1);

    private static final Set<Integer> KEYS_DOWN = new HashSet<>();

    /** Records a physical key as held or released (what the window's key callback does). */
    public static void setKeyDown(int keyCode, boolean down) {
        if (down) KEYS_DOWN.add(keyCode); else KEYS_DOWN.remove(keyCode);
    }

    /**
     * Ignores the window and reads the set kept by setKeyDown; the game queries GLFW.
     */
    public static boolean m_84830_(long window, int keyCode) {
        return KEYS_DOWN.contains(keyCode);
    }

    /**
     * Always the unknown key; the game looks the name up and throws for unknown names.
     */
    public static Key m_84851_(String name) {
        return Type.KEYSYM.m_84895_(-1);
    }

    public static Key m_84827_(int keyCode, int scanCode) {
        return keyCode == -1 ? Type.SCANCODE.m_84895_(scanCode) : Type.KEYSYM.m_84895_(keyCode);
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        public Key m_84895_(int value) {
            return new Key(this, value);
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        public Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        public Type m_84868_() { return type; }
        public int m_84873_() { return value; }
        public Type getType() { return type; }
        public int getValue() { return value; }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key k && k.type == type && k.value == value;
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, value);
        }

        @Override
        public String toString() {
            return "key." + type.name().toLowerCase() + "." + value;
        }
    }
}
