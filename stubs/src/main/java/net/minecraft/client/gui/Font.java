// Stand-in for Minecraft's net.minecraft.client.gui.Font (not the real game): fixed 6-pixel glyph widths; drawing records the text drawn.
package net.minecraft.client.gui;

import com.google.common.collect.Lists;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import net.minecraft.client.gui.font.FontSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;

public class Font {
    /** Width of every glyph in this stand-in (the real default font averages about this). */
    public static final int GLYPH_WIDTH = 6;
    public final int f_92710_ = 9;
    public final Function<ResourceLocation, FontSet> f_92713_;
    private final boolean filterFishyGlyphs;
    /** Every string drawn through this font, in order. */
    public final List<String> drawn = new ArrayList<>();

    public Font(Function<ResourceLocation, FontSet> fonts, boolean filterFishyGlyphs) {
        this.f_92713_ = fonts;
        this.filterFishyGlyphs = filterFishyGlyphs;
    }

    public int m_92895_(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length()) * GLYPH_WIDTH;
    }

    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }

    public int m_92724_(FormattedCharSequence text) {
        return m_92895_(plain(text));
    }

    /** The longest prefix of the text that fits in the width. */
    public String m_92834_(String text, int maxWidth) {
        int chars = Math.max(0, maxWidth / GLYPH_WIDTH);
        return text.codePointCount(0, text.length()) <= chars ? text : text.substring(0, text.offsetByCodePoints(0, chars));
    }

    /** Word-wraps the text into lines no wider than the width. */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = Lists.newArrayList();
        for (String line : wrap(text.getString(), maxWidth)) {
            // Every wrapped line gets one shared style, so the input's formatting is lost, unlike
            // the game's splitter, which keeps each span's style.
            lines.add(FormattedCharSequence.m_13714_(line, Style.f_131099_));
        }
        return lines;
    }

    private List<String> wrap(String text, int maxWidth) {
        int perLine = Math.max(1, maxWidth / GLYPH_WIDTH);
        List<String> out = new ArrayList<>();
        for (String para : text.split("\n", -1)) {
            StringBuilder cur = new StringBuilder();
            for (String word : para.split(" ", -1)) {
                String candidate = cur.length() == 0 ? word : cur + " " + word;
                if (candidate.length() <= perLine) {
                    cur = new StringBuilder(candidate);
                    continue;
                }
                if (cur.length() > 0) out.add(cur.toString());
                while (word.length() > perLine) {
                    out.add(word.substring(0, perLine));
                    word = word.substring(perLine);
                }
                cur = new StringBuilder(word);
            }
            out.add(cur.toString());
        }
        return out;
    }

    public static String plain(FormattedCharSequence sequence) {
        StringBuilder sb = new StringBuilder();
        sequence.m_13731_((index, style, codePoint) -> {
            sb.appendCodePoint(codePoint);
            return true;
        });
        return sb.toString();
    }

    public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffer,
                         DisplayMode mode, int backgroundColor, int packedLight) {
        // Only the text is recorded; colour, matrix, buffer, mode, background and light are
        // ignored, where the game emits glyph quads with them.
        drawn.add(text);
        return (int) x + m_92895_(text) + (shadow ? 1 : 0);
    }

    public int m_272077_(Component text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffer,
                         DisplayMode mode, int backgroundColor, int packedLight) {
        return m_272191_(text.m_7532_(), x, y, color, shadow, matrix, buffer, mode, backgroundColor, packedLight);
    }

    public int m_272191_(FormattedCharSequence text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffer,
                         DisplayMode mode, int backgroundColor, int packedLight) {
        String s = plain(text);
        drawn.add(s);
        return (int) x + m_92895_(s) + (shadow ? 1 : 0);
    }

    public boolean m_92718_() {
        return false;
    }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH, POLYGON_OFFSET
    }
}
