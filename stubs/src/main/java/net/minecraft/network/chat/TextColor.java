// Stand-in for Minecraft's net.minecraft.network.chat.TextColor (not the real game): an RGB text colour, maybe named.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * A 24-bit RGB colour, named when built from a chat format, written as that name or #RRGGBB, and
 * equal to any colour of the same value.
 */
public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value & 0xFFFFFF;
        this.name = name;
    }

    /** getValue() */
    public int m_131265_() { return value; }
    public int getValue() { return value; }

    /** serialize(): the colour's name, or #RRGGBB. */
    public String m_131274_() { return name != null ? name : String.format("#%06X", value); }
    public String serialize() { return m_131274_(); }

    /** fromLegacyFormat(format) */
    public static TextColor m_131270_(ChatFormatting format) {
        Integer c = format.m_126665_();
        return c == null ? null : new TextColor(c, format.m_126666_());
    }
    /** fromRgb(rgb) */
    public static TextColor m_131266_(int rgb) { return new TextColor(rgb, null); }
    public static TextColor fromRgb(int rgb) { return m_131266_(rgb); }

    /** parseColor(text) */
    public static TextColor m_131268_(String text) {
        if (text.startsWith("#")) {
            try { return m_131266_(Integer.parseInt(text.substring(1), 16)); } catch (NumberFormatException e) { return null; }
        }
        ChatFormatting f = ChatFormatting.m_126657_(text);
        return f == null ? null : m_131270_(f);
    }

    @Override public boolean equals(Object o) { return o instanceof TextColor t && value == t.value; }
    @Override public int hashCode() { return Integer.hashCode(value); }
    @Override public String toString() { return m_131274_(); }
}
