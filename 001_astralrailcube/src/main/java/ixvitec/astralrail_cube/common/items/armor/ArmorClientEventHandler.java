package ixvitec.astralrail_cube.common.items.armor;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;

/**
 * 预见之末系列防具的附加功能成员事件处理管理类。
 *
 *
 */
@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ArmorClientEventHandler {

    ///
    /// 客户端渲染和交互事件
    ///

    /**
     * 进行{@link net.minecraft.world.entity.LivingEntity}的渲染时捕获的事件。
     */
    @AstralrailCubeMod
    @SubscribeEvent
    public static void renderEvent(RenderLivingEvent<AbstractClientPlayer, ?> event) {

    }
}
