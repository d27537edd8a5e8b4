/*
 * Defines default hooks and styling for mod items. Left-click, per-tick and hurt hooks do nothing
 * by default, and the flag accessors return false, so implementers override only what they need. A
 * colour accessor and three static rarity factories supply display styling.
 */
package ixvitec.astralrail_cube.common.api.item;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import ixvitec.astralrail_cube.util.time.TimeTool;

/**
 * 加强版的物品。
 */
@SuppressWarnings("unused")
public interface IACItem {

    /**
     * 自定义的 左键攻击 后的逻辑。
     *
     * @param target 被你攻击的实体。
     * @param attack 攻击者。
     */
    default void leftClickTarget(Entity target, Player attack) {}

    /**
     * No-op by default; the living entity and stack are passed so implementers can act on each
     * tick without extra lookups.
     */
    default void onLivingTicking(LivingEntity living, ItemStack itemStack) {
    }

    /**
     * The default ignores every argument, including amount and source, and reports false for any
     * hit.
     */
    default boolean hurtLiving(float amout,
                               DamageSource source,
                               LivingEntity targetEntity,
                               Entity attackEntity) {
        return false;
    }

    /**
     * False unless overridden, so items opt in to cube rendering by returning true.
     */
    default boolean isHasCubeRender() {
        return false;
    }

    /**
     * 就是物品栏内时发光的颜色。
     *
     * @return 随时间变化的彩虹色 (ARGB)。
     */
    default int getToolBarColor() {
        // The colour comes from TimeTool on each call rather than being cached, which keeps it
        // cycling through the rainbow.
        return TimeTool.Both.argbRainbow(6999.9f, 5, 1);
    }

    /**
     * 空方法。<br>
     * 用于子类覆写。
     */
    default void leftClickedBlock(Player player,
                                  BlockPos pos,
                                  Direction face,
                                  ServerboundPlayerActionPacket.Action action) {}

    /**
     * 自定义的稀有度。<br>
     * 颜色是红色。
     */
    static Rarity modRarity() {
        // All three factories pass a fixed name and colour to Rarity.create on every call.
        return Rarity.create("astralrail_cube:ToolRarity", ChatFormatting.RED);
    }

    /**
     * 自定义的稀有度。<br>
     * 颜色是是绿色的，属于原材料的
     */
    static Rarity craftRarity() {
        return Rarity.create("astralrail_cube:CraftRarity", ChatFormatting.GREEN);
    }

    /**
     * 自定义稀有度<br>
     * 颜色是: 青色 。
     */
    static Rarity discRarity() {
        return Rarity.create("astralrail_cube:DiscRarity", ChatFormatting.AQUA);
    }

}
