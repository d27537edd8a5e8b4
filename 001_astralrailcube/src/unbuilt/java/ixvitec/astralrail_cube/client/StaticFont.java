/*
 * Draws text in two passes. The first pass lays out every character with an advancing x and a mode
 * chosen by inline '#' codes, and the second draws each character according to its mode. '#!'
 * gives cosmic characters, drawn with a masked color over one background quad per consecutive run.
 * '#|' gives forever characters that bob on a sine wave. '#e' gives error characters that swap
 * glyphs, jitter, flicker and leave red and cyan copies, plus random glitch lines across the whole
 * text. All time-based effects come from one millisecond reading per call, so characters drawn in
 * the same call stay in phase.
 */
package ixvitec.astralrail_cube.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.font.FontSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

import ixvitec.astralrail_cube.util.time.TimeTool;

public class StaticFont extends Font {
    /**
     * Wave constants for drawForeverChar: time divided by WAVE_SPEED plus index divided by
     * WAVE_FREQUENCY form the sine phase, and WAVE_AMPLITUDE scales the result to at most 3 units
     * of vertical offset.
     */
    private static final float WAVE_SPEED = 500f;
    private static final float WAVE_FREQUENCY = 5f;
    private static final double WAVE_AMPLITUDE = 3.0;
    /**
     * ANDed with the caller's rgb for cosmic characters, clearing every bit set in 0x522719 while
     * leaving the alpha byte and all other bits as passed in.
     */
    private static final int COSMATIC_COLOR_MASK = ~0x522719;
    private static final int ERROR_COLOR_PRIMARY = 0xFF0000;
    private static final int ERROR_COLOR_DARK = 0x8B0000;
    private static final int ERROR_COLOR_BLACK = 0x000000;
    /**
     * Multiplies the vertical jitter range of error characters, giving offsets in [-2, 2).
     */
    private static final float GLITCH_INTENSITY = 2f;
    /**
     * Substitute glyphs for error characters; drawErrorChar picks one uniformly when it decides to
     * show a glitch.
     */
    private static final char[] GLITCH_CHARS = {
            '█', '▓', '▒', '░', '▲', '▼', '◆', '◇',
            '■', '□', '●', '○', '◐', '◑', '◒', '◓',
            '§', '\uFFFD', '?', '!', '╳', '╱', '╲', '╋',
            '┿', '╂', '◻', '◼', '▄'
    };

    /**
     * Set by '#!' (COSMIC), '#e' (ERROR) and '#|' (FOREVER); NORMAL is the starting mode and the
     * mode given to literal '#' characters.
     */
    private enum RenderMode {
        NORMAL, FOREVER, COSMIC, ERROR
    }

    /**
     * One laid-out character. Its x is the left edge fixed during layout, so wave and jitter
     * offsets added while drawing never shift the spacing of later characters.
     */
    private static class CharRenderData {
        final char character;
        final Style style;
        final RenderMode mode;
        final float x;

        CharRenderData(char character, Style style, RenderMode mode, float x) {
            this.character = character;
            this.style = style;
            this.mode = mode;
            this.x = x;
        }
    }

    /**
     * Each check returns true when the given string contains the resolved text of any key in its
     * list, resolving every key again on each call.
     */
    static class Static {
        private static final String[] FOREVER_ITEMS = {
                "item.astralrail_cube.prognostic_sword",
                "item.astralrail_cube.prognostic_axe",
                "item.astralrail_cube.prognostic_pickaxe",
                "item.astralrail_cube.prognostic_shovel",
                "item.astralrail_cube.prognostic_hoe",
                "item.astralrail_cube.preservation_helmet",
                "item.astralrail_cube.preservation_chestplate",
                "item.astralrail_cube.preservation_leggings",
                "item.astralrail_cube.preservation_boots",
                "tooltip.astralrail_cube.equilibrium_7",
                "item.astralrail_cube.equilibrium_balance"
        };

        private static final String[] COSMIC_ITEMS = {
                "tooltip.astralrail_cube.the_hunt_attack"
        };

        public static String[] ERROR = new String[]{
                "item.astralrail_cube.hate",
                "tooltip.astralrail_cube.hatred",
                "entity.astralrail_cube.ixvitec",
        };

