/*
 * Declares the mod's common Forge configuration: a static initializer walks one
 * ForgeConfigSpec.Builder through nested push/pop sections, keeps each defined value handle in a
 * public static field, and finally builds SPEC from it. Gameplay numbers (spell, hammer and sword
 * damage, heal amount) and a few toggles live in those handles. The thirteen health-modify toggles
 * are also reachable two other ways: looked up by enum through isHealthModifyStrategyEnabled, and
 * listed with translation keys in HEALTH_MODIFY_OPTIONS. Readers go through the handles' get(), so
 * they see the values the loaded config file holds.
 */
package ixvitec.astralrail_cube.common.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

@SuppressWarnings("unused")
public class CommonConfig {
    /**
     * Each constant is matched by a BooleanValue field, a define call in the Health Modify
     * Strategies section, a case in isHealthModifyStrategyEnabled and an entry in
     * HEALTH_MODIFY_OPTIONS. Only the switch fails to compile when its case is missing; the other
     * three places have no such check.
     */
    public enum HealthModifyStrategy {
        COMBAT_PROGRESS,
        DAMAGE_CAP,
        ENCODED_SYNCED,
        GUARDED_SETTERS,
        VANILLA_SET_HEALTH,
        ENTITY_DATA_HEALTH,
        SYNCED_DATA_SCAN,
        FIELD_SCAN,
        SETTER_METHODS,
        EXTERNAL_STORAGE,
        EXTERNAL_STORAGE_PULLBACK_DEFENSE,
        ARRAY_FIELDS,
        PERSISTENT_OVERRIDE
    }

    /**
     * Pairs a strategy with its toggle handle and two translation keys. In the list below, nameKey
     * is the same key passed to translation() for that entry, while descriptionKey is that key
     * with .desc instead of .name and is not given to the builder.
     */
    public record HealthModifyOption(HealthModifyStrategy strategy, ForgeConfigSpec.BooleanValue value,
                                     String nameKey,
                                     String descriptionKey) {
    }

    /**
     * Maps the enum to its handle with an exhaustive switch expression, so each constant has a
     * case and get() returns the currently loaded value. A null strategy throws
     * NullPointerException from the switch. For example, ARRAY_FIELDS reads array_fields, which
     * defaults to true.
     */
    public static boolean isHealthModifyStrategyEnabled(HealthModifyStrategy strategy) {
        return switch (strategy) {
            case COMBAT_PROGRESS -> HEALTH_MODIFY_COMBAT_PROGRESS.get();
            case DAMAGE_CAP -> HEALTH_MODIFY_DAMAGE_CAP.get();
            case ENCODED_SYNCED -> HEALTH_MODIFY_ENCODED_SYNCED.get();
            case GUARDED_SETTERS -> HEALTH_MODIFY_GUARDED_SETTERS.get();
            case VANILLA_SET_HEALTH -> HEALTH_MODIFY_VANILLA_SET_HEALTH.get();
            case ENTITY_DATA_HEALTH -> HEALTH_MODIFY_ENTITY_DATA_HEALTH.get();
            case SYNCED_DATA_SCAN -> HEALTH_MODIFY_SYNCED_DATA_SCAN.get();
            case FIELD_SCAN -> HEALTH_MODIFY_FIELD_SCAN.get();
            case SETTER_METHODS -> HEALTH_MODIFY_SETTER_METHODS.get();
            case EXTERNAL_STORAGE -> HEALTH_MODIFY_EXTERNAL_STORAGE.get();
            case EXTERNAL_STORAGE_PULLBACK_DEFENSE -> HEALTH_MODIFY_EXTERNAL_STORAGE_PULLBACK_DEFENSE.get();
            case ARRAY_FIELDS -> HEALTH_MODIFY_ARRAY_FIELDS.get();
            case PERSISTENT_OVERRIDE -> HEALTH_MODIFY_PERSISTENT_OVERRIDE.get();
        };
    }

    /**
     * Reads the current value of DEF_IXVITEC, which defaults to false.
     */
    public static boolean isIxvitecEntityListDefenseEnabled() {
        return DEF_IXVITEC.get();
    }

