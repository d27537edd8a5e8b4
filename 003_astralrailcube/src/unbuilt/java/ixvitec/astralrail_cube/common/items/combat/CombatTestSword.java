/*
 * A test sword built on Iron's Spellbooks' AMETHYST_RAPIER tier with EPIC rarity and an empty
 * SpellDataRegistryHolder.of(). It adds forced damage on three separate hooks: each one hurts a
 * living target through EntityActuallyHurt with ForceDamageSource(2.0f, 1.0f), always before it
 * delegates to the superclass. The hooks act independently, so if more than one fires for the same
 * swing, the target is hurt once per hook.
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

import ixvitec.astralrail_cube.api.item.IACCreativeItem;
import ixvitec.astralrail_cube.api.item.ISwordBlockItem;
import ixvitec.astralrail_cube.common.items.BaseSword;
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.ForceDamageSource;

public class CombatTestSword
        extends BaseSword
        implements ISwordBlockItem, IACCreativeItem
{
    public CombatTestSword()
    {
        super(
                ExtendedWeaponTier.AMETHYST_RAPIER,
                ItemPropertiesHelper.equipment().m_41497_(Rarity.EPIC),
                SpellDataRegistryHolder.of());
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker)
    {
        // Attacker and target are both passed here. The return value still comes from super, so
        // the extra damage does not change what this hook reports.
        EntityActuallyHurt
                .getInstance(attacker, target)
                .actuallyHurt(new ForceDamageSource(2.0f, 1.0f));

        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity)
    {
        // Entities that are not living get no forced damage but still reach super.
        if(entity instanceof LivingEntity target)
        {
            EntityActuallyHurt
                    .getInstance(player, target)
                    .actuallyHurt(new ForceDamageSource(2.0f, 1.0f));
        }

        return super.onLeftClickEntity(stack, player, entity);
    }

    @Override
    public void leftClickTarget(Entity target, Player attack)
    {
        // This applies the same damage as the two hooks above, with the player as the attacking
        // side.
        if(target instanceof LivingEntity living)
        {
            EntityActuallyHurt
                    .getInstance(attack, living)
                    .actuallyHurt(new ForceDamageSource(2.0f, 1.0f));
        }

        super.leftClickTarget(target, attack);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer)
    {
        // The only client extension supplied is the one from getSwordBlockAnimation().
        consumer.accept(getSwordBlockAnimation());
    }
}
