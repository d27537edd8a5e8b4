/*
 * Defines a rapier-tier sword that adds force damage on hits and a large burst every fifth attack.
 * It carries one HEALTH_BACK_SPELL entry with the value 17. The static onAttack listener keeps a
 * count stored on the stack the attacker returns from m_21205_. Below 4 it adds 1, and at 4 or
 * more it resets to 0, plays a sound and deals random force damage between 100 and 500.
 * leftClickTarget, onLeftClickEntity and m_7579_ all route living targets into onHurtTarget, which
 * scales damage from two of the target's values. Use calls m_6672_ and reports Integer.MAX_VALUE
 * with the CUSTOM animation and the shared sword block animation.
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
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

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
import ixvitec.astralrail_cube.register.ACSpells;
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.ForceDamageSource;
import ixvitec.astralrail_cube.util.math.MathUtils;

@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE)
@AstralrailCubeMod
public final class PrognosticSword extends BaseSword implements ISwordBlockItem, IACTools, IACCustomTooltip, IACChaosItem, IACAttackCountItem {
    public PrognosticSword() {
        super(ExtendedWeaponTier.AMETHYST_RAPIER, ItemPropertiesHelper.equipment().m_41497_(IACItem.modRarity()),
                SpellDataRegistryHolder.of(
                        new SpellDataRegistryHolder(ACSpells.HEALTH_BACK_SPELL, 17)));

        // Registers this instance on the Forge event bus, in addition to the class-level
        // subscriber annotation that covers the static onAttack.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Screen.m_96638_() chooses between the detailed lines (attack lore plus this stack's
        // count) and the short lore followed by the applyPressShiftToMore line.
        if (Screen.m_96638_()) {
            LoreHelper.applyTheHuntAttack(tooltip);
            LoreHelper.applyAttackCount(tooltip, stack);
        } else {
            LoreHelper.applyTheHuntMessage(tooltip);
            LoreHelper.applyPressShiftToMore(tooltip);
        }
    }

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        LivingEntity target = event.getEntity();
        // The causing entity comes from the damage source, so attacks with no living source, such
        // as those with no entity behind them, are ignored.
        Entity attacker = event.getSource().m_7639_();
        if (attacker instanceof LivingEntity livingAttacker) {
            ItemStack stack = livingAttacker.m_21205_();
            if (stack.m_41720_() instanceof PrognosticSword prognosticSword) {
                // Starting from 0, attacks one to four raise the count to 4, and the fifth resets
                // it and deals the burst. Using >= means a count pushed above 4 elsewhere also
                // triggers and resets.
                if (prognosticSword.getAttackCount(stack) >= 4L) {
                    prognosticSword.setAttackCount(stack, 0L);
                    target.m_216990_(SoundEvents.f_12313_);
                    // The burst goes through EntityActuallyHurt with a ForceDamageSource, and its
                    // amount comes from MathUtils.getRandomIntInRange(100, 500).
                    EntityActuallyHurt.getInstance(livingAttacker, target).actuallyHurt(new ForceDamageSource(MathUtils.getRandomIntInRange(100, 500)));
                } else {
                    prognosticSword.addAttackCount(stack, 1L);
                }
            }
        }
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        // m_6672_ runs before delegating, and the superclass result is returned unchanged.
        player.m_6672_(usedHand);
        return super.m_7203_(level, player, usedHand);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // The same maximum is returned for every stack.
        return Integer.MAX_VALUE;
    }

    @Override
    public void leftClickTarget(Entity target, Player attack) {
        super.leftClickTarget(target, attack);
        // Only living targets get the extra onHurtTarget damage. Any other entity receives just
        // the superclass behaviour.
        if (target instanceof LivingEntity livingEntity) {
            this.onHurtTarget(livingEntity, attack);
        }
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // Positive infinity for every stack and state.
        return Float.POSITIVE_INFINITY;
    }

    public void onHurtTarget(LivingEntity target, LivingEntity attacker) {
        // For example, with 20 for both m_21233_ and m_21223_, base is 0.02 + 3 + 0.02 = 3.04.
        // With 2000 for both, base is 2 + 3 + 2 = 7, plus 200 from the branch below, giving 207.
        float base = target.m_21233_() * 0.001f + 3.0f + target.m_21223_() * 0.001f;
        // The branch is strict, so a value of exactly 1000 gets no 10% bonus.
        if (target.m_21223_() > 1000.0f) {
            base += target.m_21223_() * 0.1f;
        }

        // The damage is applied through EntityActuallyHurt with a ForceDamageSource rather than
        // returned, so callers always continue with their own handling.
        var h = EntityActuallyHurt.getInstance(attacker, target);
        h.actuallyHurt(new ForceDamageSource(base));
    }

    @Override
    public @NotNull UseAnim m_6164_(@NotNull ItemStack stack) {
        return UseAnim.CUSTOM;
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // Non-living entities skip onHurtTarget, and the superclass result is returned either way.
        if (entity instanceof LivingEntity l) {
            this.onHurtTarget(l, player);
        }

        return super.onLeftClickEntity(stack, player, entity);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Runs onHurtTarget before the superclass handler, whose result is the one returned.
        this.onHurtTarget(target, attacker);

        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void initializeClient(@NotNull Consumer<IClientItemExtensions> consumer) {
        // Supplies the block animation from ISwordBlockItem, which works alongside the CUSTOM
        // animation from m_6164_.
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
        // A constant 13, the same as the other tools in this package.
        return 13;
    }
}
