/*
 * Handles Forge's tooltip pre-render event on the client and, for the mod's own items and spells,
 * draws a custom tooltip in three layers. drawTip stacks a rotating outlined star, a rainbow fan
 * and a boxed list of centred text at rising z offsets, each inside its own push/pop pair. The
 * star path runs renderRotatingStar, renderStar, renderOutlineWithCaps, then renderLineSegment and
 * renderCircleCap, and all of these send their vertices through addColoredVertex. When
 * Static.modIds contains modernui, only the star is drawn, at a lower z, and the event is not
 * cancelled.
 */
package ixvitec.astralrail_cube.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;
import org.joml.Vector2ic;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.api.IACCustomTooltip;
import ixvitec.astralrail_cube.api.item.IACItem;
import ixvitec.astralrail_cube.client.ModFont;
import ixvitec.astralrail_cube.util.level.ItemUtil;
import ixvitec.astralrail_cube.util.math.MathUtils;

@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ACItemTooltip {

    /**
     * Only items that implement both IACItem and IACCustomTooltip, or stacks that
     * ItemUtil.isACSpell accepts, are handled here. Without modernui the event is cancelled so the
     * default tooltip is not drawn as well; with modernui it goes on to the normal tooltip.
     */
    @SubscribeEvent
    public static void renderTooltipEvent(RenderTooltipEvent.Pre event) {
        ItemStack stack = event.getItemStack();
        if ((stack.m_41720_() instanceof IACItem && stack.m_41720_() instanceof IACCustomTooltip) || ItemUtil.isACSpell(stack)) {
            drawTip(event, stack);
            if (!Static.modIds.contains("modernui"))
                event.setCanceled(true);
        }
    }

    /// 绘制在这里
    static void drawTip(RenderTooltipEvent.Pre event, ItemStack stack) {
        // Base depth for the layers. Without modernui the star sits at 480, the fan at 580 and the
        // text at 680; with modernui (base 100) only the star is drawn, at 180.
        int zTip = 400;
        final Font font = ModFont.INSTANCE;
        GuiGraphics guiGraphics = event.getGraphics();
        ClientTooltipPositioner tooltipPosition = event.getTooltipPositioner();
        int x = event.getX();
        int y = event.getY();

        if (stack.m_41720_() instanceof IACCustomTooltip item) {
            // A locked position replaces the mouse coordinates, and those coordinates then feed
            // the star box, the fan offset and the positioner.
            x = item.isLockPos() ? item.getX() : event.getX();
            y = item.isLockPos() ? item.getY() : event.getY();
        }

        PoseStack poseStack = guiGraphics.m_280168_();

        if (Static.modIds.contains("modernui"))
            zTip = 100;


        // 绘制背景星星（使用星形渲染而非圆形）
        poseStack.m_85836_();
        zTip += 80;
        poseStack.m_252880_(0, 0, zTip);
        // The star box grows with screen height but is at least 200 wide and 5 tall. At a height
        // of 480 it is 200 by 68, and renderRotatingStar scales by 68 / 15 ≈ 4.53.
        renderRotatingStar(poseStack, x, y,
                Math.max(200, event.getScreenHeight() / 6), Math.max(5, event.getScreenHeight() / 7),
                ModRenderType.starOutline());
        poseStack.m_85849_();

        // 绘制扇子效果
        if (!Static.modIds.contains("modernui")) {
            poseStack.m_85836_();
            zTip += 100;
            // Six blades of 30 degrees, with a radius of one sixth of the m_85444_ value and at
            // least 5.
            poseStack.m_252880_((x + 5), (y + 2), zTip);
            drawFan(poseStack, Math.max(5, Minecraft.m_91087_().m_91268_().m_85444_() / 6), 6, 30);
            poseStack.m_85849_();
        }

        // 绘制标准物品Tooltip
        if (!Static.modIds.contains("modernui")) {
            poseStack.m_85836_();
            zTip += 100;
            poseStack.m_252880_(5, 0, zTip);
            drawTooltip(guiGraphics, font, x, y, stack, tooltipPosition);
            poseStack.m_85849_();
        }
    }

    // 绘制有宽度的线段（矩形部分，圆头另行绘制）
    private static void renderLineSegment(VertexConsumer buffer, Matrix4f matrix,
                                          float x1, float y1, float x2, float y2,
                                          float lineWidth, float alpha,
                                          int red, int green, int blue) {
        // 计算线段方向向量
        float dx = x2 - x1;
        float dy = y2 - y1;
        // Near-zero segments, such as two identical vertices, write nothing; because either all
        // six vertices or none are written, the buffer stays whole triangles.
        float length = (float)Math.sqrt(dx * dx + dy * dy);

        // 避免除以零
        if (length < 0.0001f) return;

        // 归一化方向向量
        dx /= length;
        dy /= length;

        // 计算垂直于方向的向量（用于创建线宽）
        float perpX = -dy * lineWidth / 2;
        // Rotating the unit direction by 90 degrees and halving the width gives the side offset.
        // For (0,0) to (10,0) with width 2 it is (0,1), so the corners are (0,±1) and (10,±1).
        float perpY = dx * lineWidth / 2;

        // 计算矩形的四个角
        float x1_1 = x1 + perpX;
        float y1_1 = y1 + perpY;
        float x1_2 = x1 - perpX;
        float y1_2 = y1 - perpY;
        float x2_1 = x2 + perpX;
        float y2_1 = y2 + perpY;
        float x2_2 = x2 - perpX;
        float y2_2 = y2 - perpY;

        // 绘制主矩形部分
        // 第一个三角形
        addColoredVertex(buffer, matrix, x1_1, y1_1, alpha, red, green, blue);
        addColoredVertex(buffer, matrix, x1_2, y1_2, alpha, red, green, blue);
        addColoredVertex(buffer, matrix, x2_1, y2_1, alpha, red, green, blue);

        // 第二个三角形
        addColoredVertex(buffer, matrix, x1_2, y1_2, alpha, red, green, blue);
        addColoredVertex(buffer, matrix, x2_2, y2_2, alpha, red, green, blue);
        addColoredVertex(buffer, matrix, x2_1, y2_1, alpha, red, green, blue);
    }

    /**
     * Uses the same rectangle maths as renderLineSegment, but writes one four-vertex quad at full
     * alpha, with the corners in perimeter order so a QUADS buffer gets a quad that does not cross
     * itself.
     */
    private static void renderLineSegmentEndPortal(
            VertexConsumer buffer,
            Matrix4f matrix,
            float x1, float y1,
            float x2, float y2,
            float lineWidth
    ) {
        // 固定颜色（偏蓝）
        int red = 0, green = 100, blue = 255;

        float dx = x2 - x1;
        float dy = y2 - y1;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        if (length < 1e-4f) return;
        dx /= length; dy /= length;

        // 垂直方向（线宽）向量
        float perpX = -dy * lineWidth / 2f;
        float perpY = dx * lineWidth / 2f;

        // 四个顶点
        float x1_1 = x1 + perpX, y1_1 = y1 + perpY;
        float x1_2 = x1 - perpX, y1_2 = y1 - perpY;
        float x2_1 = x2 + perpX, y2_1 = y2 + perpY;
        float x2_2 = x2 - perpX, y2_2 = y2 - perpY;

        // 一个四边形，顶点颜色全部为指定颜色
        buffer.m_252986_(matrix, x1_1, y1_1, 0.0f).m_6122_(red, green, blue, 255).m_5752_();
        buffer.m_252986_(matrix, x1_2, y1_2, 0.0f).m_6122_(red, green, blue, 255).m_5752_();
        buffer.m_252986_(matrix, x2_2, y2_2, 0.0f).m_6122_(red, green, blue, 255).m_5752_();

        buffer.m_252986_(matrix, x2_1, y2_1, 0.0f).m_6122_(red, green, blue, 255).m_5752_();
    }

    // 端点带圆弧盖（也用固定颜色）
    private static void renderCircleCapEndPortal(VertexConsumer buffer, Matrix4f matrix,
                                                 float centerX, float centerY, float radius) {
        // Each of the 8 slices writes the centre, two rim points and the centre again. That makes
        // a quad with two matching corners, which shows as a triangle and so fits four-vertex quad
        // geometry.
        int red = 0, green = 100, blue = 255;
        int segments = 8;
        for (int i = 0; i < segments; i++) {
            float angle1 = (float) (i * 2 * Math.PI / segments);
            float angle2 = (float) ((i + 1) * 2 * Math.PI / segments);
            float x1 = centerX + (float) Math.cos(angle1) * radius;
            float y1 = centerY + (float) Math.sin(angle1) * radius;
            float x2 = centerX + (float) Math.cos(angle2) * radius;
            float y2 = centerY + (float) Math.sin(angle2) * radius;

            buffer.m_252986_(matrix, centerX, centerY, 0.0f).m_6122_(red, green, blue, 255).m_5752_();
            buffer.m_252986_(matrix, x1, y1, 0.0f).m_6122_(red, green, blue, 255).m_5752_();
            buffer.m_252986_(matrix, x2, y2, 0.0f).m_6122_(red, green, blue, 255).m_5752_();

            buffer.m_252986_(matrix, centerX, centerY, 0.0f).m_6122_(red, green, blue, 255).m_5752_();
        }
    }



    /**
     * Fills an octagon with 8 triangles that share the centre, in 45-degree steps ending at 2π.
     * renderOutlineWithCaps passes half the line width as the radius, so the octagon covers the
     * joint where two edge rectangles meet.
     */
    private static void renderCircleCap(VertexConsumer buffer, Matrix4f matrix,
                                        float centerX, float centerY, float radius,
                                        float alpha, int red, int green, int blue) {
        int segments = 8; // 圆形的线段数

        for (int i = 0; i < segments; i++) {
            float angle1 = (float) (i * 2 * Math.PI / segments);
            float angle2 = (float) ((i + 1) * 2 * Math.PI / segments);

            float x1 = centerX + (float) Math.cos(angle1) * radius;
            float y1 = centerY + (float) Math.sin(angle1) * radius;
            float x2 = centerX + (float) Math.cos(angle2) * radius;
            float y2 = centerY + (float) Math.sin(angle2) * radius;

            // 绘制三角形
            addColoredVertex(buffer, matrix, centerX, centerY, alpha, red, green, blue);
            addColoredVertex(buffer, matrix, x1, y1, alpha, red, green, blue);
            addColoredVertex(buffer, matrix, x2, y2, alpha, red, green, blue);
        }
    }

    private static void addColoredVertex(VertexConsumer buffer, Matrix4f matrix,
                                         float x, float y, float alpha,
                                         int red, int green, int blue) {
        // Alpha is truncated to 0–255, so the star's 0.3 becomes 76. The next pair is 0.5 plus one
        // hundredth of each coordinate (x = 30 gives 0.8). z is always 0, so depth comes only from
        // the pose.
        buffer.m_252986_(matrix, x, y, 0.0f)
                .m_6122_(red, green, blue, (int)(alpha * 255))
                .m_7421_(0.5f + x * 0.01f, 0.5f + y * 0.01f)
                .m_7120_(240, 240)
                .m_5752_();
    }

    /**
     * An empty line list draws nothing. With a widest line of 100, three lines and a line height
     * of 9, the box is 116 by 35; the fill and the frame both cover the rectangle inset 4 on each
     * side, 108 by 27.
     */
    public static void drawTooltip(GuiGraphics graphics, Font font, int mouseX, int mouseY,
                                   ItemStack itemStack, ClientTooltipPositioner positioner) {
        // 获取物品的tooltip行
        List<Component> tooltipLines = getItemsTip(itemStack);

        if (tooltipLines.isEmpty()) {
            return;
        }

        // 计算tooltip尺寸
        int maxTextWidth = 0;
        int totalTextHeight = 0;

        for (Component line : tooltipLines) {
            int lineWidth = font.m_92852_(line);
            maxTextWidth = Math.max(maxTextWidth, lineWidth);
            totalTextHeight += font.f_92710_;
        }

        // 添加内边距
        int paddingX = 8;
        int paddingY = 4;
        int borderWidth = 4;
        int tooltipWidth = maxTextWidth + paddingX * 2;
        int tooltipHeight = totalTextHeight + paddingY * 2;

        // 使用positioner计算最终位置
        Vector2ic pos = positioner.m_262814_(
                graphics.m_280182_(),
                graphics.m_280206_(),
                mouseX, mouseY,
                tooltipWidth,
                tooltipHeight
        );
        // Every later draw is placed from this top-left corner returned by the positioner.
        int drawX = pos.x();
        int drawY = pos.y();

        graphics.m_280168_();

        // 绘制背景和边框
        graphics.m_280509_(
                drawX + borderWidth, drawY + borderWidth,
                drawX + tooltipWidth - borderWidth, drawY + tooltipHeight - borderWidth,
                0xCC_000000
        );

        // Covers the same inset rectangle as the fill, but given as an origin plus a size instead
        // of two corners.
        graphics.m_280637_(
                drawX + borderWidth, drawY + borderWidth,
                tooltipWidth - borderWidth * 2, tooltipHeight - borderWidth * 2,
                0xFF_00A0FF
        );

        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172811_);

        // 绘制文本
        int textY = drawY + paddingY;
        for (Component line : tooltipLines) {
            int lineWidth = font.m_92852_(line);
            // Integer division puts any odd leftover pixel on the right: a 51-wide line in a
            // 116-wide box gets 32 on the left and 33 on the right.
            int textX = drawX + (tooltipWidth - lineWidth) / 2; // 居中
            graphics.m_280614_(font, line, textX, textY, 0xFF_FF_FF, false);
            textY += font.f_92710_;
        }

        RenderSystem.disableBlend();
    }

    public static void renderRotatingStar(PoseStack poseStack, int x, int y,
                                          int width, int height, RenderType renderType) {
        Minecraft mc = Minecraft.m_91087_();
        float gameTime = 0;
        if (mc.f_91074_ != null) {
            // Seconds from the player's tick count plus the partial tick, divided by 20; with no
            // player it stays 0 and the star does not turn.
            gameTime = (mc.f_91074_.f_19797_ + mc.m_91296_()) / 20.0f;
        }

        MultiBufferSource.BufferSource bufferSource = mc.m_91269_().m_110104_();

        float centerX = x + width / 2.0f;
        float centerY = y + height / 2.0f;

        poseStack.m_85836_();
        poseStack.m_252880_(centerX, centerY, 0);

        // 调整缩放以适应给定的宽度和高度
        float scale = Math.min(width, height) / 15.0f;
        // The star geometry is centred on the origin, so translating first and then scaling keeps
        // it centred. Its 30-unit points reach twice the box's smaller side.
        poseStack.m_85841_(scale, scale, scale);

        // 获取顶点消费者
        VertexConsumer starConsumer = bufferSource.m_6299_(renderType);

        // 恒星旋转动画
        poseStack.m_85836_();
        float rotation = gameTime * 30.0f; // 恒星旋转速度
        // 30 degrees per second, in its own push so the pop below removes only the rotation.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(rotation));

        float starSize = 25.0f;
        float outerAlpha = 0.3f + 0.2f * (float) Math.sin(gameTime * 3.0f);

        renderStar(poseStack, starConsumer, starSize * 1.2f, 0.3f);

        poseStack.m_85849_();

        // 刷新缓冲区
        bufferSource.m_109912_(renderType);

        bufferSource.m_6299_(ModRenderType.starOutline());

        bufferSource.m_109912_(ModRenderType.starOutline());

        // Removes the translate and scale; unmatched pushes would pass this transform on to later
        // screen drawing.
        poseStack.m_85849_();

        // 最终刷新
        bufferSource.m_109911_();
    }

    // 绘制带圆头的线框星形
    private static void renderStar(PoseStack poseStack, VertexConsumer buffer, float size, float alpha) {
        // Ten corners alternate between outer points at radius size and inner points at 0.38 ×
        // size, 36 degrees apart and starting at −90 degrees, which is straight up on a y-down
        // screen. With size 30, vertex 0 is (0, −30), vertex 1 is about (6.70, −9.22), and the
        // width is 2.4.
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // 预计算常量
        int points = 5;
        float outerRadius = size;
        float innerRadius = size * 0.38f;
        float startAngle = -90;

        // 线宽和颜色
        float lineWidth = size * 0.08f; // 线宽为星形大小的8%
        int red = 0, green = 155, blue = 200; // 钴蓝色

        // 存储星形顶点
        float[][] vertices = new float[points * 2][2];

        // 计算所有顶点
        for (int i = 0; i < points; i++) {
            // 计算外层点
            float outerAngle = (float)Math.toRadians(startAngle + i * 72);
            vertices[i * 2][0] = (float)Math.cos(outerAngle) * outerRadius;
            vertices[i * 2][1] = (float)Math.sin(outerAngle) * outerRadius;

            // 计算内层点
            float innerAngle = (float)Math.toRadians(startAngle + i * 72 + 36);
            vertices[i * 2 + 1][0] = (float)Math.cos(innerAngle) * innerRadius;
            vertices[i * 2 + 1][1] = (float)Math.sin(innerAngle) * innerRadius;
        }

        // 绘制五角星的线框轮廓（只渲染线段）
        renderOutlineWithCaps(buffer, matrix, vertices, lineWidth, alpha, red, green, blue);

    }


    // 绘制带圆头的闭合轮廓线，颜色可自定义
    public static void renderOutlineWithCaps(VertexConsumer buffer, Matrix4f matrix,
                                             float[][] vertices, float lineWidth,
                                             float alpha, int red, int green, int blue) {
        int count = vertices.length;
        float halfWidth = lineWidth / 2;

        // 为每条边创建一个矩形
        for (int i = 0; i < count; i++) {
            // The modulo joins the last vertex back to the first and closes the outline. For the
            // star this gives 10 × 6 + 10 × 24 = 300 vertices, which is whole triangles.
            int next = (i + 1) % count;

            // 线段起点和终点
            float x1 = vertices[i][0];
            float y1 = vertices[i][1];
            float x2 = vertices[next][0];
            float y2 = vertices[next][1];

            renderLineSegment(buffer, matrix, x1, y1, x2, y2,
                    lineWidth, alpha, red, green, blue);
        }

        // 为每个顶点添加圆形盖子
        for (float[] vertex : vertices) {
            renderCircleCap(buffer, matrix, vertex[0], vertex[1],
                    halfWidth, alpha, red, green, blue);
        }
    }


    public static void drawFan(PoseStack graphics, float r, int num, float size) {
        // Blades are 360 / num degrees apart and each spans size degrees. They go into one
        // TRIANGLE_FAN batch that is uploaded directly instead of through a buffer source.
        float dis = 360f / num;
        Matrix4f pose = graphics.m_85850_().m_252922_();

        RenderSystem.enableBlend();

        RenderSystem.setShader(GameRenderer::m_172811_);
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        builder.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85815_);

        int segments = 8;
        for (int i = 0; i < num; i++) {

            // Each blade writes the hub, nine rim points and the hub again. A fan pivots on its
            // first vertex, so the repeated hubs form zero-area triangles and the gaps between
            // blades stay empty; alpha 200 at the hub and 0 at the rim makes each blade fade
            // outward.
            builder.m_252986_(pose, 0.0F, 0.0F, 0.0F).m_6122_(255, 255, 255, 200).m_5752_();

            float base = dis * i;
            float step = size / segments;

            for (int j = 0; j <= segments; j++) {
                float angle = base + step * j;
                // Rim points are spread evenly over the 3000 ms cycle: with 6 blades and 8 steps,
                // the first point of blade 1 is 8 / 48 × 3000 = 500 ms ahead.
                float[] color = MathUtils.getRainbowColor(
                        System.currentTimeMillis() + (long) ((i * segments + j) / (float) (segments * num) * 3000),
                        3000
                );
                // The negated cosine puts angle 0 to the left of the hub and 90 degrees below it.
                float x = -(float) Math.cos(Math.toRadians(angle)) * r;
                float y = (float) Math.sin(Math.toRadians(angle)) * r;
                builder.m_252986_(pose, x, y, 0.0F).m_85950_(color[0], color[1], color[2], 0.0F).m_5752_();
            }


            builder.m_252986_(pose, 0.0F, 0.0F, 0.0F).m_6122_(255, 255, 255, 200).m_5752_();
        }

        BufferUploader.m_231202_(builder.m_231175_());
        RenderSystem.disableBlend();

    }

    private static List<Component> getItemsTip(ItemStack stack) {
        // Uses the stack's own tooltip lines for the local player, or null when there is none,
        // with the default flag.
        TooltipFlag.Default flag = TooltipFlag.f_256752_;
        return stack.m_41651_(Minecraft.m_91087_().f_91074_ != null ? Minecraft.m_91087_().f_91074_ : null, flag);
    }
}
