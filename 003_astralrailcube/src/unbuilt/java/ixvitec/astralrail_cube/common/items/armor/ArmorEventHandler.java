/*
 * Reacts to Forge living events for any entity that wears a full PreservationBaseArmor set. The
 * attack, hurt and death events for that entity are cancelled, and on each living tick
 * EntityUtil.godLiving is applied to it. Every handler checks the set again through isAllArmorHas,
 * so taking off one piece ends all four effects at the next event.
 */
package ixvitec.astralrail_cube.common.items.armor;

import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ixvitec.astralrail_cube.util.entity.EntityUtil;

@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ArmorEventHandler
{
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event)
    {
        if(PreservationBaseArmor.isAllArmorHas(event.getEntity()))
        {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event)
    {
        if(PreservationBaseArmor.isAllArmorHas(event.getEntity()))
        {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void livingDeath(LivingDeathEvent event)
    {
        // Cancelling death here still holds when the entity's health was lowered by something the
        // attack and hurt handlers did not cancel.
        if(PreservationBaseArmor.isAllArmorHas(event.getEntity()))
        {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event)
    {
        if(PreservationBaseArmor.isAllArmorHas(event.getEntity()))
        {
            EntityUtil.godLiving(event.getEntity());
        }
    }
}
