/*
 * Stops the client from opening the death screen while PreservationBaseArmor.isAllArmorHas
 * approves the local player, found in the shadowed f_91074_. Every other screen, and the death
 * screen otherwise, opens as normal.
 */
package ixvitec.astralrail_cube.mixins;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ixvitec.astralrail_cube.common.items.armor.PreservationBaseArmor;

@Mixin(Minecraft.class)
public class MixinMinecraft {
    @Shadow @Nullable public LocalPlayer f_91074_;

    @Inject(method = "setScreen", at = @At("HEAD"), cancellable = true)
    private void setScreen(Screen screen, CallbackInfo ci){
        // The armor check is made on every setScreen call before the instanceof test. Cancelling
        // at the head leaves the current screen in place.
        if (PreservationBaseArmor.isAllArmorHas(f_91074_) && screen instanceof DeathScreen){
            ci.cancel();
        }
    }
}
