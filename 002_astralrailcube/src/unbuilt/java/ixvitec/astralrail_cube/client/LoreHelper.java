package ixvitec.astralrail_cube.client;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.common.api.IACAttackCountItem;
import ixvitec.astralrail_cube.common.api.item.IACUseCountItem;
import ixvitec.astralrail_cube.util.jave.StringUtil;

@AstralrailCubeMod
public final class LoreHelper {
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
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.preservation_message_1").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.preservation_message_2").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
    }

    public static void applyTheHuntMessage(List<Component> tooltip) {
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.the_hunt_message_1").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.the_hunt_message_2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.the_hunt_message_3").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.the_hunt_message_4").m_130940_(ChatFormatting.GRAY));
    }

    public static void applyTrailblaze2(List<Component> tooltip) {
        tooltip.add(StringUtil.rainbow(Component.m_237115_("chat.astralrail_cube.trailblazer_arcana_message")));
    }

    public static void applyTrailblaze(List<Component> tooltip) {
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.trailblaze_1").m_130940_(ChatFormatting.ITALIC).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.trailblaze_2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.trailblaze_3").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.trailblaze_4").m_130940_(ChatFormatting.GRAY));
    }

    public static void applyPressShiftToMore(List<Component> tooltip) {
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.shift_to_more").m_130940_(ChatFormatting.DARK_GRAY));
    }

    public static void applyAttackCount(List<Component> tooltip, ItemStack stack) {
        if (stack.m_41720_() instanceof IACAttackCountItem item) {
            tooltip.add(Component.m_237110_("tooltip.astralrail_cube.attack_count", item.getAttackCount(stack)).m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    public static void applyUseCount(List<Component> tooltip, ItemStack stack) {
        if (stack.m_41720_() instanceof IACUseCountItem item) {
            tooltip.add(Component.m_237110_("tooltip.astralrail_cube.use_count", item.getUseCount(stack)).m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    public static void applyRemembranceDisc(List<Component> tooltip) {
        tooltip.add(Component.m_237115_("tooltip.astralrail_cube.remembrance.disc_save").m_130940_(ChatFormatting.DARK_GRAY));
    }

    public static void applyRemembranceMessage(List<Component> tooltip) {
        tooltip.add(StringUtil.rainbow(Component.m_237115_("tooltip.astralrail_cube.remembrance.message")));
    }
}
