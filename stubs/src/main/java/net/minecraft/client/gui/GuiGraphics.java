// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics (not the real game): GUI drawing calls that record text, fills, blits and tooltips; no GL.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final Minecraft f_279544_;
    private final PoseStack pose;
    public final MultiBufferSource.BufferSource f_279627_;
    private final Deque<int[]> scissors = new ArrayDeque<>();
    /** Plain text of every string drawn. */
    public final List<String> drawnText = new ArrayList<>();
    /** Every fill as {x1, y1, x2, y2, color}. */
    public final List<int[]> fills = new ArrayList<>();
    /** Every texture blitted. */
    public final List<ResourceLocation> blits = new ArrayList<>();
    /** Lines of every tooltip shown. */
    public final List<String> tooltips = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft, PoseStack pose, MultiBufferSource.BufferSource bufferSource) {
        this.f_279544_ = minecraft;
        this.pose = pose;
        this.f_279627_ = bufferSource;
    }

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this(minecraft, new PoseStack(), bufferSource);
    }

    public int m_280182_() { return f_279544_.m_91268_().m_85445_(); }
    public int m_280206_() { return f_279544_.m_91268_().m_85446_(); }
    public PoseStack m_280168_() { return pose; }
    public MultiBufferSource.BufferSource m_280091_() { return f_279627_; }
    public void m_280262_() { f_279627_.m_109911_(); }

    /**
     * The box is only pushed on a stack, and nothing here clips to it, unlike the game, which
     * applies it as a scissor test to later draws.
     */
    public void m_280588_(int x1, int y1, int x2, int y2) { scissors.push(new int[]{x1, y1, x2, y2}); }
    /**
     * An empty stack is ignored silently, whereas the game throws on a scissor stack underflow.
     */
    public void m_280618_() { if (!scissors.isEmpty()) scissors.pop(); }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { fills.add(new int[]{x1, y1, x2, y2, color}); }
    public void m_285944_(RenderType type, int x1, int y1, int x2, int y2, int color) { m_280509_(x1, y1, x2, y2, color); }
    public void m_280312_(RenderType type, int x1, int y1, int x2, int y2, int color, int z) { m_280509_(x1, y1, x2, y2, color); }
    /**
     * Only the start colour is recorded, where the game draws a vertical gradient between the two
     * colours.
     */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) { m_280509_(x1, y1, x2, y2, colorFrom); }
    public void m_280656_(int x1, int x2, int y, int color) { m_280509_(Math.min(x1, x2), y, Math.max(x1, x2) + 1, y + 1, color); }
    public void m_280315_(int x, int y1, int y2, int color) { m_280509_(x, Math.min(y1, y2) + 1, x + 1, Math.max(y1, y2), color); }

    /** Outline as four one-pixel fills. */
    public void m_280637_(int x, int y, int width, int height, int color) {
        m_280509_(x, y, x + width, y + 1, color);
        m_280509_(x, y + height - 1, x + width, y + height, color);
        m_280509_(x, y + 1, x + 1, y + height - 1, color);
        m_280509_(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) { return m_280056_(font, text, x, y, color, true); }
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        if (text == null) return 0;
        drawnText.add(text);
        return font.m_271703_(text, x, y, color, shadow, pose.m_85850_().m_252922_(), f_279627_, Font.DisplayMode.NORMAL, 0, 15728880);
    }
    public int m_280430_(Font font, Component text, int x, int y, int color) { return m_280614_(font, text, x, y, color, true); }
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280649_(font, text.m_7532_(), x, y, color, shadow);
    }
    public int m_280648_(Font font, FormattedCharSequence text, int x, int y, int color) { return m_280649_(font, text, x, y, color, true); }
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        drawnText.add(Font.plain(text));
        return font.m_272191_(text, x, y, color, shadow, pose.m_85850_().m_252922_(), f_279627_, Font.DisplayMode.NORMAL, 0, 15728880);
    }
    public void m_280137_(Font font, String text, int centerX, int y, int color) { m_280488_(font, text, centerX - font.m_92895_(text) / 2, y, color); }
    public void m_280653_(Font font, Component text, int centerX, int y, int color) { m_280430_(font, text, centerX - font.m_92852_(text) / 2, y, color); }
    public void m_280554_(Font font, net.minecraft.network.chat.FormattedText text, int x, int y, int width, int color) {
        int line = 0;
        for (FormattedCharSequence seq : font.m_92923_(text, width)) m_280648_(font, seq, x, y + line++ * font.f_92710_, color);
    }

    /**
     * Only the texture is recorded by each blit; position, UV and size are ignored, where the game
     * draws the textured quad.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) { blits.add(texture); }
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { blits.add(texture); }
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int texWidth, int texHeight) { blits.add(texture); }
    public void m_280398_(ResourceLocation texture, int x, int y, int z, float u, float v, int width, int height, int texWidth, int texHeight) { blits.add(texture); }

    /**
     * Item drawing does nothing in this stub, unlike the game, which renders the item and its
     * decorations.
     */
    public void m_280480_(ItemStack stack, int x, int y) { }
    public void m_280203_(ItemStack stack, int x, int y) { }
    public void m_280370_(Font font, ItemStack stack, int x, int y) { }

    public void m_280557_(Font font, Component text, int mouseX, int mouseY) { tooltips.add(text.getString()); }
    public void m_280153_(Font font, ItemStack stack, int mouseX, int mouseY) { tooltips.add(String.valueOf(stack)); }
    public void m_280245_(Font font, List<? extends FormattedCharSequence> lines, int mouseX, int mouseY) {
        for (FormattedCharSequence line : lines) tooltips.add(Font.plain(line));
    }
    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) {
        for (Component line : lines) tooltips.add(line.getString());
    }
    public void m_280677_(Font font, List<Component> lines, Optional<TooltipComponent> visual, int mouseX, int mouseY) {
        m_280666_(font, lines, mouseX, mouseY);
    }
}
