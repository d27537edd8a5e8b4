/*
 * Replaces the anvil screen's label rendering when both input slots hold items that match a
 * PATH_TRANSMUTER recipe in the client level. The lookup rebuilds the same two-slot container that
 * the anvil menu mixin uses, and the shown cost comes from the menu's m_39028_(). A match always
 * cancels the vanilla labels but draws a cost line only when the cost is above zero. Without a
 * match, or with an empty slot, vanilla rendering runs.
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
import ixvitec.astralrail_cube.common.register.ACRecipeTypes;

@Mixin(AnvilScreen.class)
public abstract class MixinAnvilScreen extends ItemCombinerScreen<AnvilMenu>{
	public MixinAnvilScreen(AnvilMenu p_98901_,Inventory p_98902_,Component p_98903_,ResourceLocation p_98904_) {
		super(p_98901_,p_98902_,p_98903_,p_98904_);
	}

	// Draws the transmute cost instead of the vanilla repair cost label
	@Inject(method = "renderLabels",at = @At("HEAD"),cancellable = true)
	private void onRenderLabels(GuiGraphics guiGraphics,int mouseX,int mouseY,CallbackInfo ci) {
		// Both slots must report m_6657_() true before their stacks are read.
		if(this.f_97732_.m_38853_(0).m_6657_() && this.f_97732_.m_38853_(1).m_6657_()) {
			ItemStack leftStack = this.f_97732_.m_38853_(0).m_7993_();
			ItemStack rightStack = this.f_97732_.m_38853_(1).m_7993_();
			SimpleContainer tempContainer = new SimpleContainer(2);
			tempContainer.m_6836_(0,leftStack);
			tempContainer.m_6836_(1,rightStack);
			Optional<PathTransmuterRecipe> recipeOpt = this.f_96541_.f_91073_.m_7465_().m_44015_(ACRecipeTypes.PATH_TRANSMUTER.get(), tempContainer, this.f_96541_.f_91073_);
			if(recipeOpt.isPresent()) {
				int displayCost = this.f_97732_.m_39028_();
				if(displayCost > 0) {
					// The color switches to 16736352 only when the local player's f_36078_ is
					// below the cost and m_7500_() is false.
					int color = 8453920;
					if(this.f_96541_.f_91074_.f_36078_ < displayCost && !this.f_96541_.f_91074_.m_7500_()) {
						color = 16736352;
					}
					Component costComponent = Component.m_237110_("container.astralrail_cube.transmute_cost", new Object[]{
						displayCost
					});
					// The translated label is drawn at x 60, y 30, then the bare number is drawn
					// after it with a 4-pixel gap. For example, a label 50 pixels wide puts the
					// number at x 114.
					guiGraphics.m_280430_(this.f_96547_,costComponent,60,30,color);
					int componentWidth = this.f_96547_.m_92852_(costComponent);
					String levelText = String.valueOf(displayCost);
					int startX = 60 + componentWidth + 4;
					guiGraphics.m_280488_(this.f_96547_,levelText,startX,30,color);
				}
				// The cancel also happens at cost 0, so a zero-cost match shows no label at all.
				ci.cancel();
			}
		}
	}
}
