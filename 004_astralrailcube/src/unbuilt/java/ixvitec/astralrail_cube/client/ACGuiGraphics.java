/*
 * GuiGraphics subclass built from an existing instance by reusing three of its values, so drawing
 * goes through the same objects. Most overrides just forward to the parent. The single-Component
 * overload draws its own boxed tooltip instead: a filled background, four 2-pixel border strips,
 * then the text inside.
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

/**
 * Gui相关渲染
 * 主要负责 {@link ItemStack} 的工具提示的渲染
 *
 */
public final class ACGuiGraphics extends GuiGraphics {


    public ACGuiGraphics(GuiGraphics graphics) {
        super(graphics.f_279544_, graphics.m_280168_(), graphics.f_279627_);
    }

    @Override
    public void m_280245_(Font font, List<? extends FormattedCharSequence> list, int x, int y) {
        super.m_280245_(font, list, x, y);
    }

    public void m_280557_(Font font, Component component, int x, int y) {

        // 设置背景颜色和边框颜色
        int backgroundColor = 0xFF87CEEB; // 背景颜色
        int borderColor = 0xFF00FFFF; // 边框颜色

        //对于 Component 自适应调整提示框的大小
        int width = font.m_92895_(component.getString()) + 5;
        int height = font.f_92710_ + 5;

        // The background is filled first so that the border strips and the text drawn after it
        // paint over it.
        this.m_285944_(RenderType.m_285907_(), x, y, x + width, y + height, backgroundColor);

        // 绘制边框
        this.m_285944_(RenderType.m_285907_(), x, y, x + width, y + 2, borderColor); // 上边框
        // Each strip is 2 pixels thick and lies inside the box edges; with a width of 45 the right
        // strip covers x+43 to x+45.
        this.m_285944_(RenderType.m_285907_(), x, y + height - 2, x + width, y + height, borderColor); // 下边框
        this.m_285944_(RenderType.m_285907_(), x, y, x + 2, y + height, borderColor); // 左边框
        this.m_285944_(RenderType.m_285907_(), x + width - 2, y, x + width, y + height, borderColor); // 右边框

        // 绘制文本
        font.m_272077_(component, x + 3, y + 3, -1, true, this.m_280168_().m_85850_().m_252922_(), this.m_280091_(), Font.DisplayMode.NORMAL, 0, 15728864);
    }

    @Override
    public void m_280153_(Font font, ItemStack itemStack, int x, int y) {
        super.m_280153_(font, itemStack, x, y);
    }

    @Override
    public void m_280677_(Font font, List<Component> list, Optional<TooltipComponent> optional, int x, int y) {
        super.m_280677_(font, list, optional, x, y);
    }

}
