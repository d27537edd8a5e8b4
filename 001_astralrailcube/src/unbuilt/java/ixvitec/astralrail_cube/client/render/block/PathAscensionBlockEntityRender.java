/*
 * Circles up to four items from slots 0 to 3 around the block center on a flat ring, each trailed
 * by fading colored quads. The item in slot 4 bobs and spins above the block. All positions come
 * from world time plus partialTick, and the renderer keeps only static constants, so motion needs
 * no stored state. renderTrailQuad repeats the camera-facing rotation used for the items, so each
 * trail lies in the same plane as its item.
 */
package ixvitec.astralrail_cube.client.render.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;

import org.joml.Matrix4f;

import ixvitec.astralrail_cube.client.render.ModRenderType;
import ixvitec.astralrail_cube.common.blocks.entities.PathAscensionBlockEntity;

public class PathAscensionBlockEntityRender implements BlockEntityRenderer<PathAscensionBlockEntity> {
    
    // 本体配置
    private static final float RADIUS = 1.5f;
    /**
     * Radians added to the orbit angle per tick, so a full circle takes 2π/0.05, about 126 ticks.
     */
    private static final float ROTATION_SPEED = 0.05f;
    private static final float HEIGHT_OFFSET = 0.6f;
    
    // 结果展示配置
    private static final float OUTPUT_ROTATION_SPEED = 0.08f;
    private static final float OUTPUT_FLOAT_SPEED = 0.05f;
    /**
     * Added as sin(...) times this to OUTPUT_BASE_HEIGHT, so the result item moves between 1.05
     * and 1.15 blocks.
     */
    private static final float OUTPUT_FLOAT_AMPLITUDE = 0.05f;
    private static final float OUTPUT_BASE_HEIGHT = 1.1f;
    @SuppressWarnings("unused")
    private static final float OUTPUT_SCALE = 1.0f;
    
    // 残影配置
    private static final int TRAIL_COUNT = 12; // 残影数量
    private static final float TRAIL_TICK_OFFSET = 1.0f; // 每个残影落后的时间（Tick）
    private static final float TRAIL_MAX_ALPHA = 0.6f; // 头部最大透明度
    private static final float TRAIL_MIN_SIZE = 0.05f; // 尾部最小尺寸
    private static final float TRAIL_MAX_SIZE = 0.15f; // 头部最大尺寸
    
    public PathAscensionBlockEntityRender(BlockEntityRendererProvider.Context context) {
    }
    
