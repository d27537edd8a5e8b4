// Stand-in for Minecraft's net.minecraft.network.chat.FormattedText (not the real game): text that can give its plain string.
package net.minecraft.network.chat;

public interface FormattedText {
    FormattedText f_130760_ = () -> "";
    FormattedText EMPTY = f_130760_;

    String getString();

    /** of(text) */
    static FormattedText m_130775_(String text) { return () -> text; }
    static FormattedText of(String text) { return m_130775_(text); }
}
