/*
 * Changes how the creative inventory screen handles tabs that ScreenUtil.isACTab accepts. When
 * renderLabels reaches its showTitle check for the tab held in f_98507_, the title is drawn
 * through ModFont as StringUtil.rainbow text, and the rest of that method is cancelled. When
 * checkTabHovering runs for such a tab and m_6774_ returns true, astralrail_cube$renderFont draws
 * its own bordered tooltip, and the method returns true at once. Every other tab falls through to
 * the original code.
 */
package ixvitec.astralrail_cube.mixins;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ixvitec.astralrail_cube.client.ModFont;
import ixvitec.astralrail_cube.client.ScreenUtil;
import ixvitec.astralrail_cube.util.jave.StringUtil;

@Mixin(CreativeModeInventoryScreen.class)
public abstract class MixinCreativeModeInventoryScreen
        extends EffectRenderingInventoryScreen<CreativeModeInventoryScreen.ItemPickerMenu> {

    /**
     * Exists only to satisfy the superclass constructor so that the mixin class compiles.
     */
    public MixinCreativeModeInventoryScreen(CreativeModeInventoryScreen.ItemPickerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    /**
     * Shadow of the target's static field; onShowLabels reads it as the tab whose title is being
     * drawn.
     */
    @Shadow
    private static CreativeModeTab f_98507_;

    /**
     * This and the next shadowed method give the tab origin that onCheckHovering shifts by 3
     * before calling m_6774_.
     */
    @Shadow
    protected abstract int m_258094_(CreativeModeTab pGroup);

    @Shadow
    protected abstract int m_257995_(CreativeModeTab pGroup);


    /**
     * The hook sits just before the showTitle call, so whatever renderLabels does earlier still
     * runs, and cancelling skips the vanilla title and everything after it.
     */
    @Inject(method = "renderLabels", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/CreativeModeTab;showTitle()Z"), cancellable = true)
    private void onShowLabels(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, CallbackInfo ci) {
        if (ScreenUtil.isACTab(f_98507_)) {
            // Blending is turned off before m_280614_ gets the rainbow title at (8, 6) in the
            // tab's label colour.
            RenderSystem.disableBlend();
            pGuiGraphics.m_280614_(ModFont.INSTANCE, StringUtil.rainbow(f_98507_.m_40786_()), 8, 6, f_98507_.getLabelColor(), true);
            ci.cancel();
        }
    }

    @Inject(method = "checkTabHovering", at = @At("HEAD"), cancellable = true)
    private void onCheckHovering(GuiGraphics pGuiGraphics, CreativeModeTab pGroup, int pMouseX, int pMouseY, CallbackInfoReturnable<Boolean> cir) {
        // Both positions are computed for every tab, although only accepted tabs use them.
        int i = m_258094_(pGroup);
        int j = m_257995_(pGroup);
        if (ScreenUtil.isACTab(pGroup)) {
            // m_6774_ receives the origin shifted by 3 on each axis, followed by 21 and 27; for i
            // = 10 and j = 20 it gets 13, 23, 21, 27.
            if (this.m_6774_(i + 3, j + 3, 21, 27, pMouseX, pMouseY)) {
                astralrail_cube$renderFont(pGuiGraphics, pMouseX, pMouseY, pGroup.m_40786_());
                // Setting the return value cancels the remainder of checkTabHovering, so none of
                // its original body runs for this tab.
                cir.setReturnValue(true);
            }
        }
    }

    @Unique
    public void astralrail_cube$renderFont(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, Component pComponent) {
        pGuiGraphics.m_280168_().m_85836_();
        pGuiGraphics.m_280168_().m_252880_(0.0F, 0.0F, 600.0F);
        int backgroundColor = -7876885;
        int borderColor = -16711681;
        // Width is the text width plus 10, which leaves 5 pixels on each side to match the text
        // offset of tooltipX + 5.
        int width = this.f_96547_.m_92895_(pComponent.getString()) + 10;
        // Height is f_92710_ plus 6, and the text is placed 3 below the top.
        int height = this.f_96547_.f_92710_ + 6;
        int tooltipX = pMouseX + 6;
        // With pMouseY 10 and height 15, tooltipY is 10 - 6 - 15 = -11, so the check below moves
        // it to 16.
        int tooltipY = pMouseY - 6 - height;
        // Show the tooltip below the cursor when it would go off the top of the screen
        if (tooltipY < 0) {
            tooltipY = pMouseY + 6;
        }

        // The full box is filled first, and the top, bottom, left and right strips are drawn over
        // it, each 2 pixels thick.
        pGuiGraphics.m_285944_(RenderType.m_285907_(), tooltipX, tooltipY, tooltipX + width, tooltipY + height, backgroundColor);
        pGuiGraphics.m_285944_(RenderType.m_285907_(), tooltipX, tooltipY, tooltipX + width, tooltipY + 2, borderColor);
        pGuiGraphics.m_285944_(RenderType.m_285907_(), tooltipX, tooltipY + height - 2, tooltipX + width, tooltipY + height, borderColor);
        pGuiGraphics.m_285944_(RenderType.m_285907_(), tooltipX, tooltipY, tooltipX + 2, tooltipY + height, borderColor);
        pGuiGraphics.m_285944_(RenderType.m_285907_(), tooltipX + width - 2, tooltipY, tooltipX + width, tooltipY + height, borderColor);

        // Text starts 5 right and 3 down from the box corner, inside the border, in colour -1,
        // using the matrix taken after the z shift.
        this.f_96547_.m_272077_(StringUtil.rainbow(pComponent), tooltipX + 5, tooltipY + 3, -1, true,
                pGuiGraphics.m_280168_().m_85850_().m_252922_(),
                pGuiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, 15728864);
        pGuiGraphics.m_280168_().m_85849_();
    }
}
