/*
 * Defines a curio item that, through withAttributes in its constructor, carries two additive
 * attribute modifiers for the "necklace" slot. Its tooltip lists the superclass lines, then the
 * remembrance lore from LoreHelper, then two hint lines. The hint lines take their arguments from
 * the KeyBindings RECORD and RECALL entries each time the tooltip is built.
 */
package ixvitec.astralrail_cube.common.items.curois;

import io.redspace.ironsspellbooks.item.curios.CurioBaseItem;
import io.redspace.ironsspellbooks.item.weapons.AttributeContainer;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.client.LoreHelper;
import ixvitec.astralrail_cube.client.key.KeyBindings;
import ixvitec.astralrail_cube.common.api.IACChaosItem;
import ixvitec.astralrail_cube.common.api.IACCustomTooltip;
import ixvitec.astralrail_cube.common.api.IACItem;
import ixvitec.astralrail_cube.common.api.magic.IACMagicItem;
import ixvitec.astralrail_cube.common.register.ACAttribute;

@AstralrailCubeMod
public class RemembrancePocketWatch extends CurioBaseItem implements IACItem, IACChaosItem, IACMagicItem, IACCustomTooltip
{
	public RemembrancePocketWatch()
	{
		super(new Properties().m_41487_(1).m_41497_(IACItem.modRarity()));
		
        // Both containers use ADDITION: 3.4 goes to RemembranceBonusDamage and 0.1 to
        // RemembranceBonusDamageMultiplier, so a multiplier attribute at 1.0 would read 1.1 with
        // this item's modifier applied.
        withAttributes("necklace", new AttributeContainer[] {new AttributeContainer(ACAttribute.RemembranceBonusDamage, 3.4, AttributeModifier.Operation.ADDITION), new AttributeContainer(ACAttribute.RemembranceBonusDamageMultiplier, 0.1, AttributeModifier.Operation.ADDITION)});
	}
	
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag isAdvanced)
	{
		super.m_7373_(stack, level, components, isAdvanced);
		// The lore lines go after the superclass lines and before the two key hints.
		LoreHelper.applyRemembranceMessage(components);
		// The translation gets one argument, read from KeyBindings.RECORD.getKey() each time this
		// runs; ChatFormatting.ITALIC and then GRAY are passed in turn.
		components.add(Component.m_237110_("tooltip.astralrail_cube.remembrance.pocket_watch_1", KeyBindings.RECORD.getKey().m_84875_()).m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
		// Same pattern as the line above, with its argument taken from KeyBindings.RECALL.
		components.add(Component.m_237110_("tooltip.astralrail_cube.remembrance.pocket_watch_2", KeyBindings.RECALL.getKey().m_84875_()).m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
	}
}
