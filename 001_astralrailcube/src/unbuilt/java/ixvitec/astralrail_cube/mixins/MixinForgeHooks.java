/*
 * Forwards several Forge hooks to the mod's item interfaces before Forge's own handling. Living
 * ticks go to IACItem.onLivingTicking, hurts go to IACItem.hurtLiving, entity interaction goes to
 * IACStaff.onInteractEntity, and block left-clicks go to IACItem.leftClickedBlock. The hurt and
 * interaction hooks can end the Forge method early with a fixed result, while the tick and
 * left-click hooks only add behaviour.
 */
package ixvitec.astralrail_cube.mixins;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ixvitec.astralrail_cube.common.api.IACItem;
import ixvitec.astralrail_cube.common.api.IACStaff;

/**
 * remap = false means the ForgeHooks method names are matched exactly as written.
 */
@Mixin(value = {ForgeHooks.class}, remap = false)
public class MixinForgeHooks {
    @Inject(method = "onLivingTick", at = @At("HEAD"))
    private static void onLivingTick(LivingEntity entity, CallbackInfoReturnable<Boolean> cir) {
        // For players, every stack in f_35974_ of m_150109_() is checked; other entities only have
        // the stacks from m_21205_() and m_21206_() checked.
        if (entity instanceof Player player) {
            for (ItemStack stack : player.m_150109_().f_35974_) {
                if (stack.m_41720_() instanceof IACItem item) {
                    item.onLivingTicking(player, stack);
                }
            }
        } else {
            if (entity.m_21205_().m_41720_() instanceof IACItem mainHandItem) {
                mainHandItem.onLivingTicking(entity, entity.m_21205_());
            }

            if (entity.m_21206_().m_41720_() instanceof IACItem offHandItem) {
                offHandItem.onLivingTicking(entity, entity.m_21206_());
            }
        }
    }

    @Inject(method = "onLivingHurt", at = @At("HEAD"), cancellable = true)
    private static void onHurtLiving(LivingEntity entity, DamageSource src, float amount, CallbackInfoReturnable<Float> cir) {
        if (entity instanceof Player player) {
            for (ItemStack stack : player.m_150109_().f_35974_) {
                // The loop keeps going after a match, so every IACItem is still asked; any single
                // true result makes the damage 0 and cancels onLivingHurt.
                if (stack.m_41720_() instanceof IACItem item && item.hurtLiving(amount, src, entity, src.m_7639_())) {
                    cir.setReturnValue(0f);
                }
            }
        } else {
            // Non-players use the stacks from m_6168_() instead, with the same rule.
            for (ItemStack stack : entity.m_6168_()) {
                if (stack.m_41720_() instanceof IACItem item && item.hurtLiving(amount, src, entity, src.m_7639_())) {
                    cir.setReturnValue(0f);
                }
            }
        }
    }

    @Inject(method = "onInteractEntity", at = @At("HEAD"), cancellable = true)
    private static void onInteractEntity(Player player, Entity target, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        // The stack from m_21120_(hand) is fetched twice; SUCCESS is returned only when the staff
        // reports true, and otherwise Forge continues as normal.
        if (player.m_21120_(hand).m_41720_() instanceof IACStaff staff) {
            if (staff.onInteractEntity(player, player.m_21120_(hand), target, hand)) {
                cir.setReturnValue(InteractionResult.SUCCESS);
            }
        }
    }

    // The full descriptor fixes the exact target signature; this hook cannot cancel, so the Forge
    // event is still built and returned.
    @Inject(method = "onLeftClickBlock(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/core/BlockPos;Lnet/minecraft/core/Direction;Lnet/minecraft/network/protocol/game/ServerboundPlayerActionPacket$Action;)Lnet/minecraftforge/event/entity/player/PlayerInteractEvent$LeftClickBlock;", at = @At("HEAD"))
    private static void leftClickBlock(Player player, BlockPos pos, Direction face, ServerboundPlayerActionPacket.Action action, CallbackInfoReturnable<PlayerInteractEvent.LeftClickBlock> cir) {
        if (player.m_21205_().m_41720_() instanceof IACItem item) {
            item.leftClickedBlock(player, pos, face, action);
        }
    }
}
