/*
 * Before ItemRenderer draws an item model, draws a fan from ACItemTooltip behind any item that
 * implements IACItem, but only in the FIXED display context. Every other context and item type is
 * left alone.
 */
package ixvitec.astralrail_cube.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ixvitec.astralrail_cube.api.item.IACItem;
import ixvitec.astralrail_cube.render.ACItemTooltip;

@Mixin(ItemRenderer.class)
public abstract class MixinItemRender {

    /**
     * At the head of render, so the fan is drawn before the model. Nothing is cancelled, and the
     * normal model rendering always follows.
     */
    @Inject(method = "render", at = @At("HEAD"))
    private void render(ItemStack stack, ItemDisplayContext pTransformType, boolean pLeftHand, PoseStack mStack, MultiBufferSource pBuffer, int pCombinedLight, int pCombinedOverlay, BakedModel modelIn, CallbackInfo ci){
        Item item = stack.m_41720_();
        if (item instanceof IACItem && pTransformType == ItemDisplayContext.FIXED){
            // The fan's pose changes sit between this call and the one after drawFan, so the item
            // model later drawn from the same stack is not shifted.
            mStack.m_85836_();
            ACItemTooltip.drawFan(mStack, 0.55F, 7, 20.0F);
            mStack.m_85849_();
        }
    }
}
