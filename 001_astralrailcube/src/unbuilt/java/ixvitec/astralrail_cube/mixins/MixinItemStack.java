/*
 * Adjusts ItemStack behaviour for two of the mod's items. PrognosticPickaxe stacks get an integer
 * tag set to 1 in forgeInit. PreservationBaseArmor stacks report Integer.MAX_VALUE as max damage
 * and 0 as damage taken, and they ignore shrink and non-positive setCount unless
 * AccessChecker.checkAccess returns true.
 */
package ixvitec.astralrail_cube.mixins;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ixvitec.astralrail_cube.common.items.armor.PreservationBaseArmor;
import ixvitec.astralrail_cube.common.items.prognostic.PrognosticPickaxe;
import ixvitec.astralrail_cube.util.AccessChecker;

@Mixin(ItemStack.class)
public abstract class MixinItemStack {
    @Unique
    private final ItemStack ac$stack = (ItemStack) (Object) this;

    @Inject(method = "forgeInit", at = @At("HEAD"), remap = false)
    private void forgeInit(CallbackInfo ci) {
        // The key comes from PrognosticPickaxe.rangeName("range"), and each run of forgeInit
        // overwrites any earlier value with 1.
        if (ac$stack.m_41720_() instanceof PrognosticPickaxe) {
            CompoundTag tag = ac$stack.m_41784_();
            tag.m_128405_(PrognosticPickaxe.rangeName("range"), 1);
        }
    }

    @Inject(method = "getMaxDamage", at = @At("HEAD"), cancellable = true)
    private void getDamage(CallbackInfoReturnable<Integer> cir) {
        if (ac$stack.m_41720_() instanceof PreservationBaseArmor) {
            cir.setReturnValue(Integer.MAX_VALUE);
        }
    }

    @Inject(method = "getDamageValue", at = @At("HEAD"), cancellable = true)
    private void getDamageValue(CallbackInfoReturnable<Integer> cir) {
        if (ac$stack.m_41720_() instanceof PreservationBaseArmor) {
            cir.setReturnValue(0);
        }
    }

    @Inject(method = "shrink", at = @At(value = "HEAD"), cancellable = true)
    private void shrink(int pAmount, CallbackInfo ci) {
        // Shrink is blocked for any amount, not only for amounts that would empty the stack.
        if (!AccessChecker.checkAccess() && ac$stack.m_41720_() instanceof PreservationBaseArmor) {
            ci.cancel();
        }
    }

    @Inject(method = "setCount", at = @At("HEAD"), cancellable = true)
    private void setCount(int pCount, CallbackInfo ci) {
        // 防止清空(真就仅仅防止清空)
        if (pCount <= 0 && ac$stack.m_41720_() instanceof PreservationBaseArmor) {
            // Positive counts always pass; a count of 0 or below is dropped unless checkAccess
            // returns true.
            if (!AccessChecker.checkAccess()) {
                ci.cancel();
            }
        }
    }
}
