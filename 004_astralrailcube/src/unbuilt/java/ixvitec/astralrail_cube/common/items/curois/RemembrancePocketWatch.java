/*
 * A Curios item whose only custom behavior is its tooltip, which adds remembrance lore and then
 * two gray italic lines. Those lines embed the current display names of the RECORD and RECALL key
 * bindings. Because the names are read each time a tooltip is built, rebinding either key changes
 * the text on the next tooltip. withSpellbookAttributes returns the superclass result with no
 * change.
 */
package ixvitec.astralrail_cube.common.items.curois;

import io.redspace.ironsspellbooks.item.curios.CurioBaseItem;
import io.redspace.ironsspellbooks.item.weapons.AttributeContainer;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.api.IACCustomTooltip;
import ixvitec.astralrail_cube.api.item.IACChaosItem;
import ixvitec.astralrail_cube.api.item.IACItem;
import ixvitec.astralrail_cube.api.magic.IACMagicItem;
import ixvitec.astralrail_cube.client.LoreHelper;
import ixvitec.astralrail_cube.client.key.KeyBindings;

@AstralrailCubeMod
public class RemembrancePocketWatch extends CurioBaseItem implements IACItem, IACChaosItem, IACMagicItem, IACCustomTooltip {

    public RemembrancePocketWatch() {
        super(new Item.Properties().m_41487_(1).m_41497_(IACItem.modRarity()));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag flag) {
        super.m_7373_(stack, level, components, flag);
        LoreHelper.applyRemembranceMessage(components);
        // This calls getKey() on KeyBindings.RECORD and KeyBindings.RECALL every time, so both
        // must be initialized before any tooltip is built.
        components.add(Component.m_237110_("tooltip.astralrail_cube.remembrance.pocket_watch_1", KeyBindings.RECORD.getKey().m_84875_()).m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
        components.add(Component.m_237110_("tooltip.astralrail_cube.remembrance.pocket_watch_2", KeyBindings.RECALL.getKey().m_84875_()).m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public CurioBaseItem withSpellbookAttributes(AttributeContainer... attributes) {
        return super.withSpellbookAttributes(attributes);
    }
}