    /**
     * Static initializers run in textual order, so this builder must stay declared above the
     * static block; if it were moved below, the block would see null and fail on its first push.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Each handle is final and is assigned exactly once inside the static block, so every one of
     * them must be set there before class initialization ends.
     */
    public static final ForgeConfigSpec.DoubleValue AMBER_HAMMER_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue HEALTH_BACK_HEAL_VALUE;
    public static final ForgeConfigSpec.DoubleValue KARMA_SMITE_DAMAGE_BOOST;
    public static final ForgeConfigSpec.BooleanValue KARMA_SMITE_INSTANT_KILL;
    public static final ForgeConfigSpec.BooleanValue FORCE_DAMAGE_MODIFY_FIELD;
    public static final ForgeConfigSpec.BooleanValue HEALTH_MODIFY_COMBAT_PROGRESS;
    public static final ForgeConfigSpec.BooleanValue HEALTH_MODIFY_DAMAGE_CAP;
    public static final ForgeConfigSpec.BooleanValue HEALTH_MODIFY_ENCODED_SYNCED;
    public static final ForgeConfigSpec.BooleanValue HEALTH_MODIFY_GUARDED_SETTERS;
    public static final ForgeConfigSpec.BooleanValue HEALTH_MODIFY_VANILLA_SET_HEALTH;
    public static final ForgeConfigSpec.BooleanValue HEALTH_MODIFY_ENTITY_DATA_HEALTH;
    public static final ForgeConfigSpec.BooleanValue HEALTH_MODIFY_SYNCED_DATA_SCAN;
    public static final ForgeConfigSpec.BooleanValue HEALTH_MODIFY_FIELD_SCAN;
    public static final ForgeConfigSpec.BooleanValue HEALTH_MODIFY_SETTER_METHODS;
    public static final ForgeConfigSpec.BooleanValue HEALTH_MODIFY_EXTERNAL_STORAGE;
    public static final ForgeConfigSpec.BooleanValue HEALTH_MODIFY_EXTERNAL_STORAGE_PULLBACK_DEFENSE;
    public static final ForgeConfigSpec.BooleanValue HEALTH_MODIFY_ARRAY_FIELDS;
    public static final ForgeConfigSpec.BooleanValue HEALTH_MODIFY_PERSISTENT_OVERRIDE;
    public static final ForgeConfigSpec.DoubleValue PROGNOSTIC_SWORD_DAMAGE_MIN;
    public static final ForgeConfigSpec.DoubleValue PROGNOSTIC_SWORD_DAMAGE_MAX;
    public static final ForgeConfigSpec.BooleanValue THE_HUNT_FLYING_STAR_DESTROY_BLOCKS;
    public static final ForgeConfigSpec.BooleanValue DEF_IXVITEC;
    public static final List<HealthModifyOption> HEALTH_MODIFY_OPTIONS;
    public static final ForgeConfigSpec SPEC;

