/*
 * Cancels harm to living entities that PreservationBaseArmor.isAllArmorHas reports as wearing a
 * full set, and applies EntityUtil.godLiving to them each tick. For players, a boolean under
 * FLIGHT_TAG in persistent data marks granted flight, and onEquipmentChange revokes it once the
 * set is broken.
 */
package ixvitec.astralrail_cube.common.items.armor;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ixvitec.astralrail_cube.util.entity.EntityUtil;

/**
 * 预见之末系列防具的附加功能成员事件处理管理类。
 */
@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ArmorEventHandler {

    ///
    /// Tag:
    ///

    /**
     * 当前是否授予玩家飞行能力的Tag名。
     */
    public static final String FLIGHT_TAG = "preservation_flight_granted";

    ///
    /// 实体受伤害和死亡事件
    ///

    /**
     * 实体受伤害时捕获的事件。
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Every armor slot must hold a PreservationBaseArmor; a partial set takes damage normally.
        if (PreservationBaseArmor.isAllArmorHas(event.getEntity()))
            event.setCanceled(true);
    }

    /**
     * 实体被攻击时捕获的事件。
     */
    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        // Cancelling at the attack stage stops the hit before the hurt event is reached.
        if (PreservationBaseArmor.isAllArmorHas(event.getEntity()))
            event.setCanceled(true);
    }

    /**
     * 实体死亡时捕获的事件。
     */
    @SubscribeEvent
    public static void livingDeath(LivingDeathEvent event) {
        // Cancelling the death event keeps the entity alive even after its health has run out.
        if (PreservationBaseArmor.isAllArmorHas(event.getEntity()))
            event.setCanceled(true);
    }

    ///
    /// 实体tick事件
    ///

    /**
     * {@link net.minecraft.world.entity.LivingEntity}的每次tick时捕获的事件。
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // Runs for every living entity on every tick, so the full-set test sits on a hot path.
        if (PreservationBaseArmor.isAllArmorHas(event.getEntity())) {
            EntityUtil.godLiving(event.getEntity());
        }
    }

    ///
    /// 实体的物品栏事件
    ///

    /**
     * 装备栏变更时捕获的事件。
     */
    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        if (!(event.getEntity() instanceof Player player))
            return;
        // Only armor-slot changes can break the set; hand-slot changes return here.
        if (event.getSlot().m_20743_() != EquipmentSlot.Type.ARMOR)
            return;

        // The flight grant is tracked in this persistent data, and the block below acts only when
        // the tag is true and m_7500_ and m_5833_ both return false.
        CompoundTag data = player.getPersistentData();

        // 不再穿戴整套时收回授予的飞行能力
        if (!PreservationBaseArmor.isAllArmorHas(player) && data.m_128471_(FLIGHT_TAG)
                && !player.m_7500_() && !player.m_5833_()) {
            player.m_150110_().f_35936_ = false;
            player.m_150110_().f_35935_ = false;
            player.m_6885_();
            // The tag is reset last, so later armor changes while the set stays incomplete skip
            // the block.
            data.m_128379_(FLIGHT_TAG, false);
        }
    }
}