        public static boolean isForever(String str) {
            for (String key : FOREVER_ITEMS) {
                if (str.contains(getString(key))) {
                    return true;
                }
            }
            return false;
        }

        public static boolean isError(String str) {
            for (String key : ERROR) {
                if (str.contains(getString(key))) {
                    return true;
                }
            }
            return false;
        }

        public static boolean isCosmic(String str) {
            for (String key : COSMIC_ITEMS) {
                if (str.contains(getString(key))) {
                    return true;
                }
            }
            return false;
        }
    }

    public StaticFont(Function<ResourceLocation, FontSet> fontSetFunction, boolean filterFishyGlyphs) {
        super(fontSetFunction, filterFishyGlyphs);
    }

    /**
     * Lays out the whole sequence before drawing anything, because cosmic backgrounds need the
     * extent of each run and glitch lines need the full text width. Returns the x after the last
     * laid-out character truncated to int, or x itself when nothing was laid out.
     */
    @Override
    public int m_272191_(@NotNull FormattedCharSequence sequence, float x, float y, int rgb, boolean shadow,
                         @NotNull Matrix4f matrix, @NotNull MultiBufferSource buffer,
                         @NotNull DisplayMode mode, int backgroundColor, int packedLight) {
        List<CharRenderData> chars = new ArrayList<>();
        // Single-element arrays let the visitor lambda update state, since captured locals must be
        // effectively final.
        float[] currentX = {x};
        RenderMode[] currentMode = {RenderMode.NORMAL};
        boolean[] expectFormatCode = {false};

        // A mode persists after its code until another code changes it. For "a#!bc#xd", a is
        // NORMAL, b and c are COSMIC, then comes a NORMAL '#', and x and d are COSMIC.
        sequence.m_13731_((index, style, codePoint) -> {
            // The character after '#' is consumed as a code; recognised codes produce no glyph and
            // no advance.
            if (expectFormatCode[0]) {
                switch (codePoint) {
                    case '!':
                        currentMode[0] = RenderMode.COSMIC;
                        break;
                    case 'e':
                        currentMode[0] = RenderMode.ERROR;
                        break;
                    case '|':
                        currentMode[0] = RenderMode.FOREVER;
                        break;
                    // Any other character after '#', including a second '#', is drawn literally,
                    // so "##" yields two '#' glyphs and starts no code. The '#' here always gets
                    // NORMAL mode, which splits a cosmic run in two.
                    default:
                        // 非特殊字符，将#和后续字符一起添加
                        chars.add(new CharRenderData('#', style, RenderMode.NORMAL, currentX[0]));
                        currentX[0] += m_92895_("#");

                        chars.add(new CharRenderData((char)codePoint, style, currentMode[0], currentX[0]));
                        currentX[0] += m_92895_(String.valueOf((char)codePoint));
                        break;
                }
                expectFormatCode[0] = false;
                return true;
            }

            if (codePoint == '#') {
                expectFormatCode[0] = true;
                return true;
            }

            // Plain characters take the current mode and advance x by their own width from
            // m_92895_.
            chars.add(new CharRenderData((char)codePoint, style, currentMode[0], currentX[0]));
            currentX[0] += m_92895_(String.valueOf((char)codePoint));
            return true;
        });

        // 处理末尾没有格式代码的#
        if (expectFormatCode[0]) {
            // A dangling '#' has no style from the visitor at this point, so it is added with
            // Style.f_131099_.
            chars.add(new CharRenderData('#', Style.f_131099_, RenderMode.NORMAL, currentX[0]));
            currentX[0] += m_92895_("#");
        }

        // A sequence that is empty or holds only codes draws nothing, not even backgrounds.
        if (chars.isEmpty()) {
            return (int)x;
        }

        // 渲染宇宙背景
        drawCosmicBackgrounds(chars, y, matrix, buffer);

        // 获取统一的时间戳
        long timeMillis = TimeTool.Both.getRealMillis();
        // Seeded with the 100 ms bucket, so glitch lines keep the same shape for 100 ms and then
        // change; the same timeMillis drives every per-character effect in this call.
        Random random = new Random(timeMillis / 100);
        boolean hasError = false;

        // Characters are drawn after all cosmic backgrounds. The list index i, not the source
        // index, feeds the wave phase and the per-character seeds.
        for (int i = 0; i < chars.size(); i++) {
            CharRenderData ch = chars.get(i);

            switch (ch.mode) {
                case FOREVER -> drawForeverChar(ch, i, y, timeMillis, rgb, shadow, matrix, buffer, mode, backgroundColor, packedLight);
                case ERROR -> {
                    hasError = true;
                    drawErrorChar(ch, i, y, timeMillis, random, rgb, shadow, matrix, buffer, mode, backgroundColor, packedLight);
                }
                case COSMIC -> {
                    // Cosmic characters ignore their style and use the masked caller rgb.
                    int cosmicColor = rgb & COSMATIC_COLOR_MASK;
                    super.m_271703_(String.valueOf(ch.character), ch.x, y, cosmicColor, shadow,
                            matrix, buffer, mode, backgroundColor, packedLight);
                }
                default ->
                        super.m_271703_(String.valueOf(ch.character), ch.x, y, rgb, shadow,
                                matrix, buffer, mode, backgroundColor, packedLight);
            }
        }

        // 绘制全局故障效果
        if (hasError) {
            // Drawn once per call after all characters, and only if at least one ERROR character
            // exists.
            drawGlitchLinesForChars(chars, y, matrix, buffer, random, timeMillis);
        }

        return (int)currentX[0];
    }

