/*
 * A netherite-material armor piece that passes its own list of MobEffectInstances to the wearer on
 * each tick while it is worn. Item ticks arrive in m_6883_, which calls onArmorTick only when this
 * exact stack is among the entity's m_6168_ stacks. The static isAllArmorHas is the full-set check
 * that ArmorEventHandler uses. The durability hooks neither report nor store damage.
 */
package ixvitec.astralrail_cube.common.items.armor;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.api.IACCustomTooltip;
import ixvitec.astralrail_cube.api.item.IACChaosItem;
import ixvitec.astralrail_cube.api.item.IACItem;
import ixvitec.astralrail_cube.api.item.IACTools;
import ixvitec.astralrail_cube.client.LoreHelper;

@AstralrailCubeMod
public final class PreservationBaseArmor
        extends ArmorItem
        implements IACItem, IACChaosItem, IACCustomTooltip, IACTools
{
    /**
     * Set once per piece at construction. The caller's list reference is kept as given, not
     * copied, and the same instances are passed on every tick.
     */
    final List<MobEffectInstance> effects;

    public PreservationBaseArmor(Type type, List<MobEffectInstance> effects)
    {
        super(
                ArmorMaterials.NETHERITE,
                type,
                new Properties()
                        .m_41486_()
                        .m_41497_(IACItem.modRarity()));
        this.effects = effects;
    }

    /**
     * 判断是否整套穿戴了预言系列的盔甲
     *
     * @param living entity
     * @return 是否
     */
    public static boolean isAllArmorHas(LivingEntity living)
    {
        // A null entity counts as not wearing the set instead of throwing.
        if(living == null) return false;

        // Only armor-type slots are checked, and only the item's class is compared, so any
        // PreservationBaseArmor counts in each slot, whatever its effects. The first failing slot
        // returns false at once.
        for(var slot : EquipmentSlot.values())
        {
            if(slot.m_20743_() == EquipmentSlot.Type.ARMOR)
            {
                var stack = living.m_6844_(slot);

                if(stack.m_41619_() || !(stack.m_41720_() instanceof PreservationBaseArmor))
                {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * called every tick while this stack is in the player's inventory
     */
    @Override
    public void onInventoryTick(ItemStack stack, Level level, Player player, int itemSlot, int slotIndex)
    {
        super.onInventoryTick(stack, level, player, itemSlot, slotIndex);
    }

    /**
     * this method is called when the armor is tick
     *
     * @param living entity
     * @param stack  this item stack
     * @param level  this level
     */
    public void onArmorTick(LivingEntity living, ItemStack stack, Level level)
    {
        // An empty list does nothing. Otherwise each instance goes to m_7292_ in list order, once
        // per call.
        for(var effect : effects)
        {
            living.m_7292_(effect);
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean selected)
    {
        super.m_6883_(stack, level, entity, slotId, selected);

        if(entity instanceof LivingEntity living)
        {
            for(var armor : living.m_6168_())
            {
                // This is an identity comparison: a stack that is not itself one of the m_6168_
                // stacks triggers nothing, even if an equal stack is there.
                if(armor == stack)
                {
                    onArmorTick(living, stack, level);
                }
            }
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag)
    {
        super.m_7373_(stack, level, tooltip, flag);

        // The lore lines come after super's lines, and the m_237119_ component is added last, so
        // it always follows the lore.
        LoreHelper.applyThePreservationMessage(tooltip);

        tooltip.add(Component.m_237119_());
    }

    @Override
    public boolean m_142522_(@NotNull ItemStack stack)
    {
        return true;
    }

    @Override
    public int m_142159_(@NotNull ItemStack stack)
    {
        return getToolBarColor();
    }

    @Override
    public int m_142158_(@NotNull ItemStack stack)
    {
        // This is a fixed 13, whatever the stack's state. m_142522_ likewise always returns true,
        // and the color comes from getToolBarColor.
        return 13;
    }

    @Override
    public boolean isDamaged(ItemStack stack)
    {
        return false;
    }

    @Override
    public void setDamage(ItemStack stack, int damage)
    {

    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken)
    {
        // Returning 0 means no durability is taken and onBroken is never called. Together with
        // setDamage ignoring writes and isDamaged returning false, these hooks never change the
        // stored damage.
        return 0;
    }

    @Override
    @NotNull
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type)
    {
        // The texture depends only on this item's m_266204_ value, and the stack, entity, slot and
        // type arguments are ignored. LEGGINGS use the second texture and the other three types
        // use the first.
        return switch(m_266204_())
        {
            case BOOTS, CHESTPLATE, HELMET -> "astralrail_cube:textures/models/prognostic_armor_1.png";
            case LEGGINGS -> "astralrail_cube:textures/models/prognostic_armor_2.png";
        };
    }
}