    static {
        // Each push opens a nested section and the matching pop closes it. As a result, the Karma
        // Smite entries land under Spell.Karma Smite Spell, while amber_hammer_damage and
        // health_back_heal_value sit directly under Spell.
        BUILDER.push("Spell");
        {
            BUILDER.push("Karma Smite Spell");
            {
                // Accepted range runs from 100 to positive infinity, so there is no upper bound;
                // the default is 1200.
                KARMA_SMITE_DAMAGE_BOOST = BUILDER
                        .comment("Karma Smite Damage Boost")
                        .defineInRange("karma_smite_damage_boost", 1200D, 100D, Double.POSITIVE_INFINITY);

                KARMA_SMITE_INSTANT_KILL = BUILDER
                        .comment("Karma Smite Instant Kill").define("karma_smite_instant_kill",
                                true);
            }
            BUILDER.pop();

            // Same range as the Karma Smite boost (at least 100, no upper bound), with default
            // 400.
            AMBER_HAMMER_DAMAGE = BUILDER
                    .comment("Amber Hammer Damage")
                    .defineInRange("amber_hammer_damage", 400D, 100D, Double.POSITIVE_INFINITY);

            // The lower bound here is 4 rather than 100, and the default is 10.
            HEALTH_BACK_HEAL_VALUE = BUILDER
                    .comment("Health Back Heal Value")
                    .defineInRange("health_back_heal_value", 10D, 4D, Double.POSITIVE_INFINITY);
        }
        BUILDER.pop();

        BUILDER.push("Prognostic Sword");
        {
            // The two sword values are ranged independently: the minimum must be at least 4 and
            // the maximum at least 100. The spec itself does not relate them to each other; with
            // defaults the pair is 400 and 500.
            PROGNOSTIC_SWORD_DAMAGE_MIN = BUILDER
                    .comment("Prognostic Sword Damage Min")
                    .defineInRange("prognostic_sword_damage_min", 400D, 4D, Double.POSITIVE_INFINITY);

            PROGNOSTIC_SWORD_DAMAGE_MAX = BUILDER
                    .comment("Prognostic Sword Damage Max")
                    .defineInRange("prognostic_sword_damage_max", 500D, 100D, Double.POSITIVE_INFINITY);
        }
        BUILDER.pop();

        BUILDER.push("Prognostic Bow");
        {
            // Only entry in this section, and off unless the file sets it to true.
            THE_HUNT_FLYING_STAR_DESTROY_BLOCKS = BUILDER
                    .comment("Whether Flying Star of The Hunt destroys blocks on impact")
                    .define("the_hunt_flying_star_destroy_blocks", false);
        }
        BUILDER.pop();

        // Defined at the top level after the last pop, so its path is just its key. Unlike the
        // snake_case keys elsewhere, this key contains a space and capital letters.
        DEF_IXVITEC = BUILDER
                .comment("Enable Ixvitec entity list defence")
                .define("Defence Ixvitec", false);

        // Also top level, and on by default.
        FORCE_DAMAGE_MODIFY_FIELD = BUILDER
                .comment("Force Damage Modify Field")
                .define("force_damage_modify_field", true);

        // A comment and translation set before push attach to the section itself, so these two
        // calls must stay ahead of push for the category to carry them.
        BUILDER.comment("Strategies used by EntityUtil.forceSetHealth when rewriting entity health.");
        BUILDER.translation("config.astralrail_cube.health_modify.category");
        BUILDER.push("Health Modify Strategies");
        {
            // Every strategy in this section defaults to true. translation() and comment() both
            // only set context for the next define, so their order within the chain does not
            // matter.
            HEALTH_MODIFY_COMBAT_PROGRESS = BUILDER
                    .translation("config.astralrail_cube.health_modify.combat_progress.name")
                    .comment("Write compatible combat progress health storage.")
                    .define("combat_progress_storage", true);

            HEALTH_MODIFY_DAMAGE_CAP = BUILDER
                    .translation("config.astralrail_cube.health_modify.damage_cap.name")
                    .comment("Write compatible damage cap health managers.")
                    .define("damage_cap_manager", true);

            HEALTH_MODIFY_ENCODED_SYNCED = BUILDER
                    .translation("config.astralrail_cube.health_modify.encoded_synced.name")
                    .comment("Write encoded synced health accessors.")
                    .define("encoded_synced_health", true);

            HEALTH_MODIFY_GUARDED_SETTERS = BUILDER
                    .translation("config.astralrail_cube.health_modify.guarded_setters.name")
                    .comment("Temporarily opens detected boolean gates around health setters.")
                    .define("guarded_health_setters", true);

            HEALTH_MODIFY_VANILLA_SET_HEALTH = BUILDER
                    .translation("config.astralrail_cube.health_modify.vanilla.name")
                    .comment("Use LivingEntity#setHealth.")
                    .define("vanilla_set_health", true);

            HEALTH_MODIFY_ENTITY_DATA_HEALTH = BUILDER
                    .translation("config.astralrail_cube.health_modify.entity_data.name")
                    .comment("Write LivingEntity.DATA_HEALTH_ID directly.")
                    .define("entity_data_health", true);

            HEALTH_MODIFY_SYNCED_DATA_SCAN = BUILDER
                    .translation("config.astralrail_cube.health_modify.synced_scan.name")
                    .comment("Scan synced entity data for health-like numeric values.")
                    .define("synced_data_scan", true);

            HEALTH_MODIFY_FIELD_SCAN = BUILDER
                    .translation("config.astralrail_cube.health_modify.field_scan.name")
                    .comment("Scan entity fields for health-like numeric values.")
                    .define("field_scan", true);

            HEALTH_MODIFY_SETTER_METHODS = BUILDER
                    .translation("config.astralrail_cube.health_modify.setter_methods.name")
                    .comment("Invoke discovered health setter methods.")
                    .define("setter_methods", true);

            HEALTH_MODIFY_EXTERNAL_STORAGE = BUILDER
                    .translation("config.astralrail_cube.health_modify.external_storage.name")
                    .comment("Write health values stored in external maps.")
                    .define("external_storage", true);

            // A separate toggle from external_storage. The spec does not tie the two, so this one
            // can be on while external_storage is off.
            HEALTH_MODIFY_EXTERNAL_STORAGE_PULLBACK_DEFENSE = BUILDER
                    .translation("config.astralrail_cube.health_modify.external_storage_pullback_defense.name")
                    .comment("Also write last-known-good health maps that can restore external health values.")
                    .define("external_storage_pullback_defense", true);

            HEALTH_MODIFY_ARRAY_FIELDS = BUILDER
                    .translation("config.astralrail_cube.health_modify.array_fields.name")
                    .comment("Scan entity numeric arrays for health values.")
                    .define("array_fields", true);

            // Default true, like the rest of this section; its handle is read the same way through
            // the enum lookup and the options list.
            HEALTH_MODIFY_PERSISTENT_OVERRIDE = BUILDER
                    .translation("config.astralrail_cube.health_modify.persistent_override.name")
                    .comment("Keep rewriting detected custom health storage after a force health change.")
                    .define("persistent_override", true);
        }
        BUILDER.pop();

        // List.of gives an immutable list in enum declaration order. It holds the same handles as
        // the fields, so a toggle read through an option and one read through
        // isHealthModifyStrategyEnabled are the same value.
        HEALTH_MODIFY_OPTIONS = List.of(
                new HealthModifyOption(HealthModifyStrategy.COMBAT_PROGRESS, HEALTH_MODIFY_COMBAT_PROGRESS,
                        "config.astralrail_cube.health_modify.combat_progress.name",
                        "config.astralrail_cube.health_modify.combat_progress.desc"),
                new HealthModifyOption(HealthModifyStrategy.DAMAGE_CAP, HEALTH_MODIFY_DAMAGE_CAP,
                        "config.astralrail_cube.health_modify.damage_cap.name",
                        "config.astralrail_cube.health_modify.damage_cap.desc"),
                new HealthModifyOption(HealthModifyStrategy.ENCODED_SYNCED, HEALTH_MODIFY_ENCODED_SYNCED,
                        "config.astralrail_cube.health_modify.encoded_synced.name",
                        "config.astralrail_cube.health_modify.encoded_synced.desc"),
                new HealthModifyOption(HealthModifyStrategy.GUARDED_SETTERS, HEALTH_MODIFY_GUARDED_SETTERS,
                        "config.astralrail_cube.health_modify.guarded_setters.name",
                        "config.astralrail_cube.health_modify.guarded_setters.desc"),
                new HealthModifyOption(HealthModifyStrategy.VANILLA_SET_HEALTH, HEALTH_MODIFY_VANILLA_SET_HEALTH,
                        "config.astralrail_cube.health_modify.vanilla.name",
                        "config.astralrail_cube.health_modify.vanilla.desc"),
                new HealthModifyOption(HealthModifyStrategy.ENTITY_DATA_HEALTH, HEALTH_MODIFY_ENTITY_DATA_HEALTH,
                        "config.astralrail_cube.health_modify.entity_data.name",
                        "config.astralrail_cube.health_modify.entity_data.desc"),
                new HealthModifyOption(HealthModifyStrategy.SYNCED_DATA_SCAN, HEALTH_MODIFY_SYNCED_DATA_SCAN,
                        "config.astralrail_cube.health_modify.synced_scan.name",
                        "config.astralrail_cube.health_modify.synced_scan.desc"),
                new HealthModifyOption(HealthModifyStrategy.FIELD_SCAN, HEALTH_MODIFY_FIELD_SCAN,
                        "config.astralrail_cube.health_modify.field_scan.name",
                        "config.astralrail_cube.health_modify.field_scan.desc"),
                new HealthModifyOption(HealthModifyStrategy.SETTER_METHODS, HEALTH_MODIFY_SETTER_METHODS,
                        "config.astralrail_cube.health_modify.setter_methods.name",
                        "config.astralrail_cube.health_modify.setter_methods.desc"),
                new HealthModifyOption(HealthModifyStrategy.EXTERNAL_STORAGE, HEALTH_MODIFY_EXTERNAL_STORAGE,
                        "config.astralrail_cube.health_modify.external_storage.name",
                        "config.astralrail_cube.health_modify.external_storage.desc"),
                new HealthModifyOption(HealthModifyStrategy.EXTERNAL_STORAGE_PULLBACK_DEFENSE, HEALTH_MODIFY_EXTERNAL_STORAGE_PULLBACK_DEFENSE,
                        "config.astralrail_cube.health_modify.external_storage_pullback_defense.name",
                        "config.astralrail_cube.health_modify.external_storage_pullback_defense.desc"),
                new HealthModifyOption(HealthModifyStrategy.ARRAY_FIELDS, HEALTH_MODIFY_ARRAY_FIELDS,
                        "config.astralrail_cube.health_modify.array_fields.name",
                        "config.astralrail_cube.health_modify.array_fields.desc"),
                new HealthModifyOption(HealthModifyStrategy.PERSISTENT_OVERRIDE, HEALTH_MODIFY_PERSISTENT_OVERRIDE,
                        "config.astralrail_cube.health_modify.persistent_override.name",
                        "config.astralrail_cube.health_modify.persistent_override.desc")
        );

        // Built last because only entries defined before build() become part of SPEC. Any new
        // define must go above this line.
        SPEC = BUILDER.build();
    }
}
