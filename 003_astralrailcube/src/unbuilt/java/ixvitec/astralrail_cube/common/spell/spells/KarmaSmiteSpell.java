/*
 * A long-cast targeted strike. When the cast data holds a TargetEntityCastData that resolves to a
 * living entity in the server level, the target takes a ForceDamageSource through
 * EntityActuallyHurt and a lightning bolt is placed at its position. At spell level 10 or higher
 * the damage is unbounded. Below that it grows by 2000 per level plus a thousandth of two of the
 * target's values. The config sets an 80 second cooldown, a maximum level of 10 and a legendary
 * minimum rarity.
 */
package ixvitec.astralrail_cube.common.spell.spells;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.TargetEntityCastData;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.common.spell.BaseAbstractSpell;
import ixvitec.astralrail_cube.register.ACSpellSchool;
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.ForceDamageSource;
import ixvitec.astralrail_cube.util.level.LevelUtil;

public class KarmaSmiteSpell extends BaseAbstractSpell {
    protected String str = "神秘小网站：yuanshen.com";

    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setSchoolResource(ACSpellSchool.TRAILBLAZER.getId())
            .setMinRarity(SpellRarity.LEGENDARY)
            .setCooldownSeconds(80)
            .setMaxLevel(10)
            .build();

    private final ResourceLocation spellLocal = Static.getModLocation("karma_smite");

    public KarmaSmiteSpell() {
        this.castTime = 20 * 4;
        this.baseManaCost = 20;
        this.manaCostPerLevel = 5;
    }


    @Override
    public String getId() {
        return "karma_smite";
    }

    @Override
    public List<MutableComponent> tooltipsHandler() {
        return List.of(
                Component.m_237115_("spell.astralrail_cube.karma_smite.tip_1").m_130940_(ChatFormatting.GRAY),
                Component.m_237115_("spell.astralrail_cube.karma_smite.tip_2").m_130940_(ChatFormatting.GRAY),
                Component.m_237115_("spell.astralrail_cube.karma_smite.tip_3").m_130940_(ChatFormatting.GRAY),
                Component.m_237119_(),
                Component.m_237115_("spell.astralrail_cube.karma_smite.tip_4").m_130940_(ChatFormatting.DARK_GRAY)
        );
    }

    @Override
    public ResourceLocation getSpellResource() {
        return spellLocal;
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    public CastType getCastType() {
        return CastType.LONG;
    }

    /**
     * Passes 128 and 0.0F straight to Utils.preCastTargetHelper. onCast later does nothing unless
     * the cast data is a TargetEntityCastData.
     */
    public boolean checkPreCastConditions(Level level, int spellLevel, LivingEntity entity, MagicData playerMagicData) {
        return Utils.preCastTargetHelper(level, entity, playerMagicData, this, 128, 0.0F);
    }

    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {

        // Unlike HealthBackSpell, super.onCast runs before the m_5776_() check, so the base
        // handling happens even when the strike itself is skipped.
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);

        if (level.m_5776_()) {
            return;
        }

        // Both pattern matches must succeed, or the method ends without damage or lightning. A
        // null target from getTarget also ends it before any effect.
        if (playerMagicData.getAdditionalCastData() instanceof TargetEntityCastData targetEntityCastData && level instanceof ServerLevel serverLevel) {
            LivingEntity end = targetEntityCastData.getTarget(serverLevel);
            if (end == null) {
                return;
            }
            float damageValue;
            // At level 10, the configured maximum, or above, the damage amount is positive
            // infinity.
            if (spellLevel >= 10)
                EntityActuallyHurt.getInstance(entity, end).actuallyHurt(new ForceDamageSource(Float.POSITIVE_INFINITY));
            else {
                // Below level 10 the amount is 1200 + 2000 × level, plus 0.001 × m_21223_ and
                // 0.001 × m_21233_ of the target. At level 3, with those values at 100 and 200,
                // that is 7200 + 0.1 + 0.2 = 7200.3.
                damageValue = (1200 + spellLevel * 2000);
                EntityActuallyHurt.getInstance(entity, end).actuallyHurt(
                        new ForceDamageSource(
                                damageValue +
                                        (end.m_21223_() * 0.001F) +
                                        (end.m_21233_() * 0.001F)
                        )
                );
            }

            // The bolt is spawned after the damage in both branches. It is positioned from the
            // target's m_20185_, m_20186_ and m_20189_ through EntityUtil.forceSetPos and added
            // with LevelUtil.forceAddEntity.
            LightningBolt bolt = new LightningBolt(EntityType.f_20465_, level);
            EntityUtil.forceSetPos(bolt, new Vec3(end.m_20185_(), end.m_20186_(), end.m_20189_()));
            LevelUtil.forceAddEntity(bolt, level);

        }
    }

    /**
     * Adds nothing to the base per-tick server handling.
     */
    public void onServerCastTick(Level level, int spellLevel, LivingEntity entity, @Nullable MagicData playerMagicData) {
        super.onServerCastTick(level, spellLevel, entity, playerMagicData);
    }
}
