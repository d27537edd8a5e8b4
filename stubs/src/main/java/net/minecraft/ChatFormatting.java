// Stand-in for Minecraft's net.minecraft.ChatFormatting (not the real game): the legacy colour and format codes.
package net.minecraft;

import java.util.Locale;

public enum ChatFormatting {
    BLACK("BLACK", '0', 0, 0), DARK_BLUE("DARK_BLUE", '1', 1, 170), DARK_GREEN("DARK_GREEN", '2', 2, 43520),
    DARK_AQUA("DARK_AQUA", '3', 3, 43690), DARK_RED("DARK_RED", '4', 4, 11141120), DARK_PURPLE("DARK_PURPLE", '5', 5, 11141290),
    GOLD("GOLD", '6', 6, 16755200), GRAY("GRAY", '7', 7, 11184810), DARK_GRAY("DARK_GRAY", '8', 8, 5592405),
    BLUE("BLUE", '9', 9, 5592575), GREEN("GREEN", 'a', 10, 5635925), AQUA("AQUA", 'b', 11, 5636095), RED("RED", 'c', 12, 16733525),
    LIGHT_PURPLE("LIGHT_PURPLE", 'd', 13, 16733695), YELLOW("YELLOW", 'e', 14, 16777045), WHITE("WHITE", 'f', 15, 16777215),
    OBFUSCATED("OBFUSCATED", 'k', true), BOLD("BOLD", 'l', true), STRIKETHROUGH("STRIKETHROUGH", 'm', true),
    UNDERLINE("UNDERLINE", 'n', true), ITALIC("ITALIC", 'o', true), RESET("RESET", 'r', -1, null);

    public static final char PREFIX_CODE = '\u00a7';
    private final String name;
    /** The code character after the section sign. */
    public final char f_126622_;
    private final boolean isFormat;
    private final String toString;
    private final int id;
    private final Integer color;

    ChatFormatting(String name, char code, int id, Integer color) { this(name, code, false, id, color); }
    ChatFormatting(String name, char code, boolean isFormat) { this(name, code, isFormat, -1, null); }

    ChatFormatting(String name, char code, boolean isFormat, int id, Integer color) {
        this.name = name;
        this.f_126622_ = code;
        this.isFormat = isFormat;
        this.id = id;
        this.color = color;
        this.toString = "\u00a7" + code;
    }

    public char m_178510_() { return f_126622_; }
    public char getChar() { return f_126622_; }
    public int m_126656_() { return id; }
    public boolean m_126661_() { return isFormat; }
    public boolean isFormat() { return isFormat; }
    public boolean m_126664_() { return !isFormat && this != RESET; }
    public boolean isColor() { return m_126664_(); }
    /** getColor(): RGB, or null for formats and RESET. */
    public Integer m_126665_() { return color; }
    public Integer getColor() { return color; }
    public String m_126666_() { return name().toLowerCase(Locale.ROOT); }
    public String getName() { return m_126666_(); }

    @Override public String toString() { return toString; }

    /** stripFormatting(text) */
    public static String m_126649_(String text) { return text == null ? null : text.replaceAll("(?i)\u00a7[0-9A-FK-OR]", ""); }
    public static String stripFormatting(String text) { return m_126649_(text); }

    /** getByName(name) */
    public static ChatFormatting m_126657_(String name) {
        if (name == null) return null;
        // Minecraft's getByName lowercases the input and drops every non-letter before lookup, so
        // "darkred" or "Dark Red" give DARK_RED there; this exact, case-blind match gives null for
        // them.
        for (ChatFormatting f : values()) if (f.name.equalsIgnoreCase(name)) return f;
        return null;
    }

    /** getByCode(code) */
    public static ChatFormatting getByCode(char code) {
        char c = Character.toLowerCase(code);
        for (ChatFormatting f : values()) if (f.f_126622_ == c) return f;
        return null;
    }
    public static ChatFormatting m_126745_(char code) { return getByCode(code); }
}
