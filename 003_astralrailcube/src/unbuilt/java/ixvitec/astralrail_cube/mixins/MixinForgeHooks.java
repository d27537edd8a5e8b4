/*
 * Injects at the head of three ForgeHooks methods with remap off and forwards each event to
 * IACItem items held by the entity. None of the injections cancel, so the Forge logic always
 * continues afterwards. Tick events check both m_21205_ and m_21206_, while hurt and left-click
 * events check only m_21205_.
 */
package ixvitec.astralrail_cube.mixins;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ixvitec.astralrail_cube.api.item.IACItem;

@Mixin(value = ForgeHooks.class,remap = false)
public class MixinForgeHooks {

	@Inject(method = "onLivingTick", at = @At("HEAD"))
	private static void onLivingTick(LivingEntity entity, CallbackInfoReturnable<Boolean> callbackInfo) {
		// Each held stack is checked separately, so if both hold IACItem items, onLivingTicking is
		// called twice per tick, once per item.
		if(entity.m_21205_().m_41720_() instanceof IACItem item){
			item.onLivingTicking(entity);
		}
		if(entity.m_21206_().m_41720_() instanceof IACItem item){
			item.onLivingTicking(entity);
		}
	}
	@Inject(method = "onLivingHurt", at = @At("HEAD"))
	private static void onHurtLiving(LivingEntity entity, DamageSource src, float amount, CallbackInfoReturnable<Float> callbackInfo) {
		if(entity.m_21205_().m_41720_() instanceof IACItem item){
			// The damage source's m_7639_ is passed as the last argument and may differ from the
			// source itself.
			item.hurtLiving(amount,src,entity,src.m_7639_());
		}
	}

	/**
	 * The full descriptor picks one overload of onLeftClickBlock, the one taking an action and
	 * returning LeftClickBlock.
	 */
	@Inject(method = "onLeftClickBlock(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/core/BlockPos;Lnet/minecraft/core/Direction;Lnet/minecraft/network/protocol/game/ServerboundPlayerActionPacket$Action;)Lnet/minecraftforge/event/entity/player/PlayerInteractEvent$LeftClickBlock;",at = @At("HEAD"))
	private static void leftClickBlock(Player player, BlockPos pos, Direction direction, ServerboundPlayerActionPacket.Action action,CallbackInfoReturnable<PlayerInteractEvent.LeftClickBlock> cir){
		if(player.m_21205_().m_41720_() instanceof IACItem item){
			item.leftClickedBlock(player, pos, direction, action);
		}
	}
}
