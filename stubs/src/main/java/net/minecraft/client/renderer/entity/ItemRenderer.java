// Stand-in for Minecraft's net.minecraft.client.renderer.entity.ItemRenderer (not the real game): item models by item; drawing records nothing but goes through the consumer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    private final Minecraft minecraft;
    private final Map<Item, BakedModel> models = new HashMap<>();
    private BakedModel missingModel;

    public ItemRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Sets the baked model used for an item (what model baking does). */
    public void setModel(Item item, BakedModel model) { models.put(item, model); }
    public void setMissingModel(BakedModel model) { this.missingModel = model; }

    /**
     * The level is ignored, and a null from the overrides is passed on; the game falls back to the
     * missing model.
     */
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        BakedModel model = models.getOrDefault(stack.m_41720_(), missingModel);
        return model == null ? null : model.m_7343_().m_173464_(model, stack, null, entity, seed);
    }

    /**
     * The display context and hand are ignored, so no display transform is applied to the pose
     * stack, unlike the game.
     */
    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer,
                          int light, int overlay, BakedModel model) {
        if (stack.m_41619_() || model == null) return;
        poseStack.m_85836_();
        for (BakedModel pass : model.getRenderPasses(stack, true)) {
            for (RenderType type : pass.getRenderTypes(stack, true)) {
                m_115189_(pass, stack, light, overlay, poseStack, buffer.m_6299_(type));
            }
        }
        poseStack.m_85849_();
    }

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer,
                          Level level, int seed) {
        m_115143_(stack, context, false, poseStack, buffer, light, overlay, m_174264_(stack, level, null, seed));
    }

    /**
     * Quads are always drawn white, with no item colour tint, unlike the game.
     */
    public void m_115189_(BakedModel model, ItemStack stack, int light, int overlay, PoseStack poseStack, VertexConsumer consumer) {
        RandomSource random = RandomSource.m_216327_();
        for (Direction direction : Direction.values()) {
            random.m_188584_(42L);
            for (BakedQuad quad : model.m_213637_(null, direction, random)) {
                consumer.m_85987_(poseStack.m_85850_(), quad, 1f, 1f, 1f, light, overlay);
            }
        }
        random.m_188584_(42L);
        for (BakedQuad quad : model.m_213637_(null, null, random)) {
            consumer.m_85987_(poseStack.m_85850_(), quad, 1f, 1f, 1f, light, overlay);
        }
    }

    public static boolean m_285827_(ItemStack stack) {
        return false;
    }

    public static VertexConsumer m_115207_(MultiBufferSource buffer, RenderType type, PoseStack.Pose pose) {
        return buffer.m_6299_(type);
    }

    public static VertexConsumer m_115180_(MultiBufferSource buffer, RenderType type, PoseStack.Pose pose) {
        return buffer.m_6299_(type);
    }

    /**
     * The foil flag is ignored and no glint layer is added, unlike the game.
     */
    public static VertexConsumer m_115211_(MultiBufferSource buffer, RenderType type, boolean isItem, boolean foil) {
        return buffer.m_6299_(type);
    }

    public static VertexConsumer m_115222_(MultiBufferSource buffer, RenderType type, boolean noEntity, boolean foil) {
        return buffer.m_6299_(type);
    }
}
