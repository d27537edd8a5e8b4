/*
 * Restores a living target hit through leftClickTarget. A BaseMonster goes only through
 * MonsterManager, using its own obtainBigSera value sealed as SeraType.MONSTER. Any other living
 * entity has its m_21233_ value written through three separate writers, and two int fields are
 * cleared. The other overridden hooks return false or PASS, so the stick does nothing through
 * those callbacks. Two static Forge bus handlers cancel LivingHurtEvent and LivingAttackEvent
 * whenever the source's m_7639_ entity is living and its m_21205_ stack is a HEAL_STICK, which
 * needs ACItem.HEAL_STICK registered before any hit happens.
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
import ixvitec.astralrail_cube.util.SeraType;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.MonsterManager;

@AstralrailCubeMod
@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HealStick extends Item implements IACItem, IACChaosItem, IACCreativeItem, IACCustomTooltip {

    public HealStick() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public void leftClickTarget(Entity target, Player attack) {
        // Targets that are not LivingEntity are ignored entirely.
        if (target instanceof LivingEntity living) {
            if (living instanceof BaseMonster monster) {
                // Float.floatToRawIntBits keeps the exact bit pattern of obtainBigSera for
                // _sealSera. Monsters return here, so none of the generic steps below run on them.
                MonsterManager._adjustmentSeraIgnoreGodTime(monster, MonsterManager._sealSera(Float.floatToRawIntBits(monster.obtainBigSera()), SeraType.MONSTER));
                return;
            }

            // m_21233_ is read three times, once for each writer: m_21153_ here, then
            // forceSetHealth and the f_20961_ data entry below.
            living.m_21153_(living.m_21233_());
            // Float.MAX_VALUE is the largest finite float there is.
            living.m_5634_(Float.MAX_VALUE);
            // Both int fields are zeroed, whereas KillStick writes 10 into f_20916_.
            living.f_20919_ = 0;
            living.f_20916_ = 0;
            living.isAddedToWorld = true;
            EntityUtil.forceSetHealth(living, living.m_21233_());
            EntityUtil.forceSetEntityData(living.m_20088_(), LivingEntity.f_20961_, living.m_21233_());
        }
    }

    /**
     * This block hook returns false for every state, position and player, as do the other block
     * hooks below.
     */
    public boolean m_6777_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull Player pPlayer) {
        return false;
    }

    public boolean shouldCauseBlockBreakReset(ItemStack oldStack, ItemStack newStack) {
        return false;
    }

    public boolean onBlockStartBreak(ItemStack itemstack, BlockPos pos, Player player) {
        return false;
    }

    /**
     * PASS is returned for every target and hand.
     */
    public @NotNull InteractionResult m_6880_(@NotNull ItemStack pStack, @NotNull Player pPlayer, @NotNull LivingEntity pInteractionTarget, @NotNull InteractionHand pUsedHand) {
        return InteractionResult.PASS;
    }

    /**
     * Returns true for any FeatureFlagSet, including an empty one.
     */
    public boolean m_245993_(@NotNull FeatureFlagSet pEnabledFeatures) {
        return true;
    }

    public boolean m_6813_(ItemStack pStack, Level pLevel, BlockState pState, BlockPos pPos, LivingEntity pMiningEntity) {
        return false;
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        return false;
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        return false;
    }

    public boolean m_41386_(DamageSource pDamageSource) {
        return false;
    }

    @SubscribeEvent
    public static void hurtEvent(LivingHurtEvent event) {
        // A null m_7639_ fails the instanceof test, so hurt events with no causing entity are
        // never cancelled.
        if (event.getSource().m_7639_() instanceof LivingEntity living && living.m_21205_().m_150930_(ACItem.HEAL_STICK.get())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void attackEntity(LivingAttackEvent event) {
        // Uses the same test as hurtEvent, but cancels at the attack stage instead.
        if (event.getSource().m_7639_() instanceof LivingEntity living && living.m_21205_().m_150930_(ACItem.HEAL_STICK.get())) {
            event.setCanceled(true);
        }
    }
}
