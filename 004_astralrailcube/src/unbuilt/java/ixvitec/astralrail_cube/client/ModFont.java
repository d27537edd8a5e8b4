/*
 * Replaces batched text drawing for the client font. Each drawn sequence is flattened to plain
 * text and matched against translated names held in Static. Sequences containing a forever name
 * are drawn one code point at a time, with a time-driven sine wave applied to y. Sequences
 * containing a cosmic name first get a rectangle drawn and flushed behind them, then go to the
 * base drawing with a masked colour. Anything else goes straight to the base method.
 */
package ixvitec.astralrail_cube.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.font.FontSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

import ixvitec.astralrail_cube.util.time.TimeTool;

public class ModFont extends Font {
    /**
     * Together these give y offset = sin(millis / WAVE_SPEED + charIndex / WAVE_FREQUENCY) *
     * WAVE_AMPLITUDE. The wave stays within ±3 units, neighbouring characters are 0.2 rad apart,
     * and one full cycle takes about 3142 ms (2π × 500).
     */
    private static final float WAVE_SPEED = 500f;
    private static final float WAVE_FREQUENCY = 5f;
    private static final double WAVE_AMPLITUDE = 3;

    /**
     * ANDed with the caller's colour in drawCosmicText, so it can only clear bits: 0xFFFFFFFF
     * becomes 0xFFADD8E6, and no channel ends higher than either the input's or the mask's.
     */
    private static final int COSMATIC_COLOR_MASK = 0xFFADD8E6;

    /**
     * Built from fields of the client instance when the class initializes, so those fields must
     * already be populated when ModFont is first used.
     */
    public static final ModFont INSTANCE = new ModFont(Minecraft.m_91087_().f_91062_.f_92713_, false);


    String note = "没毛病，都是我的mod，直接拿来用了";

    public ModFont(Function<ResourceLocation, FontSet> pFonts, boolean pBidirectional) {
        super(pFonts, pBidirectional);
    }


    /**
     * override: 根据文本内容分派到 {@link ModFont#drawForeverText} 或 {@link ModFont#drawCosmicText}
     */
    @Override
    public int m_272191_(@NotNull FormattedCharSequence sequence, float x, float y, int rgb, boolean shadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource bufferSource, @NotNull DisplayMode mode, int backgroundColor, int packedLight) {
        String plainText = extractPlainText(sequence);

        // Forever is tested before cosmic, so text that matches both lists gets only the wave
        // treatment.
        if (Static.isForever(plainText)) {
            return drawForeverText(sequence, x, y, rgb, shadow, matrix, bufferSource, mode, backgroundColor, packedLight);
        }

        if (Static.isCosmic(plainText)) {
            return drawCosmicText(sequence, x, y, rgb, shadow, matrix, bufferSource, mode, backgroundColor, packedLight);
        }

        return super.m_272191_(sequence, x, y, rgb, shadow, matrix, bufferSource, mode, backgroundColor, packedLight);
    }


    /**
     * 获取所有文本
     */
    private String extractPlainText(FormattedCharSequence sequence) {
        // Appends each visited code point whatever its style, so the result keeps no formatting;
        // the visitor always returns true, so the iteration never stops early.
        StringBuilder builder = new StringBuilder();
        sequence.m_13731_((index, style, codePoint) -> {
            builder.appendCodePoint(codePoint);
            return true;
        });
        return builder.toString();
    }

    /**
     * 逐字符绘制：每个字符带波浪偏移，并使用其样式中的颜色（没有颜色时使用默认颜色）
     */
    private int drawForeverText(FormattedCharSequence sequence, float startX, float y, int defaultColor,
                                boolean shadow, Matrix4f matrix, MultiBufferSource bufferSource,
                                DisplayMode mode, int backgroundColor, int packedLight) {
        // A single-element array and an AtomicInteger act as mutable holders because the visitor
        // lambda can only capture effectively final locals.
        float[] currentX = {startX};
        AtomicInteger charIndex = new AtomicInteger(0);
        // Time is sampled once before iterating, so every character in this call shares one time
        // phase and only charIndex differs between them.
        long timeMillis = TimeTool.Both.getRealMillis();

        sequence.m_13731_((index, style, codePoint) -> {
            String ch = Character.toString(codePoint);

            // 计算波浪效果偏移
            float waveOffset = (float) (Math.sin(timeMillis / WAVE_SPEED + charIndex.get() / WAVE_FREQUENCY) * WAVE_AMPLITUDE);
            // Example: at timeMillis 0 the first character sits at y, while the sixth (index 5)
            // sits at y + sin(1)·3 ≈ y + 2.52.
            float charY = y + waveOffset;

            // A colour from the character's style replaces the default; characters without one
            // keep the caller's rgb.
            int color = defaultColor;
            if (style.m_131135_() != null) {
                color = style.m_131135_().m_131265_();
            }

            // Each code point is drawn as a separate string at the running x, and x then advances
            // by that string's m_92895_ width so the characters sit side by side.
            super.m_271703_(ch, currentX[0], charY, color, shadow, matrix, bufferSource, mode, backgroundColor, packedLight);
            currentX[0] += m_92895_(ch);
            charIndex.incrementAndGet();
            return true;
        });

        // Returns the x reached after the last character, truncated to int; an empty sequence
        // returns (int) startX.
        return (int) currentX[0];
    }

