// Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence (not the real game): styled text walked char by char.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
    FormattedCharSequence f_13691_ = sink -> true;
    FormattedCharSequence EMPTY = f_13691_;

    /** accept(sink): feeds every code point to the sink; false when the sink stopped. */
    boolean m_13731_(FormattedCharSink sink);
    default boolean accept(FormattedCharSink sink) { return m_13731_(sink); }

    /** forward(text, style) */
    static FormattedCharSequence m_13714_(String text, Style style) {
        return sink -> {
            for (int i = 0; i < text.length(); ) {
                int cp = text.codePointAt(i);
                if (!sink.m_6411_(i, style, cp)) return false;
                i += Character.charCount(cp);
            }
            return true;
        };
    }
    static FormattedCharSequence forward(String text, Style style) { return m_13714_(text, style); }

    /** composite(parts) */
    static FormattedCharSequence m_13722_(java.util.List<FormattedCharSequence> parts) {
        return sink -> {
            for (FormattedCharSequence p : parts) if (!p.m_13731_(sink)) return false;
            return true;
        };
    }
}
