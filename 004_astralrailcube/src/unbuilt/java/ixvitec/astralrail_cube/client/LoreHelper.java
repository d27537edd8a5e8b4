/*
 * Static helpers that append fixed tooltip lines to a list supplied by the caller. Each line is
 * built from an astralrail_cube key and is either styled with ChatFormatting or passed through
 * TextUtils.rainbow. Lines go after whatever the list already holds, in the order written, so the
 * order of calls sets the tooltip layout, and the list must accept additions. applyAttackCount and
 * applyUseCount read a count from the stack's item and add nothing when the item lacks the
 * matching interface.
 */
package ixvitec.astralrail_cube.client;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.api.item.IACAttackCountItem;
import ixvitec.astralrail_cube.api.item.IACUseCountItem;
import ixvitec.astralrail_cube.util.TextUtils;

/**
 * * 一些需要描述的文本
 * 用于物品工具提示的显示
 * <p>
 */
@AstralrailCubeMod
public final class LoreHelper {
    /**
     * Adds seven lines: the first and the last go through TextUtils.rainbow, and the five between
     * them are dark grey.
     */
    public static void applyEquilibrium(List<Component> list) {
        list.add(TextUtils.rainbow(Component.m_237115_("tooltip.astralrail_cube.equilibrium_1")));
        list.add(Component.m_237115_("tooltip.astralrail_cube.equilibrium_2").m_130940_(ChatFormatting.DARK_GRAY));
        list.add(Component.m_237115_("tooltip.astralrail_cube.equilibrium_3").m_130940_(ChatFormatting.DARK_GRAY));
        list.add(Component.m_237115_("tooltip.astralrail_cube.equilibrium_4").m_130940_(ChatFormatting.DARK_GRAY));
        list.add(Component.m_237115_("tooltip.astralrail_cube.equilibrium_5").m_130940_(ChatFormatting.DARK_GRAY));
        list.add(Component.m_237115_("tooltip.astralrail_cube.equilibrium_6").m_130940_(ChatFormatting.DARK_GRAY));
        list.add(TextUtils.rainbow(Component.m_237115_("tooltip.astralrail_cube.equilibrium_7")));
    }


    public static void applyTheHuntAttack(List<Component> list) {
        list.add(Component.m_237115_("tooltip.astralrail_cube.the_hunt_attack").m_130940_(ChatFormatting.DARK_GRAY));
    }

    public static void applyThePreservationMessage(List<Component> list) {
        // Both lines get ITALIC and then GRAY applied in turn.
        list.add(Component.m_237115_("tooltip.astralrail_cube.preservation_message_1").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
        list.add(Component.m_237115_("tooltip.astralrail_cube.preservation_message_2").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
    }

    public static void applyTheHuntMessage(List<Component> list) {
        // Only the first of these four lines gets ITALIC; the other three carry GRAY alone.
        list.add(Component.m_237115_("tooltip.astralrail_cube.the_hunt_message_1").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
        list.add(Component.m_237115_("tooltip.astralrail_cube.the_hunt_message_2").m_130940_(ChatFormatting.GRAY));
        list.add(Component.m_237115_("tooltip.astralrail_cube.the_hunt_message_3").m_130940_(ChatFormatting.GRAY));
        list.add(Component.m_237115_("tooltip.astralrail_cube.the_hunt_message_4").m_130940_(ChatFormatting.GRAY));
    }

    public static void applyTrailblaze2(List<Component> list) {
        // Adds a single rainbow line taken from a chat.astralrail_cube key instead of a tooltip
        // key.
        list.add(TextUtils.rainbow(Component.m_237115_("chat.astralrail_cube.trailblazer_arcana_message")));
    }

    public static void applyTrailblaze(List<Component> list) {
        // Same layout as applyTheHuntMessage: an italic grey first line followed by three grey
        // lines.
        list.add(Component.m_237115_("tooltip.astralrail_cube.trailblaze_1").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
        list.add(Component.m_237115_("tooltip.astralrail_cube.trailblaze_2").m_130940_(ChatFormatting.GRAY));
        list.add(Component.m_237115_("tooltip.astralrail_cube.trailblaze_3").m_130940_(ChatFormatting.GRAY));
        list.add(Component.m_237115_("tooltip.astralrail_cube.trailblaze_4").m_130940_(ChatFormatting.GRAY));
    }

    public static void applyPressShiftToMore(List<Component> list) {
        // Always adds two entries, the m_237119_ component and then the dark grey shift hint.
        list.add(Component.m_237119_());
        list.add(Component.m_237115_("tooltip.astralrail_cube.shift_to_more").m_130940_(ChatFormatting.DARK_GRAY));
    }

    public static void applyAttackCount(List<Component> list, ItemStack stack) {
        // The pattern match binds the item as IACAttackCountItem, and the count read from the
        // stack becomes the key's argument. For any other item the list is left unchanged.
        if (stack.m_41720_() instanceof IACAttackCountItem iac)
            list.add(Component.m_237110_("tooltip.astralrail_cube.attack_count", iac.getAttackCount(stack)).m_130940_(ChatFormatting.DARK_GRAY));
    }

    public static void applyUseCount(List<Component> list, ItemStack stack) {
        // Same check as applyAttackCount, using IACUseCountItem and getUseCount.
        if (stack.m_41720_() instanceof IACUseCountItem iac)
            list.add(Component.m_237110_("tooltip.astralrail_cube.use_count", iac.getUseCount(stack)).m_130940_(ChatFormatting.DARK_GRAY));
    }

    public static void applyRemembranceDisc(List<Component> list) {
        list.add(Component.m_237115_("tooltip.astralrail_cube.remembrance.disc_save").m_130940_(ChatFormatting.DARK_GRAY));
    }

    public static void applyRemembranceMessage(List<Component> list) {
        list.add(TextUtils.rainbow(Component.m_237115_("tooltip.astralrail_cube.remembrance.message")));
    }
}
