/*
 * Mixes into ItemStack and keeps a field that refers to the stack itself, reached by casting the
 * mixin through Object, which is how a mixin class gets its target type.
 */
package ixvitec.astralrail_cube.mixins;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class MixinItemStack {
    @Unique
    private final ItemStack ac$stack = (ItemStack) (Object)this;

    @Inject(method = "copyAndClear", at = @At("HEAD"))
    private void copyAndClear(CallbackInfoReturnable<ItemStack> cir) {
    }
}
