/*
 * Short-circuits ContainerHelper.clearOrCountMatchingItems for the mod's items. When the stack's
 * m_41720_() is an IACItem, or ItemUtil.isACSpell accepts the stack, the method returns 0 before
 * the vanilla body runs, regardless of the predicate, item limit or simulate flag. All other
 * stacks go through the vanilla logic.
 */
package ixvitec.astralrail_cube.mixins;

import java.util.function.Predicate;

import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ixvitec.astralrail_cube.common.api.IACItem;
import ixvitec.astralrail_cube.util.level.ItemUtil;

@Mixin(ContainerHelper.class)
public class MixinContainerHelper {

	@Inject(at = @At("HEAD"),method
		= "clearOrCountMatchingItems(Lnet/minecraft/world/item/ItemStack;Ljava/util/function/Predicate;IZ)I",cancellable
		= true)
	private static void clearOrCountMatchingItems(
		ItemStack pStack,Predicate<ItemStack> pItemPredicate,int pMaxItems,boolean pSimulate,CallbackInfoReturnable<Integer> cir
	){
		if(pStack.m_41720_() instanceof IACItem||ItemUtil.isACSpell(pStack)){
			// A result of 0 means nothing is counted or cleared for these stacks.
			cir.setReturnValue(0);
		}
    }
}
