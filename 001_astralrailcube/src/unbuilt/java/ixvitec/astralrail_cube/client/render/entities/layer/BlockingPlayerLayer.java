/*
 * Client-only render layer for players. It redraws the player with its own separately built
 * PlayerModel, using a render type whose texture offsets move over time, and tints it half grey at
 * full alpha. On each call the layer runs m_6839_ on its model and passes that model to the
 * parent's m_102624_. It then builds the buffer, poses the model with m_6973_ and draws it.
 */
package ixvitec.astralrail_cube.client.render.entities.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import ixvitec.astralrail_cube.Static;

@OnlyIn(Dist.CLIENT)
public class BlockingPlayerLayer extends RenderLayer<Player, PlayerModel<Player>> {
    private final PlayerModel<Player> model;
    public BlockingPlayerLayer(RenderLayerParent<Player, PlayerModel<Player>> renderer, EntityModelSet modelSet) {
        super(renderer);
        // A new model object separate from the parent renderer's, so posing it here leaves the
        // parent's own model as it was.
        this.model = new PlayerModel<>(modelSet.m_171103_(ModelLayers.f_171162_), false);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Player player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

        // Tick count plus partial tick gives a time value that moves smoothly between ticks. For f
        // = 100.5 the second offset is 1.005 % 1 = 0.005.
        float f = player.f_19797_ + partialTicks;
        EntityModel<Player> entitymodel = this.model();
        entitymodel.m_6839_(player, limbSwing, limbSwingAmount, partialTicks);
        this.m_117386_().m_102624_(entitymodel);
        // Java's % keeps the sign of xOffset, which spans -3..3, so the first offset falls in (-1,
        // 1) rather than [0, 1).
        VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_110436_(this.getTextureLocation(), this.xOffset(f) % 1.0F, f * 0.01F % 1.0F));
        entitymodel.m_6973_(player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // RGB 0.5 each darkens the texture to half brightness, and alpha 1 keeps it opaque.
        entitymodel.m_7695_(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_,0.5F,0.5F,0.5F,1);

    }
    protected float xOffset(float ticks) {
        return Mth.m_14089_(ticks * 0.02F) * 3.0F;
    }
    protected ResourceLocation getTextureLocation() {
        return Static.getModLocation("");
    }
    /**
     * m_6494_ reads the model through this method, so a subclass that overrides it changes what
     * gets drawn.
     */
    public EntityModel<Player> model() {
        return this.model;
    }
}
