/*
 * Builds its parent from the wrapped instance's f_279544_, m_280168_() result and f_279627_. As a
 * result, calls on this object act on the state handed over from the wrapped GuiGraphics. Three of
 * the overrides only pass their arguments to super. m_280557_ instead draws a fixed-color boxed
 * label with its top-left corner at the mouse point.
 */
package ixvitec.astralrail_cube.client;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

@Deprecated(since = "1.21.10")
public final class ACGuiGraphics extends GuiGraphics {
    public ACGuiGraphics(GuiGraphics guigraphics) {
        super(guigraphics.f_279544_, guigraphics.m_280168_(), guigraphics.f_279627_);
    }

    @Override
    public void m_280245_(@NotNull Font pFont, @NotNull List<? extends FormattedCharSequence> pLines, int pMouseX, int pMouseY) {
        super.m_280245_(pFont, pLines, pMouseX, pMouseY);
    }

    /**
     * The box size comes from the text. Width is the measured string width plus 5, and height is
     * f_92710_ plus 5. For example, a string 40 wide with f_92710_ of 9 gives a 45 by 14 box, and
     * the text sits 3 pixels in from the corner. pText.getString() is measured as one run, so the
     * text is not wrapped and the box is not kept inside the screen.
     */
    public void m_280557_(Font pFont, Component pText, int pMouseX, int pMouseY) {
        int backgroundColor = 0xFF87CEEB;  // 背景颜色
        int borderColor = 0xFF00FFFF;      // 边框颜色

        // 计算背景矩形的大小
        int width = pFont.m_92895_(pText.getString()) + 5;  // 计算文本宽度并增加一些内边距
        int height = pFont.f_92710_ + 5;                   // 计算文本高度并增加一些内边距

        // 绘制背景
        this.m_285944_(RenderType.m_285907_(), pMouseX, pMouseY, pMouseX + width, pMouseY + height, backgroundColor);
        // 绘制边框
        this.m_285944_(RenderType.m_285907_(), pMouseX, pMouseY, pMouseX + width, pMouseY + 2, borderColor);  // 上边框
        // The 2-pixel border strips are drawn after the background, so they paint over its edges.
        // With a height of 14, this bottom strip covers from pMouseY + 12 to pMouseY + 14.
        this.m_285944_(RenderType.m_285907_(), pMouseX, pMouseY + height - 2, pMouseX + width, pMouseY + height, borderColor);  // 下边框
        this.m_285944_(RenderType.m_285907_(), pMouseX, pMouseY, pMouseX + 2, pMouseY + height, borderColor);  // 左边框
        this.m_285944_(RenderType.m_285907_(), pMouseX + width - 2, pMouseY, pMouseX + width, pMouseY + height, borderColor);  // 右边框

        // 绘制文本
        pFont.m_272077_(pText, pMouseX + 3, pMouseY + 3, 0xFFFFFFFF, true, this.m_280168_().m_85850_().m_252922_(), this.m_280091_(), Font.DisplayMode.NORMAL, 0, 15728864);
    }

    @Override
    public void m_280153_(Font pFont, ItemStack pStack, int pMouseX, int pMouseY) {
        super.m_280153_(pFont, pStack, pMouseX, pMouseY);
    }

    @Override
    public void m_280677_(Font pFont, List<Component> pTextLines, Optional<TooltipComponent> pVisualTooltipComponent, int pMouseX, int pMouseY) {
        super.m_280677_(pFont, pTextLines, pVisualTooltipComponent, pMouseX, pMouseY);
    }
}
