// Stand-in for Minecraft's net.minecraft.util.FormattedCharSink (not the real game): receives styled code points.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink {
    /** accept(index, style, codePoint): false stops the walk. */
    boolean m_6411_(int index, Style style, int codePoint);
}
