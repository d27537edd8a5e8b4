/*
 * Default behaviour shared by the mod's items. leftClickTarget and onLivingTicking post
 * ACItemEvent events on the Forge bus, and the other instance hooks return fixed defaults or do
 * nothing unless an item overrides them. Static factories create three custom rarities.
 * ModSource.creativeTab uses this interface to decide which items enter the mod's tabs.
 */
package ixvitec.astralrail_cube.api.item;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.common.MinecraftForge;

import ixvitec.astralrail_cube.events.ACItemEvent;
import ixvitec.astralrail_cube.util.time.TimeTool;

/**
 * * 物品接口
 * <p>
 */
public interface IACItem {
    /**
     * Builds a new LeftClickEntity event carrying the clicked entity and the player, then posts
     * it; subscribers run synchronously within this call.
     */
    default void leftClickTarget(Entity entity, Player player) {
        //发布事件
        ACItemEvent.LeftClickEntity event = new ACItemEvent.LeftClickEntity(entity, player);
        MinecraftForge.EVENT_BUS.post(event);
    }
    default void onLivingTicking(LivingEntity entity) {
        ACItemEvent.TickingEvent event = new ACItemEvent.TickingEvent(entity);
        MinecraftForge.EVENT_BUS.post(event);
    }

    default void hurtLiving(float value, DamageSource source, LivingEntity target, Entity attacker) {

    }



    /**
     * 是否拥有基础渲染
     */
    default boolean isHasCubeRender() {
        return false;
    }

    /**
     * 为ToolBar渲染提供ARGB颜色值
     */
    default int getToolBarColor() {
        // Items that do not override this share one argbRainbow call with the same fixed
        // arguments.
        return TimeTool.Both.argbRainbow(6999.9f, 5f, 1.0f);
    }

    //左键点击方块
    default void leftClickedBlock(Player player, BlockPos position, Direction direction, ServerboundPlayerActionPacket.Action action) {

    }

    static Rarity modRarity() {
        // Each call passes a name and a colour to Rarity.create: red here, green for craftRarity
        // and aqua for discRarity.
        return Rarity.create("astralrail_cube:ToolRarity", ChatFormatting.RED);
    }

    static Rarity craftRarity() {
        return Rarity.create("astralrail_cube:CraftRarity", ChatFormatting.GREEN);
    }

    static Rarity discRarity() {
        return Rarity.create("astralrail_cube:DiscRarity",ChatFormatting.AQUA);
    }
}
