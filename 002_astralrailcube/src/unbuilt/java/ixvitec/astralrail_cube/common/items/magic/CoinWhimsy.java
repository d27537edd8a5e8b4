/*
 * A curio item built with rare rarity that adds three grey translated lines to its tooltip and
 * takes no durability loss. The keys tip_1, tip_2 and tip_3 are added in that order after the base
 * curio lines, so the localized text for each key decides what the player reads on each line.
 * Apart from the tooltip and damage, this class gives the coin no behaviour of its own.
 */
package ixvitec.astralrail_cube.common.items.magic;

import io.redspace.ironsspellbooks.item.curios.CurioBaseItem;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.api.IACCustomTooltip;
import ixvitec.astralrail_cube.api.item.IACChaosItem;
import ixvitec.astralrail_cube.api.item.IACItem;
import ixvitec.astralrail_cube.api.magic.IACMagicItem;

@AstralrailCubeMod
public class CoinWhimsy extends CurioBaseItem implements IACCustomTooltip, IACItem, IACChaosItem, IACMagicItem {
    /**
     * A new Properties chain is built for each instance, and Rarity.RARE sets the rarity tier the
     * item is displayed with.
     */
    public CoinWhimsy() {
        super(new Properties()
                .m_41487_(1)
                .m_41497_(Rarity.RARE));
    }


    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced) {
        // The base lines come first and the three keys follow in a fixed order, so renumbering the
        // keys in the language file changes which text shows on which line.
        super.m_7373_(pStack, pLevel, components, pIsAdvanced);
        components.add(Component.m_237115_("tooltip.astralrail_cube.coin_of_whimsy.tip_1").m_130940_(ChatFormatting.GRAY));
        components.add(Component.m_237115_("tooltip.astralrail_cube.coin_of_whimsy.tip_2").m_130940_(ChatFormatting.GRAY));
        components.add(Component.m_237115_("tooltip.astralrail_cube.coin_of_whimsy.tip_3").m_130940_(ChatFormatting.GRAY));
    }

    // The coin never takes damage
    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        // Whatever amount the caller passes, for example 5, the result is 0.
        return 0;
    }
}