    /**
     * Offsets the character vertically by sin(t/500 + index/5) * 3, so at t = 0 index 0 sits at y
     * and index 5 at about y + 2.52. When ch.style.m_131135_() is non-null its m_131265_() is the
     * color, otherwise the caller's rgb is used.
     */
    private void drawForeverChar(CharRenderData ch, int index, float y, long timeMillis, int defaultColor,
                                 boolean shadow, Matrix4f matrix, MultiBufferSource buffer,
                                 DisplayMode mode, int backgroundColor, int packedLight) {
        float waveOffset = (float)(Math.sin(timeMillis / WAVE_SPEED + index / WAVE_FREQUENCY) * WAVE_AMPLITUDE);
        float charY = y + waveOffset;
        int color = ch.style.m_131135_() != null ? ch.style.m_131135_().m_131265_() : defaultColor;

        super.m_271703_(String.valueOf(ch.character), ch.x, charY, color, shadow, matrix, buffer, mode, backgroundColor, packedLight);
    }

    /**
     * Every random choice here comes from charRandom, seeded by the 100 ms bucket plus index * 31,
     * so each character keeps its glitch for 100 ms and neighbours differ. The order of the
     * nextFloat calls fixes which draw feeds which choice, so reordering them changes every
     * outcome.
     */
    private void drawErrorChar(CharRenderData ch, int index, float y, long timeMillis, Random random, int defaultColor,
                               boolean shadow, Matrix4f matrix, MultiBufferSource buffer,
                               DisplayMode mode, int backgroundColor, int packedLight) {
        Random charRandom = new Random(timeMillis / 100 + index * 31);

        // 计算闪烁透明度
        float flicker = (float)Math.sin(timeMillis / 100.0 + index) * 0.5f + 0.5f;

        // 计算是否显示故障字符
        boolean showGlitch = charRandom.nextFloat() < 0.3f || flicker > 0.7f;
        // Flicker exceeds 0.7 when the sine exceeds 0.4, which is about 37% of each 628 ms cycle;
        // otherwise a glitch glyph still shows on a 30% draw.
        String displayCh = showGlitch ?
                String.valueOf(GLITCH_CHARS[charRandom.nextInt(GLITCH_CHARS.length)]) : String.valueOf(ch.character);

        // 扭曲效果
        float jitterX = (charRandom.nextFloat() - 0.5f) * 1.5f;
        // X jitter lies in [-0.75, 0.75) and Y jitter in [-2, 2).
        float jitterY = (charRandom.nextFloat() - 0.5f) * GLITCH_INTENSITY * 2;

        // 计算最终渲染位置
        float charX = ch.x + jitterX;
        float charY = y + jitterY;

        // 颜色选择
        int color;
        // Black has a 20% chance and dark red 0.8 * 0.3 = 24%, because the second test uses a
        // fresh draw; primary red takes the remaining 56%.
        if (charRandom.nextFloat() < 0.2f) {
            color = ERROR_COLOR_BLACK;
        } else if (charRandom.nextFloat() < 0.3f) {
            color = ERROR_COLOR_DARK;
        } else {
            color = ERROR_COLOR_PRIMARY;
        }

        // 计算Alpha值
        int alpha = (int)(255 * (0.6f + flicker * 0.4f));
        // Alpha runs from 153 at flicker 0 to 255 at flicker 1 and replaces the top byte of the
        // chosen color.
        color = (color & 0x00FFFFFF) | (alpha << 24);

        // 绘制拖尾效果
        if (charRandom.nextFloat() < 0.4f) {
            // Trail copies sit 1.5 units right (red, 40%) or left (cyan, 30%) of the jittered
            // position, truncated to int, and are drawn without shadow before the main glyph.
            int redOffsetX = (int)(charX + 1.5f);
            int redColor = 0xFFFF0000;
            super.m_271703_(displayCh, redOffsetX, charY, redColor, false, matrix, buffer, mode, backgroundColor, packedLight);
        }

        if (charRandom.nextFloat() < 0.3f) {
            int cyanOffsetX = (int)(charX - 1.5f);
            int cyanColor = 0xFF00FFFF;
            super.m_271703_(displayCh, cyanOffsetX, charY, cyanColor, false, matrix, buffer, mode, backgroundColor, packedLight);
        }

        // The main glyph is drawn last, with the caller's shadow flag and the flickering alpha.
        super.m_271703_(displayCh, charX, charY, color, shadow, matrix, buffer, mode, backgroundColor, packedLight);
    }

