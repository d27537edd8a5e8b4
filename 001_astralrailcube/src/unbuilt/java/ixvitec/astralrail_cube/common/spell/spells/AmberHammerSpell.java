/*
 * A long-cast spell that hits a target picked before the cast. When the cast ends, it spawns an
 * AmberHammerEntity behind and above the caster, turned toward that target. checkPreCastConditions
 * stores the target in the caster's magic data, and onCast reads it back, so the pre-cast check
 * must run first. The hammer's damage is set once at spawn from the config, the spell level and
 * two of the target's health values.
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.common.config.CommonConfig;
import ixvitec.astralrail_cube.common.entities.spell.AmberHammerEntity;
import ixvitec.astralrail_cube.common.register.ACSounds;
import ixvitec.astralrail_cube.common.register.ACSpellSchool;
import ixvitec.astralrail_cube.common.spell.BaseAbstractSpell;
import ixvitec.astralrail_cube.util.jave.StringUtil;
import ixvitec.astralrail_cube.util.level.LevelUtil;

public class AmberHammerSpell extends BaseAbstractSpell {
    /**
     * Legendary minimum rarity, 80 second cooldown, levels 1 to 10.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setSchoolResource(ACSpellSchool.TRAILBLAZER.getId())
            .setMinRarity(SpellRarity.LEGENDARY)
            .setCooldownSeconds(80)
            .setMaxLevel(10)
            .build();

    private final ResourceLocation spellLocal = Static.getModLocation("amber_hammer");


    public AmberHammerSpell() {
        // Cast lasts 40 ticks. Mana starts at 40 and rises by 24 per level, as worked out by the
        // spell library.
        this.castTime = 40;
        this.baseManaCost = 40;
        this.manaCostPerLevel = 24;

        String message = "一切献给，琥珀王！来自存护的力量！";
    }

    @Override
    public boolean checkPreCastConditions(Level level, int spellLevel, LivingEntity entity, MagicData playerMagicData) {
        // Looks for a target up to 128 blocks away and records it as TargetEntityCastData. A false
        // result stops the cast before mana or cooldown are spent.
        return Utils.preCastTargetHelper(level, entity, playerMagicData, this, 128, 0);
    }

    @Override
    public @NotNull List<MutableComponent> tooltipsHandler() {
        // Five translated lines: the first four dark gray, the last passed through
        // StringUtil.rainbow.
        return List.of(
                Component.m_237115_("tooltip.astralrail_cube.amber_message.1").m_130940_(ChatFormatting.DARK_GRAY),
                Component.m_237115_("tooltip.astralrail_cube.amber_message.2").m_130940_(ChatFormatting.DARK_GRAY),
                Component.m_237115_("tooltip.astralrail_cube.amber_message.3").m_130940_(ChatFormatting.DARK_GRAY),
                Component.m_237115_("tooltip.astralrail_cube.amber_message.4").m_130940_(ChatFormatting.DARK_GRAY),
                StringUtil.rainbow(Component.m_237115_("tooltip.astralrail_cube.amber_message.5"))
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
        return Optional.of(ACSounds.BELL.get());
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
        // Nothing below runs when m_5776_ reports true; spawning further requires a ServerLevel.
        if (level.m_5776_()) return;
        // Only cast data left by the pre-cast target helper leads to a spawn; any other data
        // silently does nothing.
        if (playerMagicData.getAdditionalCastData() instanceof TargetEntityCastData data) {
            if (level instanceof ServerLevel serverLevel) {
                LivingEntity target = data.getTarget(serverLevel);
                // The stored target may no longer resolve by the time the cast finishes; then no
                // hammer is spawned.
                if (target == null) return;
                // Damage = configured value × spellLevel + 1% of m_21233_ + 1% of m_21223_. For
                // example, config 10, level 3, values 200 and 100 give 30 + 2 + 1 = 33. The config
                // value is unboxed as a Double.
                AmberHammerEntity amberHammerEntity = new AmberHammerEntity(level,entity,target,
                        (float) ((Double) CommonConfig.AMBER_HAMMER_DAMAGE.get() * spellLevel +
                                (target.m_21233_() * 0.01f) + (target.m_21223_() * 0.01f)
                        ));
                // Normalizing first keeps the offset at exactly 5 blocks whatever the vector's
                // length.
                Vec3 lookDirection = entity.m_20154_().m_82541_();
                // Goes 5 blocks against the vector, then 2 up. For example, vector (0,0,1) from
                // (10,64,10) gives (10,66,5).
                Vec3 behindPosition = entity.m_20182_().m_82546_(lookDirection.m_82490_(5.0)).m_82520_(0, 2.0, 0);
                amberHammerEntity.m_7618_(EntityAnchorArgument.Anchor.FEET, target.m_20182_());
                amberHammerEntity.m_146884_(behindPosition);
                amberHammerEntity.isAddedToWorld = true;
                LevelUtil.forceAddEntity(amberHammerEntity, level);
            }
        }
    }

    @Override
    public @NotNull String getId() {
        // Matches the path used for spellLocal.
        return "amber_hammer";
    }
}
