/*
 * Stops the client from opening a death screen while the local player passes
 * PreservationBaseArmor.isAllArmorHas, alongside the shouldShowDeathScreen hook on the player.
 */
package ixvitec.astralrail_cube.mixins;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ixvitec.astralrail_cube.common.items.armor.PreservationBaseArmor;

@Mixin(targets = "net.minecraft.client.Minecraft")
public class MixinMinecraft {
    /**
     * Annotated nullable; its value is handed straight to isAllArmorHas.
     */
    @Shadow
    @Nullable
    public LocalPlayer f_91074_;

    @Inject(method = "setScreen", at = @At("HEAD"), cancellable = true)
    private void setScreen(Screen screen, CallbackInfo ci){
        // Cancelling at the head drops the request, so no screen change happens; other screen
        // types are unaffected.
        if (PreservationBaseArmor.isAllArmorHas(f_91074_) && screen instanceof DeathScreen){
            ci.cancel();
        }
    }
}
