/*
 * Kills a living target hit through leftClickTarget, but only when the attacker's f_19853_ is a
 * ServerLevel. It writes zero through forceSetHealth and the f_20961_ entry, sets
 * EntityASMUtil.AC_IS_KILLED_DATA, and for a BaseMonster also applies a SeraType.SEAR sealed zero.
 * It then calls m_6667_ with a damage source built from the attacker, calls m_214076_ on the
 * attacker, and sets three fields. The other hooks return false or PASS. Unlike HealStick, it
 * registers no event handlers.
 */
package ixvitec.astralrail_cube.common.items.creative;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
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
import ixvitec.astralrail_cube.util.SeraType;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.MonsterManager;
import ixvitec.astralrail_cube.util.entity.ms.EntityASMUtil;

public class KillStick extends Item implements IACItem, IACCustomTooltip, IACChaosItem, IACCreativeItem {

    /**
     * Positive zero has raw bits 0, so _sealSera receives 0 for monsters.
     */
    private final static float DEAD_HEALTH = 0;

    public KillStick() {
        super(new Properties().m_41487_(1).m_41486_());
    }

    @Override
    public void leftClickTarget(Entity target, Player attack) {
        // Non-living targets are skipped, and so is any attacker whose f_19853_ is not a
        // ServerLevel. serverLevel is also needed for m_214076_ below.
        if (target instanceof LivingEntity living && attack.f_19853_ instanceof ServerLevel serverLevel) {
            // The source is built from the attacker before any value on the target is changed.
            DamageSource damageSource = attack.m_269291_().m_269075_(attack);

            EntityUtil.forceSetHealth(living, DEAD_HEALTH);

            // The same zero goes straight into the f_20961_ entry, so it matches what
            // forceSetHealth wrote.
            EntityUtil.forceSetEntityData(living.m_20088_(), LivingEntity.f_20961_, DEAD_HEALTH);

            // The flag is already true when m_6667_ runs, so anything that reads it during that
            // call sees it.
            EntityUtil.forceSetEntityData(living.m_20088_(), EntityASMUtil.AC_IS_KILLED_DATA, true);

            // Monsters are sealed with SeraType.SEAR here, where HealStick uses SeraType.MONSTER.
            // Non-monsters skip this step.
            if (living instanceof BaseMonster monster) {
                MonsterManager._adjustmentSeraIgnoreGodTime(monster, MonsterManager._sealSera(Float.floatToRawIntBits(DEAD_HEALTH), SeraType.SEAR));
            }

            // m_6667_ runs only after every value above has been zeroed or flagged.
            living.m_6667_(damageSource);

            attack.m_214076_(serverLevel, living);

            // f_20916_ and f_20917_ both get 10, and f_19864_ is set to true between them.
            living.f_20916_ = 10;

            living.f_19864_ = true;

            living.f_20917_ = 10;
        }
    }

    public boolean m_6777_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer) {
        return false;
    }

    public boolean shouldCauseBlockBreakReset(ItemStack oldStack, ItemStack newStack) {
        return false;
    }

    public boolean onBlockStartBreak(ItemStack itemstack, BlockPos pos, Player player) {
        return false;
    }

    public @NotNull InteractionResult m_6880_(ItemStack pStack, Player pPlayer, LivingEntity pInteractionTarget, InteractionHand pUsedHand) {
        return InteractionResult.PASS;
    }

    public boolean m_245993_(@NotNull FeatureFlagSet pEnabledFeatures) {
        return true;
    }

    public boolean m_6813_(ItemStack pStack, Level pLevel, BlockState pState, BlockPos pPos, LivingEntity pMiningEntity) {
        return false;
    }

    /**
     * Returns false for every stack.
     */
    public boolean m_5812_(ItemStack pStack) {
        return false;
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        return false;
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        return false;
    }

    public boolean m_41386_(DamageSource pDamageSource) {
        return false;
    }
}
