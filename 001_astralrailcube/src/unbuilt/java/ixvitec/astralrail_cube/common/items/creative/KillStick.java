/*
 * Creative stick that marks a living target as killed on left click by writing straight to its
 * fields and synced data rather than dealing damage. The health entry f_20961_ is forced to
 * negative infinity and AC_IS_KILLED_DATA is set to true, the flag both through EntityUtil and
 * through the normal m_135381_ setter. A BaseMonster also has its DATA_STRING_SERA_ID entry
 * replaced. Every other hook returns false or PASS, so the stick adds no block, hit or interaction
 * behaviour of its own.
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

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.common.api.IACChaosItem;
import ixvitec.astralrail_cube.common.api.IACCustomTooltip;
import ixvitec.astralrail_cube.common.api.IACItem;
import ixvitec.astralrail_cube.common.api.item.IACCreativeItem;
import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.ms.EntityASMUtil;
import ixvitec.astralrail_cube.util.jave.SeraCipher;

public class KillStick extends Item implements IACItem, IACCustomTooltip, IACChaosItem, IACCreativeItem {
    public KillStick() {
        // Besides passing 1 to m_41487_, this builder also applies m_41486_, which HealStick does
        // not.
        super(new Item.Properties().m_41487_(1).m_41486_());
    }

    @Override
    public void leftClickTarget(Entity target, Player attack) {
        // Entities that are not living are ignored.
        if (target instanceof LivingEntity living) {
            living.f_20916_ = 200;
            living.f_19864_ = true;
            living.f_20917_ = 200;
            // Negative infinity stays negative after any finite heal is added, since -Infinity +
            // 20 is still -Infinity.
            EntityUtil.forceSetEntityData(living.m_20088_(), LivingEntity.f_20961_, Float.NEGATIVE_INFINITY);
            // The killed flag is written twice, once through forceSetEntityData and once through
            // the ordinary setter below, so both routes carry true.
            EntityUtil.forceSetEntityData(living.m_20088_(), EntityASMUtil.AC_IS_KILLED_DATA, true);
            living.f_19804_.m_135381_(EntityASMUtil.AC_IS_KILLED_DATA, true);

            if (living instanceof BaseMonster monster) {
                // Replaces the monster's sera string with SeraCipher's output for an empty input.
                monster.f_19804_.m_135381_(BaseMonster.DATA_STRING_SERA_ID, SeraCipher.encrypt(""));
            }
        }
    }

    @Override
    public boolean m_6777_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer) {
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
    public @NotNull InteractionResult m_6880_(ItemStack pStack, Player pPlayer, LivingEntity pInteractionTarget, InteractionHand pUsedHand) {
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
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // This hook and m_7579_ return false without calling super; the kill is done only in
        // leftClickTarget.
        return false;
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        return false;
    }

    @Override
    public boolean m_41386_(DamageSource pDamageSource) {
        // Returns false for every damage source.
        return false;
    }
}
