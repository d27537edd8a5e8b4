/*
 * Replaces the creative inventory's title and tab tooltip for any tab that ScreenUtil.isACTab
 * accepts, and leaves every other tab on the vanilla path. Both injections cancel the vanilla code
 * once they have drawn, so for such tabs only rainbow text from TextUtils.rainbow appears. The
 * tooltip path runs from onCheckHovering into astralrail_cube$renderFont, which draws a framed box
 * beside the cursor.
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
import ixvitec.astralrail_cube.util.TextUtils;

@Mixin(CreativeModeInventoryScreen.class)
public abstract class MixinCreativeModeInventoryScreen extends EffectRenderingInventoryScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    @Shadow private static CreativeModeTab f_98507_;

    public MixinCreativeModeInventoryScreen(CreativeModeInventoryScreen.ItemPickerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Shadow protected abstract int m_258094_(CreativeModeTab p_260167_);

    @Shadow protected abstract int m_257995_(CreativeModeTab p_259322_);

    /**
     * Injected just before renderLabels calls showTitle on the tab, so anything renderLabels drew
     * earlier stays on screen.
     */
    @Inject(method = "renderLabels", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/CreativeModeTab;showTitle()Z"), cancellable = true)
    private void onShowLabels(GuiGraphics p_282958_, int p_97876_, int p_97877_, CallbackInfo ci) {
        if (ScreenUtil.isACTab(f_98507_)){
            RenderSystem.disableBlend();
            // Drawn at (8, 6) with ModFont, in the tab's own label color and with the shadow flag
            // set.
            p_282958_.m_280614_(ModFont.INSTANCE, TextUtils.rainbow(f_98507_.m_40786_()), 8, 6, f_98507_.getLabelColor(), true);
            // Cancelling ends renderLabels here, so the vanilla title is not drawn over the
            // rainbow one.
            ci.cancel();
        }
    }

    /**
     * Runs before any vanilla hover test. If it sets a return value, the vanilla method does not
     * run; if it does not, the vanilla check runs as usual.
     */
    @Inject(method = "checkTabHovering", at = @At("HEAD"), cancellable = true)
    private void onCheckHovering(GuiGraphics p_282680_, CreativeModeTab p_98686_, int p_98687_, int p_98688_, CallbackInfoReturnable<Boolean> cir) {
        int i = this.m_258094_(p_98686_);
        int j = this.m_257995_(p_98686_);
        // The area given to m_6774_ is offset by 3 from (i, j) and sized 21 by 27, and it is
        // tested against the two mouse coordinates.
        if (ScreenUtil.isACTab(p_98686_) && this.m_6774_(i + 3, j + 3, 21, 27, p_98687_, p_98688_)) {
            astralrail_cube$renderFont(p_282680_, p_98687_, p_98688_, p_98686_.m_40786_());
            cir.setReturnValue(true);
        }
    }

    @Unique
    public void astralrail_cube$renderFont( GuiGraphics guiGraphics, int pX, int pY, Component text) {
        // The z translation on the next line sits between this call and the final call on the same
        // stack, so it does not carry over into later drawing.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(0.0F, 0.0F, 600.0F); //抬高 z 值，让提示框画在最上层
        int backgroundColor = 0xff87ceeb;
        int borderColor = 0xff00ffff;

        // The extra 10 in width gives 5 px on each side of the text, which starts at textX + 5.
        // The extra 6 in height leaves 3 px above the text, which starts at textY + 3.
        int width = f_96547_.m_92895_(text.getString()) + 10;
        int height = f_96547_.f_92710_ + 6;
        int textX = pX + 6;
        int textY = pY - 6 - height;
        // Example: with pY = 10 and height = 15, textY = 10 - 6 - 15 = -11, so the box moves to
        // 16, below the cursor.
        if (textY < 0) {
            textY = pY + 6;
        }

        // The background is filled first, then four 2 px strips (top, bottom, left, right) are
        // drawn over its edges, so the border lies inside the box.
        guiGraphics.m_285944_(RenderType.m_285907_(), textX, textY, textX + width, textY + height, backgroundColor);
        guiGraphics.m_285944_(RenderType.m_285907_(), textX, textY, textX + width, textY + 2, borderColor);
        guiGraphics.m_285944_(RenderType.m_285907_(), textX, textY + height - 2, textX + width, textY + height, borderColor);
        guiGraphics.m_285944_(RenderType.m_285907_(), textX, textY, textX + 2, textY + height, borderColor);
        guiGraphics.m_285944_(RenderType.m_285907_(), textX + width - 2, textY, textX + width, textY + height, borderColor);
        //这里是绘制文字
        f_96547_.m_272077_(TextUtils.rainbow(text), textX + 5, textY + 3, -1, true, guiGraphics.m_280168_().m_85850_().m_252922_(), guiGraphics.m_280091_(), Font.DisplayMode.NORMAL, 0, 15728864);
        guiGraphics.m_280168_().m_85849_();
    }
}
