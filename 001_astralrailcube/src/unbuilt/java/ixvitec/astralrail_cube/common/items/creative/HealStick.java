/*
 * Creative stick that restores a living target on left click and cancels damage dealt by anyone
 * holding it in the m_21205_ slot. A BaseMonster is handled only by rewriting its
 * DATA_STRING_SERA_ID entry with the encrypted, negated value of obtainBigSera(). Any other living
 * target gets its maximum health written through several routes at once. The static Forge
 * subscribers cancel both LivingAttackEvent and LivingHurtEvent for such a holder, while the
 * instance hooks for blocks, hits and interaction return false or PASS with no side effects.
 */
package ixvitec.astralrail_cube.common.items.creative;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.common.api.IACChaosItem;
import ixvitec.astralrail_cube.common.api.IACCustomTooltip;
import ixvitec.astralrail_cube.common.api.IACItem;
import ixvitec.astralrail_cube.common.api.item.IACCreativeItem;
import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.common.register.ACItem;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.jave.SeraCipher;

@AstralrailCubeMod
@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HealStick extends Item implements IACItem, IACChaosItem, IACCreativeItem, IACCustomTooltip {
    public HealStick() {
        // Only 1 is passed to m_41487_; unlike the other items here, no rarity is set.
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public void leftClickTarget(Entity target, Player attack) {
        // Entities that are not living are ignored.
        if (target instanceof LivingEntity living) {
            if (living instanceof BaseMonster monster) {
                // The sign is flipped before encryption, so a stored value of 40.0 is written as
                // the encrypted "-40.0". The early return skips the health reset for monsters.
                monster.f_19804_.m_135381_(BaseMonster.DATA_STRING_SERA_ID, SeraCipher.encrypt(Float.toString(-monster.obtainBigSera())));
                return;
            }
            // Each of these steps writes the same m_21233_ value by a different route: the normal
            // setter, a heal by Float.MAX_VALUE, EntityUtil.forceSetHealth and the raw f_20961_
            // data entry.
            living.m_21153_(living.m_21233_());
            living.m_5634_(Float.MAX_VALUE);
            living.f_20919_ = 0;
            living.f_20916_ = 0;
            living.isAddedToWorld = true;
            EntityUtil.forceSetHealth(living, living.m_21233_());
            EntityUtil.forceSetEntityData(living.m_20088_(), LivingEntity.f_20961_, living.m_21233_());
        }

    }

    @Override
    public boolean m_6777_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull Player pPlayer) {
        // m_6777_, shouldCauseBlockBreakReset and onBlockStartBreak all return false
        // unconditionally.
        return false;
    }

    @Override
    public boolean shouldCauseBlockBreakReset(ItemStack oldStack, ItemStack newStack) {
        return false;
    }

    @Override
    public boolean onBlockStartBreak(ItemStack itemstack, BlockPos pos, Player player) {
        return false;
    }

    @Override
    public @NotNull InteractionResult m_6880_(@NotNull ItemStack pStack, @NotNull Player pPlayer, @NotNull LivingEntity pInteractionTarget, @NotNull InteractionHand pUsedHand) {
        // Using the stick on an entity passes without any effect.
        return InteractionResult.PASS;
    }

    @Override
    public boolean m_245993_(@NotNull FeatureFlagSet pEnabledFeatures) {
        // Reports the item as enabled for any feature flag set.
        return true;
    }

    @Override
    public boolean m_6813_(ItemStack pStack, Level pLevel, BlockState pState, BlockPos pPos, LivingEntity pMiningEntity) {
        return false;
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // This hook and onLeftClickEntity return false without calling super, so neither adds an
        // effect; the healing is done in leftClickTarget.
        return false;
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        return false;
    }

    @Override
    public boolean m_41386_(DamageSource pDamageSource) {
        // Returns false for every damage source.
        return false;
    }

    @SubscribeEvent
    public static void hurtEvent(LivingHurtEvent event) {
        // The source's m_7639_ entity must be living, and only the stack it returns from m_21205_
        // is tested; holding the stick anywhere else cancels nothing.
        if (event.getSource().m_7639_() instanceof LivingEntity living) {
            if (living.m_21205_().m_150930_(ACItem.HEAL_STICK.get())) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void attackEntity(LivingAttackEvent event) {
        // Same test as hurtEvent, applied to the attack event that Forge fires before the hurt
        // event, so a holder's damage is cancelled at both stages.
        if (event.getSource().m_7639_() instanceof LivingEntity living) {
            if (living.m_21205_().m_150930_(ACItem.HEAL_STICK.get())) {
                event.setCanceled(true);
            }
        }
    }

}
