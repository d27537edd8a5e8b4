/*
 * Defines a long-cast self-heal spell that runs on the server. It adds a configured, level-scaled
 * amount plus a fixed bonus and a max-health-based bonus to the caster's current health, and caps
 * the sum at the maximum. It writes the result with EntityUtil.forceSetHealth and sends
 * S2CTotemUsed with the caster's entity id to clients. The per-level heal comes from
 * ServerConfig.HEALTH_BACK_HEAL_VALUE, and the other fixed numbers come from defaultConfig and the
 * constructor.
 */
package ixvitec.astralrail_cube.common.spell.spells;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.common.spell.BaseAbstractSpell;
import ixvitec.astralrail_cube.config.ServerConfig;
import ixvitec.astralrail_cube.network.PacketHandler;
import ixvitec.astralrail_cube.network.s2c.S2CTotemUsed;
import ixvitec.astralrail_cube.register.ACSpellSchool;
import ixvitec.astralrail_cube.util.entity.EntityUtil;

public class HealthBackSpell extends BaseAbstractSpell {
    /**
     * Sets legendary minimum rarity, a 20 second cooldown and a maximum of level 17, in the
     * TRAILBLAZER school.
     */
    private final DefaultConfig defaultConfig
            = new DefaultConfig()
            .setSchoolResource(ACSpellSchool.TRAILBLAZER.getId())
            .setMinRarity(SpellRarity.LEGENDARY)
            .setCooldownSeconds(20)
            .setMaxLevel(17)
            .build();
    private final ResourceLocation spellLocal = Static.getModLocation("health_back");

    /**
     * Sets a base mana cost of 10, a per-level step of 5 and a cast time of 20.
     */
    public HealthBackSpell() {
        this.castTime = 20;
        this.baseManaCost = 10;
        this.manaCostPerLevel = 5;
    }

    @Override
    public String getId() {
        return "health_back";
    }

    @Override
    public ResourceLocation getSpellResource() {
        return spellLocal;
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    @Override
    public List<MutableComponent> tooltipsHandler() {
        return List.of(
                Component.m_237115_("spell.astralrail_cube.health_back.tip_1").m_130940_(ChatFormatting.GRAY),
                Component.m_237115_("spell.astralrail_cube.health_back.tip_2").m_130940_(ChatFormatting.GRAY)
        );
    }

    @Override
    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.of(SoundEvents.f_12513_);
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        // The side check comes before super.onCast, so the base cast logic only runs on the side
        // where the heal is applied.
        if (level.m_5776_()) return;
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);

        float health = entity.m_21223_();
        // Example: the default 4 at level 5 gives 20, plus 1.2, plus 1% of a 20 max health (0.2),
        // for 21.4.
        float backupHealth = (float) (ServerConfig.HEALTH_BACK_HEAL_VALUE.get() * spellLevel + 1.2f + entity.m_21233_() * 0.01f);
        float healvalue = health + backupHealth;
        // 检查健康不能比最大值更大了
        if (healvalue > entity.m_21233_()) {
            // With 10 current health, the sum of 31.4 exceeds 20, so health is set to 20; a result
            // below the cap is used as is.
            healvalue = entity.m_21233_();
        }
        // Writes the capped value directly as the caster's new health.
        EntityUtil.forceSetHealth(entity, healvalue);
        // This is sent after the health change and carries the caster's id from m_19879_, so
        // clients can tell which entity it refers to.
        PacketHandler.sendToClient(new S2CTotemUsed(entity.m_19879_()));
    }

    @Override
    public CastType getCastType() {
        return CastType.LONG;
    }
}
