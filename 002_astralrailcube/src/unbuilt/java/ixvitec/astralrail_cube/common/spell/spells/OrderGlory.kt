/*
 * A long-cast area spell that freezes the living entities around its caster. While the cast runs,
 * onServerCastTick broadcasts a cast-start packet to every player of a server level and stores the
 * caster's latest tick in the companion map castingCasters, keyed by f_19820_. onCast then freezes
 * each living entity other than the caster that EntityUtil.getEntity returns within TARGET_RADIUS
 * of the caster's position, broadcasts a cast-finish packet and removes the caster's entry. The
 * map is static, so all instances share it.
 */
package ixvitec.astralrail_cube.common.spell.spells

import io.redspace.ironsspellbooks.api.config.DefaultConfig
import io.redspace.ironsspellbooks.api.magic.MagicData
import io.redspace.ironsspellbooks.api.spells.CastSource
import io.redspace.ironsspellbooks.api.spells.CastType
import io.redspace.ironsspellbooks.api.spells.SpellRarity

import java.util.HashMap
import java.util.UUID

import kotlin.jvm.JvmStatic

import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

import ixvitec.astralrail_cube.Static
import ixvitec.astralrail_cube.annotation.AstralrailCubeMod
import ixvitec.astralrail_cube.common.register.ACSpellSchool
import ixvitec.astralrail_cube.common.spell.BaseAbstractSpell
import ixvitec.astralrail_cube.network.NetworkHandler
import ixvitec.astralrail_cube.network.s2c.S2COrderGloryEffect
import ixvitec.astralrail_cube.util.entity.EntityUtil
import ixvitec.astralrail_cube.util.entity.other.OrderHelper

/**
 * 长施法 AOE 法术：前摇广播、范围内目标定身、结束广播。
 */
@AstralrailCubeMod
class OrderGlory : BaseAbstractSpell() {
    override fun getId(): String {
        return "glory_of_order"
    }

    private val defaultConfig: DefaultConfig? = DefaultConfig().setSchoolResource(ACSpellSchool.TRAILBLAZER.id)
        .setMinRarity(SpellRarity.LEGENDARY).setCooldownSeconds(40.0).setMaxLevel(5).build()

    private val spellLocal: ResourceLocation = Static.getModLocation("glory_of_order")

    /**
     * castTime is also sent in each cast-start packet, so clients receive the same duration.
     */
    init {
        castTime = 40
        baseManaCost = 7
        manaCostPerLevel = 5
    }

    override fun getDefaultConfig(): DefaultConfig? {
        return defaultConfig
    }

    override fun getSpellResource(): ResourceLocation {
        return spellLocal
    }

    override fun getCastType(): CastType {
        return CastType.LONG
    }

    override fun tooltipsHandler(): List<MutableComponent> {
        val line1 = Component.m_237115_("tooltip.astralrail_cube.order_effect.line1")
            .m_130940_(ChatFormatting.GRAY)
        val line2 = Component.m_237115_("tooltip.astralrail_cube.order_effect.line2")
            .m_130940_(ChatFormatting.GRAY)
        val components: List<MutableComponent> = listOf(line1, line2)
        return components
    }

    override fun onCast(
        level: Level?,
        spellLevel: Int,
        entity: LivingEntity?,
        castSource: CastSource?,
        playerMagicData: MagicData?
    ) {
        // With a null level or caster, or when level.f_46443_ is set, the method returns before
        // super.onCast, so nothing at all happens.
        if (level == null || entity == null || level.f_46443_) return
        super.onCast(level, spellLevel, entity, castSource, playerMagicData)
        val target = EntityUtil.getEntity(
            level,
            entity.m_20182_(),
            TARGET_RADIUS
        )
        for (e in target) {
            // The identity check keeps the caster from freezing itself, and entities that are not
            // LivingEntity are skipped.
            if (e != entity && e is LivingEntity) {
                freezeTarget(e, spellLevel)
            }
        }
        sendToLevel(
            level,
            S2COrderGloryEffect.castFinish(entity.f_19848_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_())
        )
        // Dropping the entry means the caster's next cast has no previous tick, so its first cast
        // tick sends a start packet at once.
        castingCasters.remove(entity.f_19820_)
    }

    override fun onServerCastTick(
        level: Level,
        spellLevel: Int,
        entity: LivingEntity?,
        playerMagicData: MagicData?
    ) {
        super.onServerCastTick(level, spellLevel, entity, playerMagicData)
        if (level.f_46443_ || entity == null) {
            return
        }

        // 前摇视觉：距上次广播超过 CAST_START_RESEND_GAP 时重新向客户端发送开始事件。
        val now = level.m_46467_()
        val lastCastTick = castingCasters[entity.f_19820_]
        // The map is written on every tick, not only after a send, so the gap measured is the one
        // since the previous cast tick. Ticks 100, 101 and 102 with no entry send only at 100,
        // while an entry left at 50 would send again at 100, since 50 exceeds 20.
        if (lastCastTick == null || now - lastCastTick > CAST_START_RESEND_GAP) {
            sendToLevel(
                level,
                S2COrderGloryEffect.castStart(
                    entity.f_19848_,
                    entity.m_20185_(),
                    entity.m_20186_(),
                    entity.m_20189_(),
                    this.castTime
                )
            )
        }
        castingCasters[entity.f_19820_] = now
    }

    companion object {
        private const val TARGET_RADIUS = 10.0
        private const val STOP_TICKS_PER_LEVEL = 40
        private const val CAST_START_RESEND_GAP = 20L
        private val castingCasters: MutableMap<UUID, Long> = HashMap<UUID, Long>()

        @JvmStatic
        fun freezeTarget(target: LivingEntity, spellLevel: Int) {
            OrderHelper.setStopUpdateData(target, stopTicks(spellLevel))
            target.m_20334_(0.0, 0.0, 0.0)
        }

        private fun stopTicks(spellLevel: Int): Int {
            // Levels below 1 are raised to 1, so level 0 gives 40 and level 3 gives 120.
            return STOP_TICKS_PER_LEVEL * spellLevel.coerceAtLeast(1)
        }

        private fun sendToLevel(level: Level?, packet: S2COrderGloryEffect) {
            // Only a ServerLevel sends anything, and the packet goes to each player from m_6907_
            // one at a time through NetworkHandler.
            if (level is ServerLevel) {
                for (player in level.m_6907_()) {
                    NetworkHandler.sendToPlayer(packet, player)
                }
            }
        }
    }
}
