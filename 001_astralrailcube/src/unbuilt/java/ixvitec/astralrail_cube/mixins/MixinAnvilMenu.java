/*
 * Routes anvil inputs through the mod's PATH_TRANSMUTER recipe type. Each injection copies the two
 * input slots into a two-slot SimpleContainer and asks the level's recipe manager for a match, so
 * createResult, onTake and mayPickup agree on when the custom path applies. On a match,
 * createResult writes the recipe output and its repair cost. onTake shrinks both inputs and passes
 * the recipe's experience value to m_6756_, and mayPickup allows taking the result. Without a
 * match, vanilla behavior proceeds.
 */
package ixvitec.astralrail_cube.mixins;

import java.util.Optional;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ixvitec.astralrail_cube.common.recipe.PathTransmuterRecipe;
import ixvitec.astralrail_cube.common.register.ACRecipeTypes;

@Mixin(AnvilMenu.class)
public abstract class MixinAnvilMenu extends ItemCombinerMenu {
	/**
	 * This DataSlot is shared with the vanilla menu. createResult writes the recipe's repair cost
	 * into it, and onMayPickup compares the player's f_36078_ against it.
	 */
	@Shadow @Final
	private DataSlot f_39002_;

	/**
	 * Shadowed counter that is set to 1 whenever a transmute result is produced.
	 */
	@Shadow
	public int f_39000_;

	public MixinAnvilMenu(@Nullable MenuType<?>p_39773_,int p_39774_,Inventory p_39775_,ContainerLevelAccess p_39776_) {
		super(p_39773_,p_39774_,p_39775_,p_39776_);
	}

	// Replaces the anvil result with a path transmuter recipe output when one matches
	@Inject(method = "createResult",at = @At("HEAD"),cancellable = true)
	private void creative(CallbackInfo ci) {
		ItemStack leftStack = this.f_39769_.m_8020_(0);
		ItemStack rightStack = this.f_39769_.m_8020_(1);
		// If either stack reports m_41619_() true, vanilla createResult runs unchanged.
		if(!leftStack.m_41619_() && !rightStack.m_41619_()) {
			SimpleContainer tempContainer = new SimpleContainer(2);
			tempContainer.m_6836_(0,leftStack);
			tempContainer.m_6836_(1,rightStack);
			Level level = this.f_39771_.m_9236_();
			// Any match takes priority over the vanilla result, because the injection cancels
			// before the vanilla body runs.
			Optional<PathTransmuterRecipe> recipeOpt = level.m_7465_().m_44015_(ACRecipeTypes.PATH_TRANSMUTER.get(), tempContainer, level);
			if(recipeOpt.isPresent()) {
				PathTransmuterRecipe recipe = recipeOpt.get();
				ItemStack result = recipe.m_5874_(tempContainer,level.m_9598_());
				this.f_39768_.m_6836_(0,result);
				this.f_39002_.m_6422_(recipe.getRepairCost());
				this.f_39000_=1;
				this.m_38946_();
				// Cancelling only after the output, cost and counter are set means the vanilla
				// body never overwrites them.
				ci.cancel();
			}
		}
	}

	@Inject(method = "onTake",at = @At("HEAD"),cancellable = true)
	private void onTake(Player player,ItemStack stack,CallbackInfo ci) {
		ItemStack leftInput = this.f_39769_.m_8020_(0);
		ItemStack rightInput = this.f_39769_.m_8020_(1);
		// Unlike createResult, onTake builds the container without checking for empty inputs, so
		// the recipe lookup alone decides.
		SimpleContainer container = new SimpleContainer(2);
		container.m_6836_(0,leftInput);
		container.m_6836_(1,rightInput);
		Level level = player.m_9236_();
		Optional<PathTransmuterRecipe> recipeOpt = level.m_7465_().m_44015_(ACRecipeTypes.PATH_TRANSMUTER.get(), container, level);
		if(recipeOpt.isPresent()) {
    		PathTransmuterRecipe recipe = recipeOpt.get();
    		// Shrinks each input by one, and the same stacks are written back into slots 0 and 1
    		// below.
    		leftInput.m_41774_(1);
    		rightInput.m_41774_(1);
    		int xpCost = recipe.getExperience();
    		// A value of zero or less skips the m_6756_ call.
    		if(xpCost > 0) {
    			player.m_6756_(xpCost);
    		}
    		this.f_39768_.m_6836_(0,ItemStack.f_41583_);
    		this.f_39769_.m_6836_(0,leftInput);
    		this.f_39769_.m_6836_(1,rightInput);
    		// Fires level event 1030 at the menu's position through f_39770_.
    		this.f_39770_.m_39292_((world,pos) -> world.m_46796_(1030,pos,0));
    		// Cancelling skips the whole vanilla onTake body for matched recipes.
    		ci.cancel();
		}
	}

	@Inject(method = "mayPickup",at = @At("RETURN"),cancellable = true)
	private void onMayPickup(Player player,boolean hasStack,CallbackInfoReturnable<Boolean> cir) {
		// Overrides only a false vanilla answer, and only when m_7500_() is true or f_36078_ is at
		// least the cost in f_39002_. For example, a cost of 5 with f_36078_ at 3 keeps false.
		if(!cir.getReturnValue() && (player.m_7500_() || player.f_36078_ >= this.f_39002_.m_6501_())) {
    		ItemStack leftInput = this.f_39769_.m_8020_(0);
    		ItemStack rightInput = this.f_39769_.m_8020_(1);
    		if(!leftInput.m_41619_() && !rightInput.m_41619_()) {
    		    SimpleContainer container = new SimpleContainer(2);
    		    container.m_6836_(0,leftInput);
    		    container.m_6836_(1,rightInput);
    		    Optional<PathTransmuterRecipe> recipeOpt = player.m_9236_().m_7465_().m_44015_(ACRecipeTypes.PATH_TRANSMUTER.get(), container, player.m_9236_());
    		    if(recipeOpt.isPresent()) {
    		    	// Only a true result is ever forced; without a match the vanilla false stays.
    		    	cir.setReturnValue(true);
    		    }
    		}
		}
	}
}
