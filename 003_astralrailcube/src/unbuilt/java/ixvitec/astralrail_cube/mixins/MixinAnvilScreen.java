/*
 * Replaces the anvil screen's labels while a PathTransmuterRecipe matches the two menu slots. It
 * reads slots 0 and 1 of f_97732_, looks up a recipe through the client level f_96541_.f_91073_,
 * and draws the cost text. If nothing matches, the vanilla renderLabels runs unchanged.
 */
package ixvitec.astralrail_cube.mixins;

import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.client.gui.screens.inventory.ItemCombinerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ixvitec.astralrail_cube.common.recipe.PathTransmuterRecipe;
import ixvitec.astralrail_cube.register.ACRecipeTypes;

@Mixin(AnvilScreen.class)
public abstract class MixinAnvilScreen extends ItemCombinerScreen<AnvilMenu> {
    public MixinAnvilScreen(AnvilMenu menu, Inventory inventory, Component component, ResourceLocation texture) {
        super(menu, inventory, component, texture);
    }

    @Inject(method = "renderLabels", at = @At("HEAD"), cancellable = true)
    private void onRenderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY, CallbackInfo ci) {
        // Both slots must pass m_6657_; if either fails, the vanilla labels are drawn.
        if (this.f_97732_.m_38853_(0).m_6657_() && this.f_97732_.m_38853_(1).m_6657_()) {
            ItemStack left = this.f_97732_.m_38853_(0).m_7993_();
            ItemStack center = this.f_97732_.m_38853_(1).m_7993_();

            SimpleContainer simpleContainer = new SimpleContainer(2);
            simpleContainer.m_6836_(0, left);
            simpleContainer.m_6836_(1, center);

            Optional<PathTransmuterRecipe> optional = this.f_96541_.f_91073_.m_7465_()
                    .m_44015_(ACRecipeTypes.PATH_TRANSMUTER.get(), simpleContainer, this.f_96541_.f_91073_);

            if (optional.isPresent()) {
                // The cost comes from the menu's m_39028_, which is the value set by the menu
                // mixin's createResult.
                int cost = ((AnvilMenu)(Object)this.f_97732_).m_39028_();

                if (cost > 0) {
                    // The first colour is used when the player can pay. The second is used when
                    // f_36078_ is below the cost and m_7500_ is false.
                    int color = 8453920;

                    if (this.f_96541_.f_91074_.f_36078_ < cost && !this.f_96541_.f_91074_.m_7500_()) {
                        color = 16736352;
                    }

                    // The translated label receives the cost as its argument, and the number is
                    // then also drawn as separate text beside it.
                    Component component = Component.m_237110_("container.astralrail_cube.transmute_cost", new Object[]{cost});
                    int labelX = 60;

                    guiGraphics.m_280430_(this.f_96547_, component, labelX, 30, color);
                    String levelText = String.valueOf(cost);
                    // The number's x position is labelX plus the label width plus 4. For example,
                    // a label 50 wide puts the number at x 114, at the same y of 30.
                    guiGraphics.m_280488_(this.f_96547_, levelText, labelX + this.f_96547_.m_92852_(component) + 4, 30, color);
                }

                // The cancel runs whenever a recipe matches, even when the cost is 0 or below. In
                // that case no label is drawn at all.
                ci.cancel();
            }
        }
    }
}
