// Stand-in for Forge's net.minecraftforge.event.ForgeEventFactory (not the real library): posts events and reads their outcome.
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.eventbus.api.Event;

public class ForgeEventFactory {
    /** Stand-in game rule "mobGriefing" (true in a new world); the host may change it. */
    public static boolean mobGriefingRule = true;

    /** ALLOW or DENY from a listener decides; otherwise the mobGriefing rule. */
    public static boolean getMobGriefingEvent(Level level, Entity entity) {
        if (entity == null) {
            return mobGriefingRule;
        }
        EntityMobGriefingEvent event = new EntityMobGriefingEvent(entity);
        MinecraftForge.EVENT_BUS.post(event);
        Event.Result result = event.getResult();
        return result == Event.Result.DEFAULT ? mobGriefingRule : result == Event.Result.ALLOW;
    }

    /** Returns the (possibly changed) charge, or -1 when a listener canceled the shot. */
    public static int onArrowLoose(ItemStack stack, Level level, Player player, int charge, boolean hasAmmo) {
        ArrowLooseEvent event = new ArrowLooseEvent(player, stack, level, charge, hasAmmo);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return -1;
        }
        return event.getCharge();
    }
}
