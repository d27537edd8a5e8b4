/*
 * Shared item behaviour. The left-click and ticking hooks wrap their arguments in ACItemEvent
 * objects and post them on the Forge event bus. The hurt and block-click hooks do nothing by
 * default, and the toolbar colour comes from TimeTool. Static factories build three Rarity values,
 * each with its own name and chat colour.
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

import ixvitec.astralrail_cube.events.player.item.ACItemEvent;
import ixvitec.astralrail_cube.util.time.TimeTool;

public interface IACItem {
    default void leftClickTarget(Entity target, Player attack) {
        ACItemEvent.LeftClickEntity event = new ACItemEvent.LeftClickEntity(target, attack);
        // The result of post is ignored, so this hook acts the same whether or not a handler
        // cancels the event.
        MinecraftForge.EVENT_BUS.post(event);
    }

    default void onLivingTicking(LivingEntity living) {
        ACItemEvent.TickingEvent event = new ACItemEvent.TickingEvent(living);
        MinecraftForge.EVENT_BUS.post(event);
    }

    /**
     * Returns false unless an implementor overrides it. The amount, source, hurt entity and other
     * entity are all passed in for that override to use.
     */
    default boolean hurtLiving(float amout , DamageSource damageSource , LivingEntity living, Entity entity){
        return false;
    }

    default boolean isHasCubeRender(){
        return false;
    }

    /**
     * 获取物品工具条的颜色
     * */
    default int getToolBarColor(){
        // Computed on every call from TimeTool.Both.argbRainbow with fixed arguments. Override
        // this to return a constant colour.
        return TimeTool.Both.argbRainbow(6999.9f, 5.0f, 1f);
    }

    /**
     * Empty by default. The packet action tells an override which kind of player action on the
     * block at pos and direction was reported.
     */
    default void leftClickedBlock(Player player , BlockPos pos , Direction direction , ServerboundPlayerActionPacket.Action action){

    }



    /**
     * Each factory calls Rarity.create again on every call rather than caching a value, so callers
     * that need one shared instance should keep the result.
     */
    static Rarity modRarity() {
        return Rarity.create("astralrail_cube:ToolRarity", ChatFormatting.RED);
    }

    static Rarity craftRarity() {
        return Rarity.create("astralrail_cube:CraftRarity", ChatFormatting.GREEN);
    }

    static Rarity discRarity() {
        return Rarity.create("astralrail_cube:DiscRarity", ChatFormatting.AQUA);
    }
}
