/*
 * Makes Level.shouldTickDeath return false for any entity that EntityUtil.isGodEntity accepts, and
 * leaves every other entity to the original method.
 */
package ixvitec.astralrail_cube.mixins;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ixvitec.astralrail_cube.util.entity.EntityUtil;

@Mixin(Level.class)
public abstract class MixinLevel {
    @Inject(method = "shouldTickDeath", at = @At("HEAD"), cancellable = true)
    private void shouldTickDeath(Entity pEntity, CallbackInfoReturnable<Boolean> cir) {
        // Cancelling at the head skips the vanilla check entirely for such entities.
        if (EntityUtil.isGodEntity(pEntity)) {
            cir.setReturnValue(false);
        }
    }
}
