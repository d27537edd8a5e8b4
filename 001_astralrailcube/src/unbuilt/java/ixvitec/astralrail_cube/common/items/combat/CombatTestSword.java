/*
 * Defines a sword item that adds an EntityActuallyHurt call with a ForceDamageSource(2,1) to three
 * hooks: m_7579_, onLeftClickEntity and leftClickTarget. Each hook then hands control back to
 * BaseSword's version of the same hook. A static handler on the Forge event bus adds a +1
 * RemembranceBonusDamage modifier when this item's stack is checked for the main-hand slot. On the
 * client the item supplies the object returned by getSwordBlockAnimation().
 */
package ixvitec.astralrail_cube.common.items.combat;

import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;
import io.redspace.ironsspellbooks.item.weapons.ExtendedWeaponTier;
import io.redspace.ironsspellbooks.util.ItemPropertiesHelper;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.common.UUIDConstants;
import ixvitec.astralrail_cube.common.api.item.IACCreativeItem;
import ixvitec.astralrail_cube.common.api.item.ISwordBlockItem;
import ixvitec.astralrail_cube.common.items.BaseSword;
import ixvitec.astralrail_cube.common.register.ACAttribute;
import ixvitec.astralrail_cube.common.register.ACItem;
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, modid = "astralrail_cube")
public class CombatTestSword extends BaseSword implements ISwordBlockItem, IACCreativeItem {
    public CombatTestSword() {
        // Uses the AMETHYST_RAPIER tier, equipment properties passed through m_41497_ with
        // Rarity.EPIC, and a SpellDataRegistryHolder.of() call with no arguments.
        super(ExtendedWeaponTier.AMETHYST_RAPIER,
                ItemPropertiesHelper.equipment().m_41497_(Rarity.EPIC),
                SpellDataRegistryHolder.of());
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // The extra damage is applied before super runs, so the base hook sees the target after
        // this hit.
        EntityActuallyHurt.getInstance(pAttacker,pTarget).actuallyHurt(new ForceDamageSource(2,1));
        return super.m_7579_(pStack, pTarget, pAttacker);
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // EntityActuallyHurt takes only living targets, so any other entity skips the extra damage
        // but still reaches super.
        if (entity instanceof LivingEntity target){
            EntityActuallyHurt.getInstance(player,target).actuallyHurt(new ForceDamageSource(2,1));
        }
        return super.onLeftClickEntity(stack, player, entity);
    }

    @Override
    public void leftClickTarget(Entity target, Player attack) {
        // Same pattern as the other hooks: non-living targets get only the base handling.
        if (target instanceof LivingEntity living){
            EntityActuallyHurt.getInstance(attack,living).actuallyHurt(new ForceDamageSource(2,1));
        }
        super.leftClickTarget(target, attack);
    }

    @Override
    public void initializeClient(@NotNull Consumer<IClientItemExtensions> consumer) {
        // Passes only the getSwordBlockAnimation() object to the consumer, so that object is this
        // item's client extension.
        consumer.accept(getSwordBlockAnimation());
    }

    @SubscribeEvent
    public static void registerCreativeItems(ItemAttributeModifierEvent event) {
        // Both checks are needed because the event fires for any item stack and slot: the modifier
        // must land only on this item in the main hand, so off-hand and armor slots get nothing.
        if ( event.getItemStack().m_150930_(ACItem.COMBAT_TEST.get()) && event.getSlotType() == EquipmentSlot.MAINHAND) {
            // The fixed UUID from UUIDConstants gives the modifier a stable identity, and ADDITION
            // with amount 1 adds 1 to the attribute, so a value of 3 becomes 4.
            event.addModifier(ACAttribute.RemembranceBonusDamage.get(), new AttributeModifier(UUIDConstants.UUID_REMEMBRANCE_BONUS_DAMAGE_BOOST, "Item Modifier", 1, AttributeModifier.Operation.ADDITION));
        }
    }
}