    /**
     * Emits one quad per maximal run of consecutive COSMIC characters. Each quad spans from the
     * first character's x to the last one's right edge, and from y - 2 to y + f_92710_ + 2.
     */
    private void drawCosmicBackgrounds(List<CharRenderData> chars, float y,
                                       Matrix4f matrix, MultiBufferSource buffer) {

        int i = 0;
        while (i < chars.size()) {
            if (chars.get(i).mode == RenderMode.COSMIC) {
                float startX = chars.get(i).x;
                int startIdx = i;

                // 找到连续的宇宙字符段
                while (i < chars.size() && chars.get(i).mode == RenderMode.COSMIC) {
                    i++;
                }

                // 计算段的宽度
                CharRenderData lastChar = chars.get(i - 1);
                // i now points just past the run, so i - 1 is its last character.
                float endX = lastChar.x + m_92895_(String.valueOf(lastChar.character));
                float width = endX - startX;
                float height = f_92710_;

                drawRendertypeRect(startX, y - 2, width, height + 4, RenderType.m_173239_(), matrix, buffer);
            } else {
                i++;
            }
        }

        // m_109911_ is called only when buffer is a BufferSource, and always before any character
        // of this call is drawn.
        if (buffer instanceof MultiBufferSource.BufferSource source) {
            source.m_109911_();
        }
    }

