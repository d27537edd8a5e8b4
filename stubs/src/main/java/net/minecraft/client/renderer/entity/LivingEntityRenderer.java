// Stand-in for Minecraft's net.minecraft.client.renderer.entity.LivingEntityRenderer (not the real game): model plus layers; render poses the model and runs every layer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    public List<RenderLayer<T, M>> layers() {
        return f_115291_;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        float ageInTicks = entity.f_19797_ + partialTicks;
        m_7546_(entity, poseStack, partialTicks);
        f_115290_.m_6839_(entity, 0f, 0f, partialTicks);
        // Limb swing, swing amount and head yaw are always zero, and no body rotation or model
        // flip is applied; the game derives these from the entity's motion and head turn.
        f_115290_.m_6973_(entity, 0f, 0f, ageInTicks, 0f, entity.m_146909_());
        {
            var texture = m_5478_(entity);
            if (texture != null) {
                var consumer = buffer.m_6299_(f_115290_.m_103119_(texture));
                f_115290_.m_7695_(poseStack, consumer, packedLight, m_115338_(entity, m_6931_(entity, partialTicks)), 1f, 1f, 1f, 1f);
            }
        }
        for (RenderLayer<T, M> layer : f_115291_) {
            layer.m_6494_(poseStack, buffer, packedLight, entity, 0f, 0f, partialTicks, ageInTicks, 0f, entity.m_146909_());
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }

    protected float m_6931_(T entity, float partialTicks) {
        return 0.0F;
    }

    public static int m_115338_(LivingEntity entity, float whiteOverlayProgress) {
        return OverlayTexture.m_118093_(OverlayTexture.m_118088_(whiteOverlayProgress), OverlayTexture.m_118096_(entity.f_20916_ > 0 || entity.f_20919_ > 0));
    }
}
