/*
 * Static helpers that append fixed translated tooltip lines, in a set order and style, to a list
 * the caller supplies. applyAttackCount and applyUseCount also read a count from the stack's item
 * when it implements the matching interface. Every method only adds entries and never removes or
 * reorders existing ones, so the caller controls placement through call order.
 */
package ixvitec.astralrail_cube.client;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.common.api.IACAttackCountItem;
import ixvitec.astralrail_cube.common.api.item.IACUseCountItem;
import ixvitec.astralrail_cube.util.jave.StringUtil;

/**
 * 用于统一管理工具提示
 */
@AstralrailCubeMod
public final class LoreHelper {

    /**
     * Adds seven lines. The first and last keys pass through StringUtil.rainbow, and the five
     * between them are dark gray.
     */
    public static void applyEquilibrium(List<Component> tooltip) {
        tooltip.add(StringUtil.rainbow(Component.m_237115_("tooltip.astralrail_cube.equilibrium_1")));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.equilibrium_2").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.equilibrium_3").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.equilibrium_4").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.equilibrium_5").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.equilibrium_6").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(StringUtil.rainbow(Component.m_237115_("tooltip.astralrail_cube.equilibrium_7")));
    }

    public static void applyThePreservationMessage(List<Component> tooltip) {
        // Adds two lines, each styled with ITALIC and then GRAY.
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.preservation_message_1").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.preservation_message_2").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
    }

    public static void applyTheHuntMessage(List<Component> tooltip) {
        // Adds four lines. Only the first is italic; the other three are plain gray.
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.the_hunt_message_1").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.the_hunt_message_2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.the_hunt_message_3").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.the_hunt_message_4").m_130940_(ChatFormatting.GRAY));
    }

    public static void applyTrailblaze2(List<Component> tooltip) {
        // Adds one line, and it uses a "chat." key rather than a "tooltip." key, passed through
        // StringUtil.rainbow.
        tooltip.add(StringUtil.rainbow(Component.m_237115_("chat.astralrail_cube.trailblazer_arcana_message")));
    }

    public static void applyTrailblaze(List<Component> tooltip) {
        // Same layout as applyTheHuntMessage: an italic gray first line followed by three gray
        // lines.
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.trailblaze_1").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.trailblaze_2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.trailblaze_3").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.trailblaze_4").m_130940_(ChatFormatting.GRAY));
    }

    public static void applyPressShiftToMore(List<Component> tooltip) {
        // The m_237119_() component goes in ahead of the dark gray hint, so each call adds two
        // entries.
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.shift_to_more").m_130940_(ChatFormatting.DARK_GRAY));
    }

    public static void applyAttackCount(List<Component> lines, ItemStack itemStack) {
        // Adds nothing unless the stack's m_41720_() is an IACAttackCountItem. Otherwise
        // getAttackCount(itemStack) fills the key's argument; a count of 12, for example, is
        // passed as 12.
        if(itemStack.m_41720_() instanceof IACAttackCountItem acAttItem) {
            lines.add(Component.m_237110_("tooltip.astralrail_cube.attack_count", acAttItem.getAttackCount(itemStack)).m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    public static void applyUseCount(List<Component> lines, ItemStack itemStack) {
        // Same pattern as applyAttackCount, using IACUseCountItem and getUseCount.
        if(itemStack.m_41720_() instanceof IACUseCountItem acUseItem) {
            lines.add(Component.m_237110_("tooltip.astralrail_cube.use_count", acUseItem.getUseCount(itemStack)).m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    public static void applyRemembranceDisc(List<Component> tooltip) {
        // Adds a single dark gray line.
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.remembrance.disc_save").m_130940_(ChatFormatting.DARK_GRAY));
    }

    public static void applyRemembranceMessage(List<Component> tooltip) {
        // Adds a single line passed through StringUtil.rainbow.
        tooltip.add(StringUtil.rainbow(Component.m_237115_("tooltip.astralrail_cube.remembrance.message")));
    }
}