    @Override
    public void m_6922_(PathAscensionBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // The level from m_58904_() supplies both the time and the model lookup below, so nothing
        // can be placed without it.
        if (blockEntity.m_58904_() == null) return;
        
        final var entityRenderDispatcher = Minecraft.m_91087_().m_91291_();
        // Adding partialTick gives a fractional tick count, so items move smoothly between whole
        // ticks.
        float ticks = blockEntity.m_58904_().m_46467_() + partialTick;
        
        // ==========================================
        // 1. 回转物渲染 (轨道)
        // ==========================================
        for (int i = 0; i < 4; i++) {
            var stack = blockEntity.getItemHandler().getStackInSlot(i);
            if (stack.m_41619_()) continue;
            // Spaces the four slots a quarter turn apart, at 0, π/2, π and 3π/2 radians.
            float angleOffset = (float) (Math.PI / 2 * i);
            
            // 获取物品颜色 (用于拖尾)
            int color = stack.m_41791_().f_43022_.m_126665_() == null ? 0xFFFFFF : stack.m_41791_().f_43022_.m_126665_();
            // A null color falls back to 0xFFFFFF, which these shifts turn into r = g = b = 1.0.
            float r = ((color >> 16) & 0xFF) / 255f;
            float g = ((color >> 8) & 0xFF) / 255f;
            float b = (color & 0xFF) / 255f;

            // 渲染残影 (在实体之前渲染)
            VertexConsumer trailBuilder = bufferSource.m_6299_(ModRenderType.TRAIL_RENDER_TYPE);
            // Runs from the oldest copy (t = 12, 12 ticks behind) to the newest (t = 1). At t = 12
            // the ratio is 1, giving alpha 0 and size 0.05. At t = 6, alpha is 0.6·0.75 = 0.45 and
            // size 0.10. At t = 1, alpha is about 0.596 and size about 0.142.
            for (int t = TRAIL_COUNT; t > 0; t--) {
                float t_ratio = t / (float) TRAIL_COUNT;
                float alpha = TRAIL_MAX_ALPHA * (1.0f - t_ratio * t_ratio);
                float size = TRAIL_MIN_SIZE + (TRAIL_MAX_SIZE - TRAIL_MIN_SIZE) * (1.0f - t_ratio);
                
                float trailTicks = ticks - (t * TRAIL_TICK_OFFSET);
                // Each copy lags by t·0.05 radians on the same circle, so the whole tail spans 0.6
                // radians behind the item.
                float trailRad = trailTicks * ROTATION_SPEED + angleOffset;
                // The 0.5 offset centers the ring on the block center; with radius 1.5 it reaches
                // one block past each side.
                double trailX = 0.5 + Math.cos(trailRad) * RADIUS;
                double trailZ = 0.5 + Math.sin(trailRad) * RADIUS;
                double trailY = HEIGHT_OFFSET;
                
                renderTrailQuad(poseStack, trailBuilder, trailX, trailY, trailZ, size, r, g, b, alpha);
            }
            
            // 计算主实体位置
            float rad = ticks * ROTATION_SPEED + angleOffset;
            // Same angle formula as the trail with t = 0, so the item sits just ahead of its
            // newest copy.
            double x = 0.5 + Math.cos(rad) * RADIUS;
            double z = 0.5 + Math.sin(rad) * RADIUS;
            double y = HEIGHT_OFFSET;
            
            poseStack.m_85836_();
            poseStack.m_85837_(x, y, z);
            // Billboard: 永远面向玩家
            poseStack.m_252781_(Minecraft.m_91087_().m_91290_().m_253208_());
            // 翻转以适配正面/反面
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180f));
            poseStack.m_85841_(1.0f, 1.0f, 1.0f);
            var bakedModel = entityRenderDispatcher.m_174264_(stack, blockEntity.m_58904_(), null, 0);
            // Items are drawn with the fixed light value 15728880, not the packedLight argument.
            entityRenderDispatcher.m_115143_(stack, ItemDisplayContext.GROUND, false, poseStack, bufferSource, 15728880, OverlayTexture.f_118083_, bakedModel);
            poseStack.m_85849_();
        }
        
        // ==========================================
        // 2. 结果展示渲染 (顶部悬停)
        // ==========================================
        var stack = blockEntity.getItemHandler().getStackInSlot(4);
        // Slot 4 is drawn whether or not slots 0 to 3 hold anything.
        if (!stack.m_41619_()) {
            // 计算浮动偏移
            float yOffset = (float) Math.sin(ticks * OUTPUT_FLOAT_SPEED) * OUTPUT_FLOAT_AMPLITUDE;
            // 计算旋转
            float angle = ticks * OUTPUT_ROTATION_SPEED;
            
            poseStack.m_85836_();
            // 我们在 1.0 以上悬停。
            poseStack.m_85837_(0.5, OUTPUT_BASE_HEIGHT + yOffset, 0.5);
            
            // The spin is ticks times 0.08. The 15 tilt is applied after the spin, so it turns
            // along with the item.
            poseStack.m_252781_(Axis.f_252436_.m_252961_(angle));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(15)); // 轻微俯仰
            
            poseStack.m_85841_(1.0f, 1.0f, 1.0f);
            var bakedModel = entityRenderDispatcher.m_174264_(stack, blockEntity.m_58904_(), null, 0);
            entityRenderDispatcher.m_115143_(stack, ItemDisplayContext.GROUND, false, poseStack, bufferSource, 15728880, OverlayTexture.f_118083_, bakedModel);
            poseStack.m_85849_();
        }
    }
    
    /**
     * Draws a square of side 2·size centered on (x, y, z) as two triangles sharing the diagonal
     * from (-size, -size) to (size, size). At size 0.15 the square is 0.3 blocks across. The
     * m_85836_/m_85849_ pair keeps each quad's transforms from building on the next call.
     */
    private void renderTrailQuad(PoseStack poseStack, VertexConsumer consumer, double x, double y, double z, float size, float r, float g, float b, float alpha) {
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        poseStack.m_252781_(Minecraft.m_91087_().m_91290_().m_253208_());
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180f)); // 与物品朝向保持一致
        
        // The matrix is read after both rotations, so the corners below land in the camera-facing
        // plane.
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        
        // 绘制一个简单的 Quad (两个三角形，仅写入位置与颜色)
        consumer.m_252986_(matrix, -size, size, 0).m_85950_(r, g, b, alpha).m_5752_();
        consumer.m_252986_(matrix, -size, -size, 0).m_85950_(r, g, b, alpha).m_5752_();
        consumer.m_252986_(matrix, size, size, 0).m_85950_(r, g, b, alpha).m_5752_();
        consumer.m_252986_(matrix, size, size, 0).m_85950_(r, g, b, alpha).m_5752_();
        consumer.m_252986_(matrix, -size, -size, 0).m_85950_(r, g, b, alpha).m_5752_();
        consumer.m_252986_(matrix, size, -size, 0).m_85950_(r, g, b, alpha).m_5752_();
        
        poseStack.m_85849_();
    }
}
