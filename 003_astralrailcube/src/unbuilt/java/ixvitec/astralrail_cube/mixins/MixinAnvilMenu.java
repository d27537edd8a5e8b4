/*
 * Adds PathTransmuterRecipe handling to the anvil menu. createResult, onTake and mayPickup each
 * copy the two input slots of f_39769_ into a two-slot SimpleContainer and look up a recipe of
 * type ACRecipeTypes.PATH_TRANSMUTER. When a recipe matches, createResult fills the result and the
 * cost, onTake consumes the inputs and awards experience, and mayPickup lets the player take the
 * result. If no recipe matches, the vanilla anvil logic runs unchanged.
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
import ixvitec.astralrail_cube.register.ACRecipeTypes;

@Mixin(AnvilMenu.class)
public abstract class MixinAnvilMenu extends ItemCombinerMenu {

    /**
     * f_39002_ holds the cost that createResult sets and onMayPickup compares against the player's
     * f_36078_. f_39000_ is set to 1 whenever a recipe result is produced.
     */
    @Shadow @Final private DataSlot f_39002_;
    @Shadow public int f_39000_;

    public MixinAnvilMenu(@Nullable MenuType<?> pMenuType, int pContainerId, Inventory playerInventory, ContainerLevelAccess pAccess) {
        super(pMenuType, pContainerId, playerInventory, pAccess);
    }

    @Inject(method = "createResult", at = @At("HEAD"), cancellable = true)
    private void creative(CallbackInfo ci){
        ItemStack itemLeft = f_39769_.m_8020_(0);
        ItemStack itemRight = f_39769_.m_8020_(1);
        // If m_41619_ is true for either input, nothing is changed and vanilla createResult
        // proceeds.
        if(itemLeft.m_41619_() || itemRight.m_41619_()){
            return;
        }
        SimpleContainer container = new SimpleContainer(2);
        container.m_6836_(0, itemLeft);
        container.m_6836_(1, itemRight);
        Level level = f_39771_.m_9236_();
        // The match is made against the temporary container, so it uses the current input stacks
        // and not copies of them.
        Optional<PathTransmuterRecipe> optional = level.m_7465_().m_44015_(ACRecipeTypes.PATH_TRANSMUTER.get(), container, level);

        if (optional.isPresent()) {
            PathTransmuterRecipe recipe = optional.get();
            // The recipe result goes into slot 0 of f_39768_, and the vanilla result computation
            // is cancelled so it cannot overwrite it.
            ItemStack result = recipe.m_5874_(container, level.m_9598_());
            f_39768_.m_6836_(0, result);
            f_39002_.m_6422_(recipe.getRepairCost());
            f_39000_ = 1;
            this.m_38946_();
            ci.cancel();
        }
    }

    /**
     * Unlike createResult, this does not check the inputs with m_41619_ first and relies on the
     * recipe lookup alone.
     */
    @Inject(method = "onTake",at = @At("HEAD"),cancellable = true)
    private void onTake(Player pPlayer, ItemStack pItemStack, CallbackInfo ci){
        ItemStack itemLeft = f_39769_.m_8020_(0);
        ItemStack itemRight = f_39769_.m_8020_(1);
        SimpleContainer container = new SimpleContainer(2);
        container.m_6836_(0, itemLeft);
        container.m_6836_(1, itemRight);
        Level level = pPlayer.m_9236_();
        Optional<PathTransmuterRecipe> optional = level.m_7465_().m_44015_(ACRecipeTypes.PATH_TRANSMUTER.get(), container, level);

        if (optional.isPresent()) {
            PathTransmuterRecipe recipe = optional.get();
            // Each input is reduced by exactly one, whatever the recipe is. For example, a left
            // stack of 3 becomes 2.
            itemLeft.m_41774_(1);
            itemRight.m_41774_(1);
            var exp = recipe.getExperience();
            // Experience is passed to m_6756_ only when it is positive, so zero or negative recipe
            // values award nothing.
            if (exp > 0) {
                pPlayer.m_6756_(exp);
            }
            // The result slot is cleared, and the reduced stacks are written back into input slots
            // 0 and 1 so that the container holds the updated stacks.
            f_39768_.m_6836_(0, ItemStack.f_41583_);
            f_39769_.m_6836_(0, itemLeft);
            f_39769_.m_6836_(1, itemRight);
            // Fires level event 1030 at the access position, then cancels vanilla onTake so that
            // its own input and cost handling does not run.
            f_39770_.m_39292_((level1, pos) -> {
                level1.m_46796_(1030, pos, 0);
            });
            ci.cancel();
        }
    }

    @Inject(method = "mayPickup", at = @At("RETURN"), cancellable = true)
    private void onMayPickup(Player player, boolean hasStack, CallbackInfoReturnable<Boolean> cir) {
        // Runs after vanilla and can only turn false into true. It acts when the player passes
        // m_7500_ or has f_36078_ at least equal to the cost in f_39002_.
        if (!cir.getReturnValue() && (player.m_7500_() || player.f_36078_ >= f_39002_.m_6501_())) {
            ItemStack itemLeft = f_39769_.m_8020_(0);
            ItemStack itemRight = f_39769_.m_8020_(1);

            if (!(itemLeft.m_41619_() || itemRight.m_41619_())) {
                SimpleContainer container = new SimpleContainer(2);
                container.m_6836_(0, itemLeft);
                container.m_6836_(1, itemRight);
                Optional<PathTransmuterRecipe> optional = player.m_9236_().m_7465_()
                        .m_44015_(ACRecipeTypes.PATH_TRANSMUTER.get(), container, player.m_9236_());

                if (optional.isPresent()) {
                    // Pickup is allowed only when both inputs pass the m_41619_ check and a
                    // transmuter recipe matches them.
                    cir.setReturnValue(true);
                }
            }
        }
    }

}
