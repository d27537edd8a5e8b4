/*
 * Listens for LivingTickEvent on the Forge bus and calls EntityASMUtil.addDelta with 1.0f for a
 * qualifying entity; it stops acting once getHealthDelta no longer reports a negative value.
 */
package ixvitec.astralrail_cube.common.event.eventhandler

import kotlin.jvm.JvmStatic

import net.minecraft.world.entity.Mob
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.common.Mod

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod
import ixvitec.astralrail_cube.util.entity.ms.EntityASMUtil

@AstralrailCubeMod
@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE)
class HealthDeltaBackup {
	companion object {
		// Every 40 ticks, a living entity with a negative health delta gets one point of it back
		@SubscribeEvent
		@JvmStatic
		fun healthDelta(event: LivingEvent.LivingTickEvent) {
			val entity = event.entity
			// All three checks must pass, and the tick check only lets multiples of 40 through: an
			// f_19797_ of 80 qualifies, 81 does not.
			if (entity.m_21223_() > 0 && EntityASMUtil.getHealthDelta(entity) < 0 && entity.f_19797_ % 40 == 0) {
				if (entity is Mob && entity.f_21362_ != null) return
				EntityASMUtil.addDelta(entity, 1.0f)
			}
		}
	}
}
