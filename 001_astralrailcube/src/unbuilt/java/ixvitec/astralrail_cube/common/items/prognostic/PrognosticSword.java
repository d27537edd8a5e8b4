/*
 * A sword item that adds extra damage on hits and a bonus strike on every fifth attack. The bonus
 * strike comes from a static Forge handler that keeps a per-stack attack count through the
 * IACAttackCountItem methods. When the count has reached 4, the handler resets it and deals random
 * damage between two config bounds. Separately, the left-click and hurt hooks all route through
 * onHurtTarget, which scales damage with the target's health values. Holding use plays the
 * sword-block animation indefinitely.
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
import net.minecraftforge.common.MinecraftForge;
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
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource;
import ixvitec.astralrail_cube.util.math.MathUtils;

@AstralrailCubeMod
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, modid = "astralrail_cube")
public final class PrognosticSword extends BaseSword implements ISwordBlockItem, IACToolsOrArmor,
        IACCustomTooltip, IACChaosItem, IACAttackCountItem {
    /**
     * Builds on the rapier tier, using the shared equipment properties with the mod rarity, and
     * attaches ACSpells.HEALTH_BACK_SPELL with the value 17.
     */
    public PrognosticSword() {
        super(ExtendedWeaponTier.AMETHYST_RAPIER,
                ItemPropertiesHelper.equipment().m_41497_(IACItem.modRarity()),
                SpellDataRegistryHolder.of(new SpellDataRegistryHolder(ACSpells.HEALTH_BACK_SPELL, 17)));
        // Registers this instance on the Forge bus; the static onAttack handler is picked up
        // through the class-level EventBusSubscriber annotation instead.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void m_7373_(ItemStack itemStack, @Nullable Level level, List<Component> lore, TooltipFlag tooltipFlag) {
        super.m_7373_(itemStack, level, lore, tooltipFlag);
        // With Screen.m_96638_() true, the tooltip shows the configured min/max bonus damage and
        // the stack's attack count; otherwise it shows only the short hunt message and the prompt
        // to reveal more.
        if (Screen.m_96638_()) {
            lore.add(Component.m_237110_("tooltip.astralrail_cube.the_hunt_attack",
                    CommonConfig.PROGNOSTIC_SWORD_DAMAGE_MIN.get(), CommonConfig.PROGNOSTIC_SWORD_DAMAGE_MAX.get()).m_130940_(ChatFormatting.DARK_GRAY));
            LoreHelper.applyAttackCount(lore, itemStack);
        } else {
            LoreHelper.applyTheHuntMessage(lore);
            LoreHelper.applyPressShiftToMore(lore);
        }
    }


    /**
     * Fires for any LivingAttackEvent; it acts only when the source's attacker is a living entity
     * whose main-hand item is this sword.
     */
    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        LivingEntity target = event.getEntity();
        Entity attacker = event.getSource().m_7639_();
        if (!(attacker instanceof LivingEntity livingAttacker)) {
            return;
        }
        ItemStack stack = livingAttacker.m_21205_();
        if (!(stack.m_41720_() instanceof PrognosticSword item)) {
            return;
        }
        // Counts 0 to 3 are incremented, so hits one to four raise the count to 4. The fifth hit
        // sees 4, resets it to 0 and takes the bonus branch, giving one bonus strike per five
        // attacks.
        if (!(item.getAttackCount(stack) >= 4)) {
            item.addAttackCount(stack, 1);
        } else {
            item.setAttackCount(stack, 0);
            target.m_216990_(SoundEvents.f_12313_);
            // The bonus damage is a fresh random value drawn from the config range on every
            // trigger, cast to float for ForceDamageSource.
            EntityActuallyHurt.getInstance(livingAttacker, target).actuallyHurt(new ForceDamageSource(
                    (float) MathUtils.getRandomDoubleInRange(
                            CommonConfig.PROGNOSTIC_SWORD_DAMAGE_MIN.get(), CommonConfig.PROGNOSTIC_SWORD_DAMAGE_MAX.get()
                    )
            ));
        }

    }

    /**
     * Starts using the item in the given hand and returns the held stack, so the use continues for
     * the duration returned below.
     */
    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand usedHand) {
        player.m_6672_(usedHand);
        return InteractionResultHolder.m_19096_(player.m_21120_(usedHand));
    }

    /**
     * Integer.MAX_VALUE keeps the use, and its custom animation, running until the player releases
     * it.
     */
    public int m_8105_(ItemStack stack) {
        return Integer.MAX_VALUE;
    }

    /**
     * Each left-click on a living target also applies onHurtTarget after the base handling.
     */
    @Override
    public void leftClickTarget(Entity target, Player attacker) {
        super.leftClickTarget(target, attacker);
        if (target instanceof LivingEntity livingEntity) {
            onHurtTarget(livingEntity, attacker);
        }
    }


    /**
     * Returns the same value for every block state, regardless of the stack.
     */
    public float m_8102_(@NotNull ItemStack stack, @NotNull BlockState state) {
        return Float.POSITIVE_INFINITY;
    }


    /**
     * Damage is 3 plus 0.1% of both m_21233_() and m_21223_(), plus a further 10% of m_21223_()
     * above 1000. For example, 20/20 gives 3.04, while 2000/2000 gives 3 + 2 + 2 + 200 = 207.
     */
    public void onHurtTarget(LivingEntity target, LivingEntity attacker) {
        float damage = 3f + (target.m_21233_() * 0.001f);
        damage += target.m_21223_() * 0.001f;
        if (target.m_21223_() > 1000) {
            damage += (target.m_21223_() * 0.100f);
        }
        var hsg = EntityActuallyHurt.getInstance(attacker, target);
        hsg.actuallyHurt(new ForceDamageSource(damage));
    }

    @NotNull
    @Override
    public UseAnim m_6164_(@NotNull ItemStack pStack) {
        return UseAnim.CUSTOM;
    }

    /**
     * Applies onHurtTarget before deferring to the parent, whose return value decides whether the
     * click continues; the other two hooks in this class also call onHurtTarget.
     */
    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        if (entity instanceof LivingEntity living) {
            onHurtTarget(living, player);
        }

        return super.onLeftClickEntity(stack, player, entity);
    }

    /**
     * Extra damage is dealt before the parent's hurt handling runs.
     */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        onHurtTarget(target, attacker);
        return super.m_7579_(stack, target, attacker);
    }

    /**
     * Supplies the sword-block animation from ISwordBlockItem, which pairs with the CUSTOM use
     * animation above.
     */
    @Override
    public void initializeClient(@NotNull Consumer<IClientItemExtensions> consumer) {
        consumer.accept(getSwordBlockAnimation());
    }

    /**
     * The bar is always shown, coloured by getToolBarColor and with a fixed width of 13 that does
     * not depend on the stack.
     */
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
        return 13;
    }
}
