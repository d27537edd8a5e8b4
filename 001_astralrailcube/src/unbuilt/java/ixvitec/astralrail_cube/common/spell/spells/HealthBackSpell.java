/*
 * A long-cast self-heal that adds a level-scaled amount to the caster's m_21223_ value, capped at
 * m_21233_. It writes the result through EntityUtil helpers on the server and then sends
 * S2CTotemUsed with the caster's id to the client.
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

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.common.config.CommonConfig;
import ixvitec.astralrail_cube.common.register.ACSpellSchool;
import ixvitec.astralrail_cube.common.spell.BaseAbstractSpell;
import ixvitec.astralrail_cube.network.NetworkHandler;
import ixvitec.astralrail_cube.network.s2c.S2CTotemUsed;
import ixvitec.astralrail_cube.util.entity.EntityUtil;

public class HealthBackSpell extends BaseAbstractSpell {
    /**
     * Legendary minimum rarity, 20 second cooldown, levels 1 to 17.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setSchoolResource(ACSpellSchool.TRAILBLAZER.getId())
            .setMinRarity(SpellRarity.LEGENDARY)
            .setCooldownSeconds(20)
            .setMaxLevel(17)
            .build();

    private final ResourceLocation spellLocal = Static.getModLocation("health_back");

    public HealthBackSpell() {
        // Cast lasts 20 ticks. Mana starts at 10 and rises by 5 per level.
        this.castTime = 20;
        this.baseManaCost = 10;
        this.manaCostPerLevel = 5;
    }

    @Override
    public @NotNull String getId() {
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
    public @NotNull List<MutableComponent> tooltipsHandler() {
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
        // The m_5776_ check comes before super.onCast, so the parent logic runs only when the
        // check passes.
        if (level.m_5776_()) return;
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
        float health = entity.m_21223_();
        // Heal amount = config value × spellLevel + 24.9 + 1% of m_21233_. For example, config
        // 2.0, level 5, value 40 gives 10 + 24.9 + 0.4 = 35.3.
        float backupHealth = (float) ((Double) CommonConfig.HEALTH_BACK_HEAL_VALUE.get() * spellLevel + 24.9f + (entity.m_21233_() * 0.01f));
        float healvalue = health + backupHealth;
        // Caps the total: with current health 20 the example gives 55.3, which drops to 40.
        if (healvalue > entity.m_21233_()) {
            healvalue = entity.m_21233_();
        }
        // restFEHealth runs before the forced set, so healvalue is the last health written.
        EntityUtil.restFEHealth(entity);
        EntityUtil.forceSetHealth(entity, healvalue);
        // The packet carries only the caster's m_19879_ id.
        NetworkHandler.sendToClient(new S2CTotemUsed(entity.m_19879_()));
    }

    @Override
    public CastType getCastType() {
        return CastType.LONG;
    }
}
