/*
 * Builds the server-side Forge config spec for spell damage and healing numbers plus one
 * root-level switch. A static initializer nests sections with push and pop, then freezes
 * everything into SPEC. Spell classes read these handles at cast time: AmberHammerSpell multiplies
 * AMBER_HAMMER_DAMAGE by the spell level, and HealthBackSpell does the same with
 * HEALTH_BACK_HEAL_VALUE.
 */
package ixvitec.astralrail_cube.config;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

// 服务器配置
@Mod.EventBusSubscriber(
        modid = "astralrail_cube",
        bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.DEDICATED_SERVER)
public class ServerConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    // Amber Hammer
    public static final ForgeConfigSpec.DoubleValue AMBER_HAMMER_DAMAGE;

    // Health Back
    public static final ForgeConfigSpec.DoubleValue HEALTH_BACK_HEAL_VALUE;

    // karma smite spell, 审判，悔过技能
    public static final ForgeConfigSpec.DoubleValue KARMA_SMITE_DAMAGE_BOOST;
    public static final ForgeConfigSpec.BooleanValue KARMA_SMITE_INSTANT_KILL;

    // 是否可以修改伤害字段
    public static final ForgeConfigSpec.BooleanValue FORCE_DAMAGE_MODIFY_FIELD;

    static {

        BUILDER.push("Spell");
        // karma smite spell
        BUILDER.push("Karma Smite Spell");
        // The default is 1200, with a floor of 100 and no upper bound; the key lives under
        // Spell.Karma Smite Spell.
        KARMA_SMITE_DAMAGE_BOOST = BUILDER
                .comment("Karma Smite Damage Boost")
                .defineInRange("karma_smite_damage_boost", 1200d, 100D, Double.POSITIVE_INFINITY);
        KARMA_SMITE_INSTANT_KILL = BUILDER
                .comment("Karma Smite Instant Kill")
                .define("karma_smite_instant_kill", true);
        // This closes only the Karma Smite section, so the amber hammer and health back values
        // below sit directly under Spell, each with a floor of 1 and defaults of 400 and 4.
        BUILDER.pop();

        // amber hammer
        AMBER_HAMMER_DAMAGE = BUILDER
                .comment("Amber Hammer Damage")
                .defineInRange("amber_hammer_damage", 400d, 1D, Double.POSITIVE_INFINITY);

        // health back
        HEALTH_BACK_HEAL_VALUE = BUILDER
                .comment("Health Back Heal Value")
                .defineInRange("health_back_heal_value", 4d, 1d, Double.POSITIVE_INFINITY);
        // pop spell
        BUILDER.pop();

        // add force modify field
        FORCE_DAMAGE_MODIFY_FIELD = BUILDER
                .comment("Force Damage Modify Field")
                .define("force_damage_modify_field", true);

        // This runs after the last pop, so force_damage_modify_field is a root key; SPEC must be
        // assigned exactly once here.
        SPEC = BUILDER.build();
    }

    public static final ForgeConfigSpec SPEC;
}
