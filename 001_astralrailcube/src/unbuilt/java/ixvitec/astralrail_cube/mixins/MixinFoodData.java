/*
 * Pins food level and saturation at 20 for a player that PreservationBaseArmor.isAllArmorHas
 * accepts. tick records its player in ac$player, and both getters read that field, so before the
 * first tick they pass null to isAllArmorHas.
 */
package ixvitec.astralrail_cube.mixins;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ixvitec.astralrail_cube.common.items.armor.PreservationBaseArmor;

@Mixin(FoodData.class)
public class MixinFoodData {
    /**
     * Written only by onTick; this is the sole link from the food data to its player here.
     */
    @Unique
    private Player ac$player;

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(Player pPlayer, CallbackInfo ci) {
        ac$player = pPlayer;
    }

    @Inject(method = "getFoodLevel", at = @At("HEAD"), cancellable = true)
    private void getFoodLevel(CallbackInfoReturnable<Integer> cir) {
        // Only when the check passes is 20 returned; otherwise the vanilla value stands.
        if (PreservationBaseArmor.isAllArmorHas(ac$player)) {
            cir.setReturnValue(20);
        }
    }

    @Inject(method = "getSaturationLevel", at = @At("HEAD"), cancellable = true)
    private void getSaturationLevel(CallbackInfoReturnable<Float> cir) {
        if (PreservationBaseArmor.isAllArmorHas(ac$player)) {
            cir.setReturnValue(20f);
        }
    }
}
