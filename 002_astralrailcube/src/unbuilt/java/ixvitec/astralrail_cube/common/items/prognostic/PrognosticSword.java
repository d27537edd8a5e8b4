/*
 * Defines a rapier-tier sword with two extra damage paths. A Forge attack event counts hits on
 * each stack and lands a random bonus hit, from a configured range, on every fifth hit. A
 * left-click hook deals a flat force-damage hit scaled by the target's health. Both paths deal
 * damage through EntityActuallyHurt with ForceDamageSource instead of normal attack damage. The
 * hit counter is stored on the stack through the IACAttackCountItem methods, so the event handler
 * updates it and the Shift tooltip reads it.
 */
package ixvitec.astralrail_cube.common.items.prognostic;

import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;
import io.redspace.ironsspellbooks.item.weapons.ExtendedWeaponTier;
import io.redspace.ironsspellbooks.util.ItemPropertiesHelper;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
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
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.client.LoreHelper;
import ixvitec.astralrail_cube.common.api.IACAttackCountItem;
import ixvitec.astralrail_cube.common.api.IACChaosItem;
import ixvitec.astralrail_cube.common.api.IACCustomTooltip;
import ixvitec.astralrail_cube.common.api.IACItem;
import ixvitec.astralrail_cube.common.api.IACToolsOrArmor;
import ixvitec.astralrail_cube.common.api.item.ISwordBlockItem;
import ixvitec.astralrail_cube.common.config.CommonConfig;
import ixvitec.astralrail_cube.common.items.BaseSword;
import ixvitec.astralrail_cube.common.register.ACSpells;
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource;
import ixvitec.astralrail_cube.util.math.MathUtils;

/**
 * Subscribing on the Forge bus means the static onAttack handler receives every LivingAttackEvent
 * in the game, not only those involving this item, so the handler filters by the attacker's
 * main-hand item.
 */
@AstralrailCubeMod
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, modid = "astralrail_cube")
public final class PrognosticSword extends BaseSword implements ISwordBlockItem, IACToolsOrArmor, IACCustomTooltip, IACChaosItem, IACAttackCountItem {

    /**
     * Builds on the amethyst rapier tier and the mod rarity, and attaches
     * ACSpells.HEALTH_BACK_SPELL with the value 17 as the sword's spell entry.
     */
    public PrognosticSword() {
        super(ExtendedWeaponTier.AMETHYST_RAPIER, ItemPropertiesHelper.equipment().m_41497_(IACItem.modRarity()), SpellDataRegistryHolder.of(new SpellDataRegistryHolder(ACSpells.HEALTH_BACK_SPELL, 17)));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level0, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level0, tooltip, flag);
        // With Shift held, the tooltip shows the configured bonus range and the current hit count;
        // otherwise it shows the short hunt message and a hint to press Shift.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237110_(
                    "tooltip.astralrail_cube.the_hunt_attack",
                    CommonConfig.PROGNOSTIC_SWORD_DAMAGE_MIN.get(),
                    CommonConfig.PROGNOSTIC_SWORD_DAMAGE_MAX.get()
            ).m_130940_(ChatFormatting.DARK_GRAY));
            LoreHelper.applyAttackCount(tooltip, stack);
        } else {
            LoreHelper.applyTheHuntMessage(tooltip);
            LoreHelper.applyPressShiftToMore(tooltip);
        }
    }

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        LivingEntity target = event.getEntity();
        // Only the server changes the counter and deals the bonus, so the client copy of the event
        // does nothing.
        if (target.m_9236_().m_5776_()) {
            return;
        }
        // The causing entity is used, so any damage whose source entity holds this sword in the
        // main hand counts as a hit, not only direct melee swings.
        Entity entity = event.getSource().m_7639_();
        if (entity instanceof LivingEntity) {
            LivingEntity attacker = ((LivingEntity) entity);
            ItemStack stack = attacker.m_21205_();
            if (stack.m_41720_() instanceof PrognosticSword) {
                PrognosticSword prognosticSword = ((PrognosticSword) stack.m_41720_());
                // Every fifth hit resets the counter and deals a random bonus hit from the configured range
                if (prognosticSword.getAttackCount(stack) >= 4) {
                    prognosticSword.setAttackCount(stack, 0);
                    target.m_216990_(SoundEvents.f_12313_);
                    // The bonus is a random value between the configured minimum and maximum,
                    // dealt as separate force damage on top of the attack that triggered it.
                    EntityActuallyHurt.getInstance(attacker, target).actuallyHurt(new ForceDamageSource((float) MathUtils.getRandomDoubleInRange(CommonConfig.PROGNOSTIC_SWORD_DAMAGE_MIN.get(), CommonConfig.PROGNOSTIC_SWORD_DAMAGE_MAX.get())));
                } else {
                    prognosticSword.addAttackCount(stack, 1);
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, Player pPlayer, @NotNull InteractionHand pUsedHand) {
        // Starts continuous use, and with the maximum use duration below, holding the button keeps
        // the blocking animation running until release.
        pPlayer.m_6672_(pUsedHand);
        //noinspection deprecation
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));
    }

    public int m_8105_(ItemStack pStack) {
        return Integer.MAX_VALUE;
    }

    @Override
    public void leftClickTarget(Entity target, Player player) {
        super.leftClickTarget(target, player);
        if (target instanceof LivingEntity) {
            onHurtTarget(((LivingEntity) target), player);
        }
    }

    @SuppressWarnings({"NullableProblems", "deprecation"})
    public float m_8102_(@NotNull ItemStack stack, @NotNull BlockState state) {
        // Mining speed is infinite for every block state.
        return Float.POSITIVE_INFINITY;
    }

    @SuppressWarnings("NullableProblems")
    public void onHurtTarget(LivingEntity target, LivingEntity player) {
        // Uses the value from EntityUtil.getTrueHealth, falling back to the regular health when
        // that value is NaN or infinite.
        float health = EntityUtil.getTrueHealth(target);
        if (!Float.isFinite(health)) {
            health = target.m_21223_();
        }
        // Base of 3 plus 0.1% of max health and of current health; targets above 1000 health also
        // take 10% of their health. Example: 20 of 20 health gives 3.04, and 2000 of 2000 gives 3
        // + 2 + 2 + 200 = 207.
        float value = target.m_21233_() * 0.001f + 3.0f + health * 0.001f;
        if (health > 1000.0f) {
            value += health * 0.1f;
        }
        EntityActuallyHurt hurt = EntityActuallyHurt.getInstance(player, target);
        hurt.actuallyHurt(new ForceDamageSource(value));
    }


    @SuppressWarnings("NullableProblems")
    @NotNull
    public UseAnim m_6164_(@NotNull ItemStack pStack) {
        return UseAnim.CUSTOM;
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        return super.onLeftClickEntity(stack, player, entity);
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        return super.m_7579_(pStack, pTarget, pAttacker);
    }

    @SuppressWarnings("AbstractMethodCallInConstructor")
    @Override
    public void initializeClient(@NotNull Consumer<IClientItemExtensions> consumer) {
        // Supplies the client animation from ISwordBlockItem so the held-use pose renders.
        consumer.accept(getSwordBlockAnimation());
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return true;
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return getToolBarColor();
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // 13 is the full bar width, so together with the always-visible flag the bar always shows
        // full in the tool bar color.
        return 13;
    }
}
