/*
 * An instant hitscan beam. It traces a ray up to 80 blocks along the caster's look from the eye
 * position and stops it at the first block collider. It then picks the nearest living entity whose
 * slightly enlarged box the ray crosses. That entity takes 40 force damage unless the posted
 * CounterSpellEvent is cancelled. Particles are then laid along the beam, and the base onCast runs
 * last. The spell has one level and a 10 second cooldown. Its config school is ENDER_RESOURCE,
 * while the inherited getSchoolType returns TRAILBLAZER.
 */
package ixvitec.astralrail_cube.common.spell.spells;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.events.CounterSpellEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.common.spell.BaseAbstractSpell;
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.ForceDamageSource;

public class LethalBeamSpell extends BaseAbstractSpell {
    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("astralrail_cube", "lethal_beam");
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.LEGENDARY)
            .setSchoolResource(SchoolRegistry.ENDER_RESOURCE)
            .setMaxLevel(1)
            .setCooldownSeconds(10)
            .build();

    public LethalBeamSpell() {
        this.manaCostPerLevel = 1;
        this.baseSpellPower = 1;
        this.spellPowerPerLevel = 1;
        this.castTime = 0;
        this.baseManaCost = 50;
    }

    @Override
    public CastType getCastType() {
        return CastType.INSTANT;
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    @Override
    public ResourceLocation getSpellResource() {
        return spellId;
    }

    @Override
    public void onCast(Level world, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        Vec3 eyePos = entity.m_146892_();
        Vec3 look = entity.m_20252_(1.0F);

        double maxRange = 80;
        Vec3 endPos = eyePos.m_82549_(look.m_82490_(maxRange));

        // COLLIDER with Fluid.NONE means the ray passes through fluids and stops only at block
        // collision shapes.
        ClipContext clipContext = new ClipContext(eyePos, endPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity);
        BlockHitResult blockHit = world.m_45547_(clipContext);

        // On a miss the ray keeps its full 80-block length. Otherwise it ends at the block hit
        // point, so nothing behind a wall can be chosen.
        Vec3 actualEnd = blockHit.m_6662_() == HitResult.Type.MISS ? endPos : blockHit.m_82450_();

        // The box spans the whole ray, grown by 2.0 on every side, to gather candidates. The
        // filter drops the caster, non-living entities and those failing m_6084_. The exact ray
        // test below decides the hit.
        AABB searchBox = new AABB(eyePos, actualEnd).m_82400_(2.0);
        List<Entity> entities = world.m_6249_(entity, searchBox,
                e -> e instanceof LivingEntity && e != entity && e.m_6084_()
        );

        Entity target = null;
        double minDistance = Double.MAX_VALUE;
        for (Entity e : entities) {
            // Each candidate's box is enlarged by 0.3 before the segment test, and the
            // intersection closest to the eye wins. A candidate the ray misses is skipped even
            // though it lies in the search box.
            AABB entityBox = e.m_20191_().m_82400_(0.3);
            Optional<Vec3> hitPos = entityBox.m_82371_(eyePos, actualEnd);

            if (hitPos.isPresent()) {
                double dist = eyePos.m_82554_(hitPos.get());
                if (dist < minDistance) {
                    minDistance = dist;
                    target = e;
                }
            }
        }

        if (target instanceof LivingEntity livingTarget) {
            // Forge's EVENT_BUS.post returns true when the event was cancelled, so damage is dealt
            // only when no listener cancels it.
            boolean eventResult = MinecraftForge.EVENT_BUS.post(new CounterSpellEvent(entity, livingTarget));
            if (!eventResult) {
                EntityActuallyHurt.getInstance(entity, livingTarget)
                    .actuallyHurt(new ForceDamageSource(40));

            }
        } else {
            // Also reached when candidates existed but the ray crossed none of them, so the logged
            // count can be nonzero.
            Static.LOGGER.info("No entities were hit, {} candidates were detected", entities.size());
        }

        double distance = eyePos.m_82554_(actualEnd);
        // Particles start 1.0 from the eye and step by 0.5 while below the ray length. An
        // unobstructed 80-block beam gives positions 1.0 through 79.5, which is 158 particles
        // along the same line as the ray.
        for (float i = 1.0f; i < distance; i += 0.5f) {
            Vec3 particlePos = eyePos.m_82549_(look.m_82490_(i));
            MagicManager.spawnParticles(world, ParticleTypes.f_123809_,
                    particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                    1, 0, 0, 0, 0, false);
        }

        super.onCast(world, spellLevel, entity, castSource, playerMagicData);
    }

    @Override
    public String getId() {
        return "lethal_beam";
    }

    @Override
    public List<MutableComponent> tooltipsHandler() {
        return List.of(
                Component.m_237115_("tooltip.astralrail_cube.lethal_beam_1").m_130940_(ChatFormatting.GRAY),
                Component.m_237119_(),
                Component.m_237115_("tooltip.astralrail_cube.lethal_beam_2").m_130940_(ChatFormatting.DARK_GRAY),
                Component.m_237115_("tooltip.astralrail_cube.lethal_beam_3").m_130940_(ChatFormatting.DARK_GRAY)
        );
    }
}
