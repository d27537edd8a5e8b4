/*
 * Defines a long-cast targeted spell that, on the server, spawns a hammer entity behind the caster
 * and aims it at a chosen target. checkPreCastConditions looks for the target first, and onCast
 * reads that target back from the cast data. onCast then computes the damage from ServerConfig and
 * the target's health, places the entity five blocks back and two up, and adds it to the level.
 * The fixed settings come from defaultConfig and the constructor, and getId and spellLocal use the
 * same "amber_hammer" name.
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
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.common.entities.spell.AmberHammerEntity;
import ixvitec.astralrail_cube.common.spell.BaseAbstractSpell;
import ixvitec.astralrail_cube.config.ServerConfig;
import ixvitec.astralrail_cube.register.ACSpellSchool;
import ixvitec.astralrail_cube.util.TextUtils;
import ixvitec.astralrail_cube.util.level.LevelUtil;

public class AmberHammerSpell extends BaseAbstractSpell {
    String str = "一切献给，琥珀王！来自存护的力量！";

    /**
     * Sets legendary minimum rarity, an 80 second cooldown and a maximum of level 10, in the
     * TRAILBLAZER school.
     */
    private final DefaultConfig defaultConfig
            = new DefaultConfig().
            setSchoolResource(ACSpellSchool.TRAILBLAZER.getId())
            .setMinRarity(SpellRarity.LEGENDARY)
            .setCooldownSeconds(80)
            .setMaxLevel(10)
            .build();
    private final ResourceLocation spellLocal = Static.getModLocation("amber_hammer");

    /**
     * These are the cast time and mana numbers read by the base spell class: a base mana cost of
     * 40 with a per-level step of 24.
     */
    public AmberHammerSpell() {
        this.castTime = 40;
        this.baseManaCost = 40;
        this.manaCostPerLevel = 24;
    }

    @Override
    public boolean checkPreCastConditions(Level level, int spellLevel, LivingEntity entity, MagicData playerMagicData) {
        // Target selection is delegated to the library helper, with 128 and 0 as its numeric
        // arguments; onCast only proceeds when the cast data left behind is a
        // TargetEntityCastData.
        return Utils.preCastTargetHelper(level, entity, playerMagicData, this, 128, .0f);
    }

    @Override
    public List<MutableComponent> tooltipsHandler() {
        // The first four translated lines are styled dark gray, and the fifth is passed through
        // TextUtils.rainbow instead.
        return List.of(
                Component.m_237115_("tooltip.astralrail_cube.amber_message.1").m_130940_(ChatFormatting.DARK_GRAY),
                Component.m_237115_("tooltip.astralrail_cube.amber_message.2").m_130940_(ChatFormatting.DARK_GRAY),
                Component.m_237115_("tooltip.astralrail_cube.amber_message.3").m_130940_(ChatFormatting.DARK_GRAY),
                Component.m_237115_("tooltip.astralrail_cube.amber_message.4").m_130940_(ChatFormatting.DARK_GRAY),
                TextUtils.rainbow(Component.m_237115_("tooltip.astralrail_cube.amber_message.5"))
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

    @Override
    public CastType getCastType() {
        return CastType.LONG;
    }

    @Override
    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.of(SoundEvents.f_11699_);
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        // super.onCast runs on both sides before the side check, unlike in HealthBackSpell, which
        // returns first.
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
        if (level.m_5776_()) return;
        // Nothing happens if the cast data is missing or of another type, or if the level is not a
        // ServerLevel.
        if (playerMagicData.getAdditionalCastData() instanceof TargetEntityCastData data && level instanceof ServerLevel serverLeve) {
            LivingEntity target = data.getTarget(serverLeve);
            // If the target no longer resolves, the cast ends silently. Example for the damage
            // below: the default 400 at level 3 gives 1200, and health values of 100 and 50 add
            // 1.0 and 0.5, so the hammer gets 1201.5.
            if (target == null) return;
            // 伤害 = 配置伤害 × 等级 + 目标最大生命值与当前生命值各 1%
            AmberHammerEntity amberHammerEntity = new AmberHammerEntity(
                    level, entity, target,
                            (float) (ServerConfig.AMBER_HAMMER_DAMAGE.get() * spellLevel +
                            target.m_21233_() * 0.01f +
                            target.m_21223_() * 0.01f)
                    );

            // Normalizing first keeps the offset at exactly five blocks; for example, a caster at
            // (0, 64, 0) looking along +X yields (-5, 66, 0).
            Vec3 lookDirection = entity.m_20154_().m_82541_();
            Vec3 behindPosition = entity.m_20182_() // 施法者位置
                    .m_82546_(lookDirection.m_82490_(5)) // 向后往身后一堆
                    .m_82520_(0, 2, 0); // 高一点

            // Aims the hammer at the target's position using the FEET anchor, then moves it to
            // behindPosition, and LevelUtil.forceAddEntity then puts it in the level.
            amberHammerEntity.m_7618_(EntityAnchorArgument.Anchor.FEET, target.m_20182_());
            amberHammerEntity.m_146884_(behindPosition);
            LevelUtil.forceAddEntity(amberHammerEntity, level);
        }
    }

    @Override
    public String getId() {
        // Uses the same name as the path of spellLocal.
        return "amber_hammer";
    }
}
