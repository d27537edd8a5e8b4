/*
 * A test sword on the amethyst rapier tier that adds an extra ForceDamageSource hit of (2.0F,
 * 1.0F) through EntityActuallyHurt on each of three attack hooks. Every hook applies that extra
 * hit before delegating to the superclass, and the hooks do not coordinate with one another, so
 * each hook that runs applies its own hit. The client extension supplies the sword-block animation
 * from ISwordBlockItem.
 */
package ixvitec.astralrail_cube.common.items.combat;

import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;
import io.redspace.ironsspellbooks.item.weapons.ExtendedWeaponTier;
import io.redspace.ironsspellbooks.util.ItemPropertiesHelper;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.api.item.IACCreativeItem;
import ixvitec.astralrail_cube.api.item.ISwordBlockItem;
import ixvitec.astralrail_cube.common.items.BaseSword;
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.ForceDamageSource;

public class CombatTestSword extends BaseSword implements ISwordBlockItem, IACCreativeItem {

    public CombatTestSword() {
        // Built with epic rarity and a SpellDataRegistryHolder made from no arguments.
        super(ExtendedWeaponTier.AMETHYST_RAPIER, ItemPropertiesHelper.equipment().m_41497_(Rarity.EPIC), SpellDataRegistryHolder.of());
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // The extra hit lands before the superclass hook runs, and the superclass result is
        // returned unchanged.
        var ae = EntityActuallyHurt.getInstance(pAttacker, pTarget);
        ae.actuallyHurt(new ForceDamageSource(2.0F, 1.0F));
        return super.m_7579_(pStack, pTarget, pAttacker);
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // Targets that are not living entities get no extra hit but still reach the superclass
        // handler.
        if (entity instanceof LivingEntity target) {
            var ae = EntityActuallyHurt.getInstance(player, target);
            ae.actuallyHurt(new ForceDamageSource(2.0F, 1.0F));
        }
        return super.onLeftClickEntity(stack, player, entity);
    }

    @Override
    public void leftClickTarget(Entity target, Player attack) {
        // As in onLeftClickEntity, only living targets take the extra hit, and the superclass call
        // always runs.
        if (target instanceof LivingEntity cent) {
            var ae = EntityActuallyHurt.getInstance(attack, cent);
            ae.actuallyHurt(new ForceDamageSource(2.0F, 1.0F));
        }
        super.leftClickTarget(target, attack);
    }

    @Override
    public void initializeClient(@NotNull Consumer<IClientItemExtensions> consumer) {
        consumer.accept(getSwordBlockAnimation());
    }
}
