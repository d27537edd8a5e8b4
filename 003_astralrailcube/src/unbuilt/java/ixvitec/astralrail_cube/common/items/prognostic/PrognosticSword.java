/*
 * Defines a sword that adds force damage on top of normal hits and keeps a per-stack hit counter.
 * Left clicks on living entities, through leftClickTarget and onLeftClickEntity, and the hit hook
 * m_7579_ all route to onHurtTarget. That method scales extra damage from two of the target's
 * values and applies it through EntityActuallyHurt. m_7579_ also reads the counter from
 * IACAttackCountItem and releases a random 100 to 500 burst once it reaches 4. The tooltip
 * switches content on Screen.m_96638_, and right-click starts an endless custom use animation.
 */
package ixvitec.astralrail_cube.common.items.prognostic;

import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;
import io.redspace.ironsspellbooks.item.weapons.ExtendedWeaponTier;
import io.redspace.ironsspellbooks.util.ItemPropertiesHelper;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.api.IACCustomTooltip;
import ixvitec.astralrail_cube.api.item.IACAttackCountItem;
import ixvitec.astralrail_cube.api.item.IACChaosItem;
import ixvitec.astralrail_cube.api.item.IACItem;
import ixvitec.astralrail_cube.api.item.IACTools;
import ixvitec.astralrail_cube.api.item.ISwordBlockItem;
import ixvitec.astralrail_cube.client.LoreHelper;
import ixvitec.astralrail_cube.common.items.BaseSword;
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.ForceDamageSource;
import ixvitec.astralrail_cube.util.math.MathUtils;

/**
 * 预言之剑
 */
@AstralrailCubeMod
public final class PrognosticSword extends BaseSword implements ISwordBlockItem, IACTools, IACCustomTooltip, IACChaosItem, IACAttackCountItem {
    public PrognosticSword() {
        // Uses the AMETHYST_RAPIER tier, equipment properties with the rarity from
        // IACItem.modRarity(), and an empty spell data holder.
        super(ExtendedWeaponTier.AMETHYST_RAPIER, ItemPropertiesHelper.equipment().m_41497_(IACItem.modRarity()), SpellDataRegistryHolder.of());
        // Registration happens in the constructor, so it happens once for each instance built.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // When m_96638_ is true, the tooltip shows the attack lore and the stack's current hit
        // count. Otherwise it shows the hunt message and a prompt to press shift.
        if (Screen.m_96638_()) {
            LoreHelper.applyTheHuntAttack(tooltip);
            LoreHelper.applyAttackCount(tooltip,stack);
        } else {
            LoreHelper.applyTheHuntMessage(tooltip);
            LoreHelper.applyPressShiftToMore(tooltip);
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // m_6672_ is called with the hand before the superclass handles the use.
        pPlayer.m_6672_(pUsedHand);
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // Integer.MAX_VALUE makes the use run for as long as the player keeps it going.
        return Integer.MAX_VALUE;
    }

    /**
     * 左键点击目标时额外造成攻击
     *
     * @param target 实体目标
     * @param attack 实体攻击者
     */
    @Override
    public void leftClickTarget(Entity target, Player attack) {
        // The superclass runs first. The extra damage goes only to living targets, and other
        // entities get the superclass behaviour alone.
        super.leftClickTarget(target, attack);
        if (target instanceof LivingEntity livingTarget) {
            onHurtTarget(livingTarget, attack);
        }
    }

    /**
     * 挖掘速度始终为无穷大
     *
     * @param stack This ItemStack instance
     * @param state the state of the block that we're querying
     * @return {@code Float.POSITIVE_INFINITY} the mining speed
     */
    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        return Float.POSITIVE_INFINITY;
    }

    /**
     * 造成攻击方法
     *
     * @param target   被攻击目标
     * @param attacker 攻击者
     */
    public void onHurtTarget(LivingEntity target, LivingEntity attacker) {
        // The base value is 3 plus one thousandth each of m_21233_ and m_21223_. For example, 20
        // and 20 give 3.04. Once m_21223_ exceeds 1000, a tenth of it is added: 2000 and 2000 give
        // 2 + 3 + 2 + 200 = 207.
        float value = target.m_21233_() * 0.001F + 3.0F + target.m_21223_() * 0.001F;
        if (target.m_21223_() > 1000.0F) {
            value += target.m_21223_() * 0.1F;
        }
        // 造成伤害，非原版伤害部分
        var hurt = EntityActuallyHurt.getInstance(attacker, target);
        // The damage goes through EntityActuallyHurt with a ForceDamageSource carrying the
        // computed value, rather than through the target's usual hurt call.
        hurt.actuallyHurt(new ForceDamageSource(value));
    }

    @Override
    public @NotNull UseAnim m_6164_(@NotNull ItemStack pStack) {
        // CUSTOM pairs with the sword block animation supplied in initializeClient.
        return UseAnim.CUSTOM;
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        if (entity instanceof LivingEntity living) {
            // Non-living entities skip the extra damage. The superclass result is returned either
            // way.
            onHurtTarget(living, player);
        }
        return super.onLeftClickEntity(stack, player, entity);
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // The counter is checked before it is incremented. From 0, hits one to four raise it to 4.
        // The fifth hit sees 4, resets it to 0, plays the sound and deals the burst, then the
        // increment leaves it at 1. After that, every fourth hit triggers the burst.
        if (getAttackCount(pStack) >= 4) {
            setAttackCount(pStack,0);
            pTarget.m_216990_(SoundEvents.f_12313_);
            // The burst amount is drawn by MathUtils.getRandomIntInRange from 100 and 500,
            // separate from the scaled damage of onHurtTarget.
            EntityActuallyHurt.getInstance(pAttacker, pTarget).actuallyHurt(new ForceDamageSource(MathUtils.getRandomIntInRange(100,500)));
        }
        // The scaled extra damage runs on every hit, including burst hits.
        onHurtTarget(pTarget,pAttacker);
        addAttackCount(pStack,1);
        return super.m_7579_(pStack, pTarget, pAttacker);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Hands the client the extension from getSwordBlockAnimation, which drives the CUSTOM use
        // animation.
        consumer.accept(getSwordBlockAnimation());
    }

    /**
     * 始终显示耐久条
     */
    @Override
    public boolean m_142522_(ItemStack stack) {
        return true;
    }

    /**
     * 耐久条颜色
     */
    @Override
    public int m_142159_(ItemStack stack) {
        return getToolBarColor();
    }

    /**
     * 耐久条宽度
     */
    @Override
    public int m_142158_(ItemStack stack) {
        return 13;
    }

}