    /**
     * The span runs from the first character's x to the last character's right edge.
     */
    private void drawGlitchLinesForChars(List<CharRenderData> chars, float y,
                                         Matrix4f matrix, MultiBufferSource buffer,
                                         Random random, long timeMillis) {
        if (chars.isEmpty()) {
            return;
        }

        float minX = chars.get(0).x;
        CharRenderData last = chars.get(chars.size() - 1);
        float maxX = last.x + m_92895_(String.valueOf(last.character));
        float totalWidth = maxX - minX;
        int textHeight = f_92710_;

        // One to three horizontal lines are attempted, each drawn with a 60% chance, then one
        // vertical line with a 20% chance. All use the shared random, so they hold for 100 ms.
        int lineCount = random.nextInt(3) + 1;

        for (int i = 0; i < lineCount; i++) {
            if (random.nextFloat() < 0.6f) {
                float lineY = y + random.nextInt(textHeight);
                // The width is at least 20, even for narrow text. For a span of 30 it is 20 to 29
                // with a start offset in [0, 30 - width); once the width reaches the span, the
                // offset bound clamps to 1 and the line starts at minX.
                float lineWidth = random.nextInt(Math.max(1, (int)(totalWidth / 3))) + 20;
                float lineX = minX + random.nextInt((int)Math.max(1, totalWidth - lineWidth));

                int lineColor = random.nextBoolean() ? 0xFFFF0000 : 0xFFFFFFFF;
                drawRect(lineX, lineY, lineWidth, 1, lineColor, matrix, buffer);
            }
        }

        // The vertical line is 2 wide and 5 to textHeight/2 + 4 tall, and it starts within the top
        // half of the text.
        if (random.nextFloat() < 0.2f) {
            float vLineX = minX + random.nextInt(Math.max(1, (int)totalWidth));
            float vLineHeight = random.nextInt(textHeight / 2) + 5;
            int vLineColor = 0xCC8B0000;
            drawRect(vLineX, y + random.nextInt(textHeight / 2),
                    2, vLineHeight, vLineColor, matrix, buffer);
        }
    }
    /**
     * Unpacks ARGB into bytes and emits four vertices through RenderType.m_285907_: top-left,
     * bottom-left, bottom-right, then top-right.
     */
    private void drawRect(float x, float y, float width, float height, int color,
                          Matrix4f matrix, MultiBufferSource buffer) {
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_285907_());
        float x2 = x + width;
        float y2 = y + height;

        int a = (color >> 24) & 0xFF;
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;

        vertexConsumer.m_252986_(matrix, x, y, 0.0F).m_6122_(r, g, b, a).m_5752_();
        vertexConsumer.m_252986_(matrix, x, y2, 0.0F).m_6122_(r, g, b, a).m_5752_();
        vertexConsumer.m_252986_(matrix, x2, y2, 0.0F).m_6122_(r, g, b, a).m_5752_();
        vertexConsumer.m_252986_(matrix, x2, y, 0.0F).m_6122_(r, g, b, a).m_5752_();
    }

    /**
     * Emits a quad with transparent black color, fixed uv (0, 1), a fixed light value and a +z
     * normal through an identity normal matrix; every vertex sets the same elements in the same
     * order.
     */
    private static void drawRendertypeRect(float posX, float posY, float width, float height, RenderType renderType, Matrix4f matrix, MultiBufferSource buffer) {
        VertexConsumer vertexConsumer = buffer.m_6299_(renderType);
        float x2 = posX + width;
        float y2 = posY + height;
        Matrix3f normalMatrix = new Matrix3f().identity();
        int lightCoord = 15728880;

        vertexConsumer.m_252986_(matrix, posX, posY, 0.0F).m_6122_(0, 0, 0, 0).m_7421_(0.0F, 1.0F).m_85969_(lightCoord).m_252939_(normalMatrix, 0.0F, 0.0F, 1.0F).m_5752_();
        vertexConsumer.m_252986_(matrix, posX, y2, 0.0F).m_6122_(0, 0, 0, 0).m_7421_(0.0F, 1.0F).m_85969_(lightCoord).m_252939_(normalMatrix, 0.0F, 0.0F, 1.0F).m_5752_();
        vertexConsumer.m_252986_(matrix, x2, y2, 0.0F).m_6122_(0, 0, 0, 0).m_7421_(0.0F, 1.0F).m_85969_(lightCoord).m_252939_(normalMatrix, 0.0F, 0.0F, 1.0F).m_5752_();
        vertexConsumer.m_252986_(matrix, x2, posY, 0.0F).m_6122_(0, 0, 0, 0).m_7421_(0.0F, 1.0F).m_85969_(lightCoord).m_252939_(normalMatrix, 0.0F, 0.0F, 1.0F).m_5752_();
    }

    /**
     * Resolves a key through Component.m_237115_ and returns its text; it runs for every key on
     * every check.
     */
    private static String getString(String component) {
        return Component.m_237115_(component).getString();
    }
    /**
     * Built during class initialisation, reading the field chain from Minecraft.m_91087_() at that
     * moment, with filterFishyGlyphs false.
     */
    public static final ModFont INSTANCE = new ModFont(Minecraft.m_91087_().f_91062_.f_92713_,false);
}
