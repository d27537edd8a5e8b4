/*
 * Blocks damage and count changes on ItemStacks whose item is an IACItem, but only when
 * AccessChecker.checkAccess() also passes. Each injection runs at the head and cancels the vanilla
 * method. The && order means checkAccess is called only after the item check succeeds.
 */
package ixvitec.astralrail_cube.mixins;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ixvitec.astralrail_cube.api.item.IACItem;
import ixvitec.astralrail_cube.util.AccessChecker;

@Mixin(ItemStack.class)
public abstract class MixinItemStack {

    @Unique
    private final ItemStack ac$stack = (ItemStack) (Object)this;

    @Inject(method = "copyAndClear",at = @At("HEAD"))
    private void copyAndClear(CallbackInfoReturnable<ItemStack> cir){

    }

    @SuppressWarnings("ConstantConditions")
    @Inject(method = "hurt",at = @At("HEAD"),cancellable = true)
    private void onHurt(int pAmount, RandomSource pRandom, ServerPlayer pUser, CallbackInfoReturnable<Boolean> cir){
        // Returning false means the hurt call reports that the stack did not break, and vanilla
        // damage is skipped.
        if((ac$stack.m_41720_() instanceof IACItem) && AccessChecker.checkAccess()){
            //noinspection ConstantConditions
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "hurtAndBreak",at = @At("HEAD"),cancellable = true)
    private <T extends LivingEntity> void hurtAndBreak(int p_272785_,T p_272695_, Consumer<T> onBreak,CallbackInfo ci){
        // The onBreak callback is never run, because the whole method is cancelled.
        if((ac$stack.m_41720_() instanceof IACItem) && AccessChecker.checkAccess()){
            ci.cancel();
        }
    }

    @Inject(method = "setCount", at = @At("HEAD"), cancellable = true)
    private void setCount(int pCount, CallbackInfo ci) {
        // Only a count of zero or less is blocked. For example, setCount(5) still works, but
        // setCount(0) leaves the count unchanged.
        if (ac$stack.m_41720_() instanceof IACItem && pCount <= 0 && AccessChecker.checkAccess()) {
            ci.cancel();
        }
    }

    @Inject(method = "grow", at = @At("HEAD"), cancellable = true)
    private void grow(int pIncrement, CallbackInfo ci) {
        // Every increment is blocked, positive or not.
        if (ac$stack.m_41720_() instanceof IACItem && AccessChecker.checkAccess()) {
            ci.cancel();
        }
    }

    @Inject(method = "shrink", at = @At("HEAD"), cancellable = true)
    private void shrink(int pAmount, CallbackInfo ci) {
        // Every decrease is blocked, so such stacks are not consumed through shrink.
        if (ac$stack.m_41720_() instanceof IACItem && AccessChecker.checkAccess()) {
            ci.cancel();
        }
    }
}
