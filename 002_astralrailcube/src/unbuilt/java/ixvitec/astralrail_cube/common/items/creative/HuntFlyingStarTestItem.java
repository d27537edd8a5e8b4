/*
 * Creative test item that fires one HuntFlyingStarEntity from a Player each time they swing it.
 * onEntitySwing hands Player swingers to fire. fire stops early when the level's m_5776_ is true
 * or this item is already on cooldown. Otherwise it spawns the projectile, starts a cooldown of
 * COOLDOWN_TICKS and plays a sound at the player's position. The tooltip adds one gray translated
 * line.
 */
package ixvitec.astralrail_cube.common.items.creative;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.common.api.IACItem;
import ixvitec.astralrail_cube.common.api.item.IACCreativeItem;
import ixvitec.astralrail_cube.common.entities.spell.HuntFlyingStarEntity;

/**
 * 用于测试 {@link HuntFlyingStarEntity} 的物品。
 * <p>
 * 玩家挥动时，在服务端从玩家处生成一颗猎星光矢，并进入短暂冷却。
 */
public class HuntFlyingStarTestItem extends Item implements IACItem, IACCreativeItem {

    /**
     * This is passed to m_41524_ after each shot. At the standard 20 ticks per second, 4 ticks
     * lasts a fifth of a second.
     */
    private static final int COOLDOWN_TICKS = 4;

    public HuntFlyingStarTestItem() {
        super(new Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_());
    }

    /**
     * Returns false whether or not fire ran, and swingers that are not a Player do nothing.
     */
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        if (entity instanceof Player player) {
            fire(player);
        }
        return false;
    }

    private void fire(Player player) {
        Level level = player.m_9236_();
        // Both checks gate everything below, so a blocked swing spawns nothing, does not restart
        // the cooldown and plays no sound.
        if (level.m_5776_() || player.m_36335_().m_41519_(this)) return;

        HuntFlyingStarEntity.spawnFromPlayer(level, player, 1);
        // The cooldown starts only after a spawn, and it is keyed on this Item object rather than
        // on the stack.
        player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
        // The player's coordinates are passed with a null first argument, volume 0.8 and pitch
        // 1.9, in the PLAYERS category.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11687_, SoundSource.PLAYERS, 0.8F, 1.9F);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag advanced) {
        // super runs first, so the gray line follows the default lines. A missing translation key
        // would show up as raw text.
        super.m_7373_(stack, level, tooltip, advanced);
        tooltip.add(Component.m_237115_("item.astralrail_cube.hunt_flying_star_test_item.tooltip")
                .m_130940_(ChatFormatting.GRAY));
    }
}