    /**
     * Draws the background first, sized from the plain text's m_92895_ width and the f_92710_
     * height, then passes the whole sequence to the base method with the masked colour and returns
     * that method's result unchanged.
     */
    private int drawCosmicText(FormattedCharSequence sequence, float x, float y, int rgb, boolean shadow,
                               Matrix4f matrix, MultiBufferSource bufferSource, DisplayMode mode,
                               int backgroundColor, int packedLight) {
        // 计算文本宽度和高度
        String plainText = extractPlainText(sequence);
        int textWidth = m_92895_(plainText);
        int textHeight = f_92710_;

        // 绘制背景
        drawCosmicBackground(x, y, textWidth, textHeight, matrix, bufferSource);

        // 再绘制文本，调用原始方法
        int color = rgb & COSMATIC_COLOR_MASK;
        return super.m_272191_(sequence, x, y, color, shadow, matrix, bufferSource, mode, backgroundColor, packedLight);
    }


    /**
     * 绘制背景矩形，若可能则立即提交缓冲
     * @param bufferSource The buffer source to render with
     */
    private void drawCosmicBackground(float x, float y, int width, int height,
                                      Matrix4f matrix, MultiBufferSource bufferSource) {
        // The rectangle spans (x, y) to (x + width, y + height) in the matrix's space.
        drawRendertypeRect(x, y, width, height, RenderType.m_173239_(), matrix, bufferSource);
        // Only a MultiBufferSource.BufferSource is flushed with m_109911_, which puts the
        // background out before the text's vertices; other implementations are left as they are.
        if (bufferSource instanceof MultiBufferSource.BufferSource source)
            source.m_109911_();
    }

    private static void drawRendertypeRect(float posX, float posY, float width, float height,
                                           RenderType renderType, Matrix4f matrix, MultiBufferSource bufferSource) {
        // Emits one quad whose four vertices run (x, y), (x, y2), (x2, y2), (x2, y). Each vertex
        // has all colour components 0, the same uv, a fixed packed light and a +z normal; only the
        // positions go through matrix.
        VertexConsumer vertexConsumer = bufferSource.m_6299_(renderType);
        float x2 = posX + width;
        float y2 = posY + height;

        final Matrix3f normalMatrix = new Matrix3f().identity();
        final int lightCoord = 15728880;
        vertexConsumer.m_252986_(matrix, posX, posY, 0).m_6122_(0, 0, 0, 0).m_7421_(0, 1).m_85969_(lightCoord)
                .m_252939_(normalMatrix, 0, 0, 1).m_5752_();
        vertexConsumer.m_252986_(matrix, posX, y2, 0).m_6122_(0, 0, 0, 0).m_7421_(0, 1).m_85969_(lightCoord)
                .m_252939_(normalMatrix, 0, 0, 1).m_5752_();
        vertexConsumer.m_252986_(matrix, x2, y2, 0).m_6122_(0, 0, 0, 0).m_7421_(0, 1).m_85969_(lightCoord)
                .m_252939_(normalMatrix, 0, 0, 1).m_5752_();
        vertexConsumer.m_252986_(matrix, x2, posY, 0).m_6122_(0, 0, 0, 0).m_7421_(0, 1).m_85969_(lightCoord)
                .m_252939_(normalMatrix, 0, 0, 1).m_5752_();
    }


    /**
     * Resolves a translation key to its text in the current language, so Static compares against
     * displayed names rather than raw keys.
     */
    private static String getString(String str) {
        return Component.m_237115_(str).getString();
    }

    /**
     * Holds the translation keys that select each special rendering path. isForever and isCosmic
     * translate every key on each call and test for it as a substring, so any longer text that
     * merely contains such a name also matches.
     */
    static class Static {

        //@formatter:off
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
        //@formatter:on

        public static boolean isForever(String pPlainText) {
            for (String item : FOREVER_ITEMS) {
                if (pPlainText.contains(getString(item))) {
                    return true;
                }
            }
            return false;
        }

        public static boolean isCosmic(String pPlainText) {
            for (String item : COSMIC_ITEMS) {
                if (pPlainText.contains(getString(item))) {
                    return true;
                }
            }
            return false;
        }
    }


}
