// Stand-in for Minecraft's net.minecraft.world.effect.MobEffects (not the real game): the vanilla effects this mod names.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19596_ = reg("speed", MobEffectCategory.BENEFICIAL, 3402751);
    public static final MobEffect f_19597_ = reg("slowness", MobEffectCategory.HARMFUL, 9154528);
    public static final MobEffect f_19598_ = reg("haste", MobEffectCategory.BENEFICIAL, 14270531);
    public static final MobEffect f_19599_ = reg("mining_fatigue", MobEffectCategory.HARMFUL, 4866583);
    public static final MobEffect f_19600_ = reg("strength", MobEffectCategory.BENEFICIAL, 16762624);
    public static final MobEffect f_19601_ = reg("instant_health", MobEffectCategory.BENEFICIAL, 16262179);
    public static final MobEffect f_19602_ = reg("instant_damage", MobEffectCategory.HARMFUL, 11101546);
    public static final MobEffect f_19603_ = reg("jump_boost", MobEffectCategory.BENEFICIAL, 16646020);
    public static final MobEffect f_19604_ = reg("nausea", MobEffectCategory.HARMFUL, 5578058);
    public static final MobEffect f_19605_ = reg("regeneration", MobEffectCategory.BENEFICIAL, 13458603);
    public static final MobEffect f_19606_ = reg("resistance", MobEffectCategory.BENEFICIAL, 9520880);
    public static final MobEffect f_19607_ = reg("fire_resistance", MobEffectCategory.BENEFICIAL, 16750848);
    public static final MobEffect f_19608_ = reg("water_breathing", MobEffectCategory.BENEFICIAL, 10017472);
    public static final MobEffect f_19609_ = reg("invisibility", MobEffectCategory.BENEFICIAL, 16185078);
    public static final MobEffect f_19610_ = reg("blindness", MobEffectCategory.HARMFUL, 2039587);
    public static final MobEffect f_19611_ = reg("night_vision", MobEffectCategory.BENEFICIAL, 12779366);
    public static final MobEffect f_19612_ = reg("hunger", MobEffectCategory.HARMFUL, 5797459);
    public static final MobEffect f_19613_ = reg("weakness", MobEffectCategory.HARMFUL, 4738376);
    public static final MobEffect f_19614_ = reg("poison", MobEffectCategory.HARMFUL, 8889187);
    public static final MobEffect f_19615_ = reg("wither", MobEffectCategory.HARMFUL, 7561558);
    public static final MobEffect f_19616_ = reg("health_boost", MobEffectCategory.BENEFICIAL, 16284963);
    public static final MobEffect f_19617_ = reg("absorption", MobEffectCategory.BENEFICIAL, 2445989);
    public static final MobEffect f_19618_ = reg("saturation", MobEffectCategory.BENEFICIAL, 16262179);
    public static final MobEffect f_19619_ = reg("glowing", MobEffectCategory.NEUTRAL, 9740385);
    public static final MobEffect f_19620_ = reg("levitation", MobEffectCategory.HARMFUL, 13565951);
    public static final MobEffect f_19621_ = reg("luck", MobEffectCategory.BENEFICIAL, 5882118);
    public static final MobEffect f_19590_ = reg("unluck", MobEffectCategory.HARMFUL, 12624973);
    public static final MobEffect f_19591_ = reg("slow_falling", MobEffectCategory.BENEFICIAL, 15978425);
    public static final MobEffect f_19592_ = reg("conduit_power", MobEffectCategory.BENEFICIAL, 1950417);
    public static final MobEffect f_19593_ = reg("dolphins_grace", MobEffectCategory.BENEFICIAL, 8954814);
    public static final MobEffect f_19594_ = reg("bad_omen", MobEffectCategory.NEUTRAL, 745784);
    public static final MobEffect f_19595_ = reg("hero_of_the_village", MobEffectCategory.BENEFICIAL, 4521796);
    public static final MobEffect f_216964_ = reg("darkness", MobEffectCategory.HARMFUL, 2696993);

    public static final MobEffect MOVEMENT_SPEED = f_19596_, MOVEMENT_SLOWDOWN = f_19597_, DAMAGE_BOOST = f_19600_, HEAL = f_19601_,
            JUMP = f_19603_, CONFUSION = f_19604_, REGENERATION = f_19605_, DAMAGE_RESISTANCE = f_19606_, FIRE_RESISTANCE = f_19607_,
            NIGHT_VISION = f_19611_, HUNGER = f_19612_, WEAKNESS = f_19613_, POISON = f_19614_, WITHER = f_19615_, HEALTH_BOOST = f_19616_,
            ABSORPTION = f_19617_, LEVITATION = f_19620_, LUCK = f_19621_, SLOW_FALLING = f_19591_, HERO_OF_THE_VILLAGE = f_19595_, DARKNESS = f_216964_;

    private static MobEffect reg(String name, MobEffectCategory category, int color) {
        // Builds a plain MobEffect with no registry entry and no attribute modifiers, with the
        // description id formed from the name. In vanilla, for example, speed adds a movement
        // speed modifier and instant effects are instantaneous.
        MobEffect e = new MobEffect(category, color);
        e.name = "effect.minecraft." + name;
        return e;
    }
}
