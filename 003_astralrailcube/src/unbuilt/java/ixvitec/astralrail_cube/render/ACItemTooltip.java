/*
 * Replaces the default item tooltip for matching stacks with a layered custom drawing. A
 * client-side handler on the Forge bus checks each pre-render tooltip event; for a match it calls
 * drawTip and then cancels the event so the default tooltip is not drawn. drawTip draws three
 * layers: a rotating five-pointed star outline made of two-triangle line rectangles and
 * eight-segment round caps, a fan of rainbow-coloured wedges built in one triangle fan, and a
 * centred box with the stack's tooltip lines. The anchor point comes from the event unless the
 * item implements IACCustomTooltip and locks its own coordinates. The star's motion follows a time
 * value taken from the client Player state, and the fan colours follow the system clock.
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

import ixvitec.astralrail_cube.api.IACCustomTooltip;
import ixvitec.astralrail_cube.api.item.IACItem;
import ixvitec.astralrail_cube.client.ModFont;
import ixvitec.astralrail_cube.util.level.ItemUtil;
import ixvitec.astralrail_cube.util.math.MathUtils;

@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ACItemTooltip {
    /**
     * && binds tighter than ||, so the test reads (IACItem and IACCustomTooltip) or an AC spell; a
     * spell stack needs neither interface. Cancelling after drawing means only the custom drawing
     * is shown for this event.
     */
    @SubscribeEvent
    public static void renderTooltipEvent(RenderTooltipEvent.Pre event) {
        ItemStack stack = event.getItemStack();
        if (stack.m_41720_() instanceof IACItem && stack.m_41720_() instanceof IACCustomTooltip || ItemUtil.isACSpell(stack)) {
            drawTip(event, stack);
            event.setCanceled(true);
        }
    }

    /**
     * Text uses ModFont.INSTANCE rather than the event's font. Each layer is bracketed by m_85836_
     * and m_85849_ on the same pose stack, with an m_252880_ call in between whose third argument
     * grows from 400 to 500 to 600. Removing one of the closing calls would carry that layer's
     * offset into the layers after it.
     */
    static void drawTip(RenderTooltipEvent.Pre event, ItemStack stack) {
        Font font = ModFont.INSTANCE;
        GuiGraphics guiGraphics = event.getGraphics();
        ClientTooltipPositioner tooltipPosition = event.getTooltipPositioner();
        int x = event.getX();
        int y = event.getY();

        // For an IACCustomTooltip item that does not lock its position, the event coordinates are
        // simply assigned again, so x and y are unchanged.
        if (stack.m_41720_() instanceof IACCustomTooltip item) {
            x = item.isLockPos() ? item.getX() : event.getX();
            y = item.isLockPos() ? item.getY() : event.getY();
        }

        PoseStack poseStack = guiGraphics.m_280168_();
        poseStack.m_85836_();
        // The star call below is given a width and height of max(200, screenHeight / 6). A screen
        // height of 1080 gives 180, so 200 is used; a height of 1500 gives 250.
        poseStack.m_252880_(0, 0, 400);
        // 宇宙器质渲染
        RenderUtil.setupCosmic();

        // 旋转星星
        renderRotatingStar(poseStack, x, y, Math.max(200, event.getScreenHeight() / 6), Math.max(200, event.getScreenHeight() / 6), ModRenderType.starOutline());
        poseStack.m_85849_();


        // ====渲染扇形====
        poseStack.m_85836_();
        // The fan is translated to (x, y), so drawFan's origin sits on the anchor point. The star
        // instead receives x and y as arguments and centres itself at x + width/2.
        poseStack.m_252880_(x, y, 500);
        // The radius is max(200, screenHeight / 2). A height of 480 gives 240, while a height of
        // 300 gives 150, so 200 is used. The fan has 6 wedges, each 30 degrees wide.
        drawFan(guiGraphics.m_280168_(), Math.max(200, event.getScreenHeight() / 2), 6, 30);
        poseStack.m_85849_();

        // ====渲染文字====
        poseStack.m_85836_();
        // The text layer is shifted 5 units along the first axis; drawTooltip then centres the box
        // on (x, y) itself.
        poseStack.m_252880_(5, 0, 600);

        drawTooltip(guiGraphics, font, x, y, stack, tooltipPosition);

        poseStack.m_85849_();
    }

    /**
     * Draws a thick line as a rectangle made of two triangles (six vertices), which matches the
     * TRIANGLES mode of starOutline. The half-width is applied along (-dy, dx), the perpendicular
     * of the unit direction. Example: from (0,0) to (10,0) with width 2, the perpendicular is
     * (0,1), so the corners are (0,1), (0,-1), (10,1) and (10,-1).
     */
    private static void renderLineSegment(VertexConsumer consumer, Matrix4f matrix,
                                          float x1, float y1, float x2, float y2,
                                          float width, float alpha,
                                          int r, int g, int b) {
        // 计算线段的方向向量
        float dx = x2 - x1;
        float dy = y2 - y1;
        float len = (float) Math.sqrt(dx * dx + dy * dy);

        // Nothing is emitted for such a segment, so a zero-length edge inside an outline leaves
        // only the round caps at its ends.
        if (len < 0.0001f) return; // 避免除以零

        // 标准化方向向量
        dx /= len;
        dy /= len;

        // 计算垂直方向
        float perpX = -dy * width / 2f;
        float perpY = dx * width / 2f;

        // 计算线段的四个顶点
        float x1a = x1 + perpX;
        float y1a = y1 + perpY;
        float x1b = x1 - perpX;
        float y1b = y1 - perpY;
        float x2a = x2 + perpX;
        float y2a = y2 + perpY;
        float x2b = x2 - perpX;
        float y2b = y2 - perpY;

        // 添加两个三角形组成矩形
        // 三角形1
        addColoredVertex(consumer, matrix, x1a, y1a, alpha, r, g, b);
        addColoredVertex(consumer, matrix, x1b, y1b, alpha, r, g, b);
        addColoredVertex(consumer, matrix, x2a, y2a, alpha, r, g, b);

        // 三角形2
        addColoredVertex(consumer, matrix, x1b, y1b, alpha, r, g, b);
        addColoredVertex(consumer, matrix, x2b, y2b, alpha, r, g, b);
        addColoredVertex(consumer, matrix, x2a, y2a, alpha, r, g, b);
    }

    /**
     * Uses the same geometry as renderLineSegment but emits four vertices for a QUADS buffer, in a
     * fixed colour (0,100,255) at full alpha, with no UV or light data. The order 1a, 1b, 2b, 2a
     * walks around the rectangle, so the quad does not cross itself.
     */
    private static void renderLineSegmentEndPortal(VertexConsumer consumer, Matrix4f matrix,
                                                   float x1, float y1, float x2, float y2,
                                                   float width) {
        int r = 0;
        int g = 100;
        int b = 255;

        // 计算线段的方向向量
        float dx = x2 - x1;
        float dy = y2 - y1;
        float len = (float) Math.sqrt(dx * dx + dy * dy);

        if (len < 0.0001f) return; // 避免除以零

        // 标准化方向向量
        dx /= len;
        dy /= len;

        // 计算垂直方向
        float perpX = -dy * width / 2f;
        float perpY = dx * width / 2f;

        // 计算线段的四个顶点
        float x1a = x1 + perpX;
        float y1a = y1 + perpY;
        float x1b = x1 - perpX;
        float y1b = y1 - perpY;
        float x2a = x2 + perpX;
        float y2a = y2 + perpY;
        float x2b = x2 - perpX;
        float y2b = y2 - perpY;

        // 添加一个四边形
        consumer.m_252986_(matrix, x1a, y1a, 0f).m_6122_(r, g, b, 255).m_5752_();
        consumer.m_252986_(matrix, x1b, y1b, 0f).m_6122_(r, g, b, 255).m_5752_();
        consumer.m_252986_(matrix, x2b, y2b, 0f).m_6122_(r, g, b, 255).m_5752_();
        consumer.m_252986_(matrix, x2a, y2a, 0f).m_6122_(r, g, b, 255).m_5752_();
    }

    /**
     * Emits four vertices per 45-degree slice (centre, two rim points, centre again), so each
     * slice fills one quad slot of a QUADS buffer; the repeated centre turns that quad into a
     * single triangle.
     */
    private static void renderCircleCapEndPortal(VertexConsumer consumer, Matrix4f matrix,
                                                 float cx, float cy, float radius) {
        int r = 0;
        int g = 100;
        int b = 255;

        // 使用扇形三角形来近似圆形
        int segments = 8;

        for (int i = 0; i < segments; i++) {
            float angle1 = (float) (i * 2 * Math.PI / segments);
            float angle2 = (float) ((i + 1) * 2 * Math.PI / segments);

            float x1 = cx + (float) Math.cos(angle1) * radius;
            float y1 = cy + (float) Math.sin(angle1) * radius;
            float x2 = cx + (float) Math.cos(angle2) * radius;
            float y2 = cy + (float) Math.sin(angle2) * radius;

            // 中心点
            consumer.m_252986_(matrix, cx, cy, 0f).m_6122_(r, g, b, 255).m_5752_();

            // 第一个点
            consumer.m_252986_(matrix, x1, y1, 0f).m_6122_(r, g, b, 255).m_5752_();

            // 第二个点
            consumer.m_252986_(matrix, x2, y2, 0f).m_6122_(r, g, b, 255).m_5752_();

            // 重复中心点以形成扇形
            consumer.m_252986_(matrix, cx, cy, 0f).m_6122_(r, g, b, 255).m_5752_();
        }
    }

    /**
     * Approximates a disc with 8 triangles of 45 degrees each, three vertices per triangle for a
     * TRIANGLES buffer. renderOutlineWithCaps uses half the line width as the radius, which fills
     * the notches where two segment rectangles meet at an angle.
     */
    private static void renderCircleCap(VertexConsumer consumer, Matrix4f matrix,
                                        float cx, float cy, float radius,
                                        float alpha, int r, int g, int b) {
        int segments = 8;

        for (int i = 0; i < segments; i++) {
            float angle1 = (float) (i * 2 * Math.PI / segments);
            float angle2 = (float) ((i + 1) * 2 * Math.PI / segments);

            float x1 = cx + (float) Math.cos(angle1) * radius;
            float y1 = cy + (float) Math.sin(angle1) * radius;
            float x2 = cx + (float) Math.cos(angle2) * radius;
            float y2 = cy + (float) Math.sin(angle2) * radius;

            // 中心点
            addColoredVertex(consumer, matrix, cx, cy, alpha, r, g, b);

            // 第一个点
            addColoredVertex(consumer, matrix, x1, y1, alpha, r, g, b);

            // 第二个点
            addColoredVertex(consumer, matrix, x2, y2, alpha, r, g, b);
        }
    }

    /**
     * Alpha from 0 to 1 is scaled to 0 to 255 and truncated, so 0.3 becomes 76. The m_7421_ pair
     * is 0.5 plus 0.01 times the position, so a vertex at (25, -10) gets (0.75, 0.4).
     */
    private static void addColoredVertex(VertexConsumer consumer, Matrix4f matrix,
                                         float x, float y, float alpha, int r, int g, int b) {
        consumer.m_252986_(matrix, x, y, 0f)
                .m_6122_(r, g, b, (int) (alpha * 255))
                .m_7421_(0.5f + x * 0.01f, 0.5f + y * 0.01f)  // 根据位置计算UV坐标
                .m_7120_(240, 240)
                .m_5752_();
    }

    /**
     * Makes two passes over the lines. The first finds the widest line and adds font.f_92710_ per
     * line for the height; the second draws each line centred. The box is the text size plus 8 on
     * each side horizontally and 4 on each side vertically. Example: two lines, widest 100, line
     * height 9, gives a 116 by 26 box.
     */
    public static void drawTooltip(GuiGraphics graphics, Font font, int x, int y, ItemStack itemStack, ClientTooltipPositioner positioner){
        // 获取格式化后的文本组件列表（包含颜色代码和格式化）
        List<Component> tooltipLines = getItemsTip(itemStack);
        // 确保至少有一行文本
        if (tooltipLines.isEmpty()) {
            // Returning here also skips the blend enable and disable below, so blend state is left
            // untouched.
            return;
        }

        // 计算最大文本宽度
        int maxTextWidth = 0;
        int totalTextHeight = 0;

        // 先计算最大宽度和总高度
        for (Component line : tooltipLines) {
            int lineWidth = font.m_92852_(line);
            maxTextWidth = Math.max(maxTextWidth, lineWidth);
            totalTextHeight += font.f_92710_;
        }

        // 设置边距和内边距
        int paddingX = 8; // 水平内边距
        int paddingY = 4; // 垂直内边距
        int borderWidth = 2; // 边框宽度

        // 计算tooltip使用的实际大小
        int tooltipWidth = maxTextWidth + paddingX * 2;
        int tooltipHeight = totalTextHeight + paddingY * 2;

        // 调整x,y位置
        int drawX = x - tooltipWidth / 2;
        // Integer division centres the box on (x, y): the 116 by 26 example starts at (x-58,
        // y-13). The background fill below is inset by borderWidth on every side, leaving a 2-unit
        // unfilled ring, and uses 0xCC000000, which is black at alpha 0xCC.
        int drawY = y - tooltipHeight / 2;

        // 绘制背景（边框内侧）
        graphics.m_280509_(
                drawX + borderWidth,
                drawY + borderWidth,
                drawX + tooltipWidth - borderWidth,
                drawY + tooltipHeight - borderWidth,
                0xCC000000
        );

        // 4. 设置混合模式
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172811_);

        // 5. 渲染文本
        int textY = drawY + paddingY;
        // textY starts below the top padding and moves down one line height per line. Each line
        // starts at drawX + (tooltipWidth - lineWidth) / 2, so a 60-wide line in a 116-wide box
        // starts 28 units in.
        for (Component line : tooltipLines) {
            // 计算文本在水平方向居中的位置
            int lineWidth = font.m_92852_(line);
            int textX = drawX + (tooltipWidth - lineWidth) / 2;

            // 渲染文本
            graphics.m_280614_(
                    font,
                    line,
                    textX,
                    textY,
                    0xFFFFFF, // 白色文本
                    false // 不添加阴影
            );

            textY += font.f_92710_; // 下一行
        }

        // 禁用混合
        RenderSystem.disableBlend();
    }

    /**
     * Centres on (x + width/2, y + height/2) and scales so that 15 units span min(width, height).
     * For 200 by 200 the scale is about 13.33, so the star's outer radius of 30 (25 times 1.2)
     * becomes about 400 units. When f_91074_ is null, gameTime stays 0 and the star does not
     * rotate.
     */
    public static void renderRotatingStar(PoseStack poseStack, int x, int y, int width, int height, RenderType renderType) {
        Minecraft mc = Minecraft.m_91087_();
        float gameTime = 0;
        if (mc.f_91074_ != null) {
            gameTime = (mc.f_91074_.f_19797_ + mc.m_91296_()) / 20.0f;
        }
        MultiBufferSource.BufferSource bufferSource = mc.m_91269_().m_110104_();

        float centerX = x + width / 2f;
        float centerY = y + height / 2f;

        // 移动到中心点
        poseStack.m_85836_();
        poseStack.m_252880_(centerX, centerY, 0);

        // 缩放使星星适应尺寸
        float scale = Math.min(width, height) / 15F;
        poseStack.m_85841_(scale, scale, scale);

        // 获取渲染类型
        // 先渲染主星
        VertexConsumer starConsumer = bufferSource.m_6299_(renderType);
        // 主星旋转动画
        poseStack.m_85836_();
        // gameTime is the tick sum divided by 20, so the rotation argument grows by 30 for every
        // 20 ticks.
        float rotation = gameTime * 30f; // 旋转速度
        poseStack.m_252781_(Axis.f_252403_.m_252977_(rotation));

        float starSize = 25f; // 星星大小
        float outerAlpha = 0.3f + 0.2f * (float)Math.sin(gameTime * 3f);

        // 渲染主星
        renderStar( poseStack, starConsumer, starSize * 1.2f, 0.3f);

        poseStack.m_85849_();

        // 确保所有批量渲染内容都已提交
        bufferSource.m_109912_(renderType);
        bufferSource.m_6299_(ModRenderType.starOutline());
        bufferSource.m_109912_(ModRenderType.starOutline());
        poseStack.m_85849_();
        // 提交所有批处理的渲染内容
        bufferSource.m_109911_();
    }

    // 五角星渲染实现
    private static void renderStar(PoseStack poseStack, VertexConsumer consumer, float size, float alpha) {
        // Only the matrix taken from poseStack positions the vertices, so the caller's
        // translation, scale and rotation decide where the star appears.
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // 五角星的参数
        int points = 5; // 角数
        float outerRadius = size; // 外圆半径
        float innerRadius = size * 0.38f; // 内圆半径 (调整这个值以获得不同形状的五角星)
        float startAngle = -90f; // 起始角度（使星星朝上）
        float lineWidth = size * 0.08f; // 线条宽度

        // 计算五角星的顶点
        float[][] vertices = new float[points * 2][2]; // X,Y坐标

        // Builds 10 points, with outer points at even indices and inner points at odd ones, 36
        // degrees apart starting at -90. Outline order therefore zigzags between the radii. For
        // size 30, the outer radius is 30, the inner is 11.4 and the line width is 2.4.
        for (int i = 0; i < points; i++) {
            // 外顶点
            float outerAngle = (float) Math.toRadians(startAngle + i * (360f / points));
            vertices[i * 2][0] = (float) Math.cos(outerAngle) * outerRadius;
            vertices[i * 2][1] = (float) Math.sin(outerAngle) * outerRadius;

            // 内顶点
            float innerAngle = (float) Math.toRadians(startAngle + i * (360f / points) + (180f / points));
            vertices[i * 2 + 1][0] = (float) Math.cos(innerAngle) * innerRadius;
            vertices[i * 2 + 1][1] = (float) Math.sin(innerAngle) * innerRadius;
        }

        // 渲染组合的五角星边框（包括全圆连接点）
        renderOutlineWithCaps(consumer, matrix, vertices, lineWidth, alpha, 0x00, 0x9B, 0xC8);
    }

    /**
     * The modulo wraps the last vertex back to the first, which closes the shape. Afterwards every
     * vertex gets a cap of radius lineWidth/2. An empty array emits nothing; a single vertex
     * yields a zero-length segment, which is skipped, plus one cap.
     */
    public static void renderOutlineWithCaps(VertexConsumer consumer, Matrix4f matrix,
                                             float[][] vertices, float lineWidth,
                                             float alpha, int r, int g, int b) {
        int count = vertices.length;
        float halfWidth = lineWidth / 2f;

        // 绘制线段
        for (int i = 0; i < count; i++) {
            int next = (i + 1) % count;
            renderLineSegment(consumer, matrix,
                    vertices[i][0], vertices[i][1],
                    vertices[next][0], vertices[next][1],
                    lineWidth, alpha, r, g, b);
        }

        // 绘制连接点的全圆
        for (float[] vertex : vertices) {
            renderCircleCap(consumer, matrix,
                    vertex[0], vertex[1],
                    halfWidth, alpha, r, g, b);
        }
    }

    /**
     * Draws num wedges whose start angles are 360/num apart, each size degrees wide with 9 rim
     * points, and draws them immediately through the Tesselator. A triangle fan pivots on its
     * first vertex, which is the centre, so all wedges share one fan. The extra centre vertices
     * between wedges only form zero-area triangles. Example: with num 6 and size 30, wedges start
     * at 0, 60, ..., 300, and rim points are 3.75 degrees apart.
     */
    public static void drawFan(PoseStack graphics, float r, int num, float size) {
        float dis = 360.f / num;
        Matrix4f pose = graphics.m_85850_().m_252922_();
        RenderSystem.enableBlend();

        RenderSystem.setShader(GameRenderer::m_172811_);
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        builder.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85815_);

        int segments = 8;

        for (int i = 0; i < num; i++) {
            builder.m_252986_(pose, 0f, 0f, 0f).m_6122_(255, 255, 255, 200).m_5752_();
            // 渐变支数
            float base = dis * i;
            float step = size / segments;

            for (int j = 0; j <= segments; j++) {
                // 调用彩虹效果
                float angle = base + step * j;
                // Each rim point's time offset is its index over all wedges as a fraction of 3000
                // ms: (i*8 + j) / (8*num) * 3000. With num 6, i = 1 and j = 0, that is 8/48 * 3000
                // = 500. Rim vertices get a fourth colour value of 0f, while centre vertices use
                // 200.
                float[] color = MathUtils.getRainbowColor(System.currentTimeMillis() + (long)((i * segments + j) / (float)(segments * num) * 3000f), 3000L);

                // x is negated, so angle 0 lies at (-r, 0) and angle 90 at (0, r).
                float x = -((float) Math.cos(Math.toRadians(angle))) * r;
                float y = (float) Math.sin(Math.toRadians(angle)) * r;
                builder.m_252986_(pose, x, y, 0f).m_85950_(color[0], color[1], color[2], 0f).m_5752_();
            }
            //闭合支数
            builder.m_252986_(pose, 0f, 0f, 0f).m_6122_(255, 255, 255, 200).m_5752_();

        }
        // The buffer is finished and drawn at this point, so it uses the shader and blend state
        // set at the start of the method.
        BufferUploader.m_231202_(builder.m_231175_());
        RenderSystem.disableBlend();
    }


    /**
     * Passes the client Player from f_91074_, or null when there is none, together with
     * TooltipFlag.f_256752_.
     */
    private static List<Component> getItemsTip(ItemStack stack) {
        TooltipFlag.Default flag = TooltipFlag.f_256752_;
        return stack.m_41651_(Minecraft.m_91087_().f_91074_ != null ? (Player) Minecraft.m_91087_().f_91074_ : null, flag);
    }
}
