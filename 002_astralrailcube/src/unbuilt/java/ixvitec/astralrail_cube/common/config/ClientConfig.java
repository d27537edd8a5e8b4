/*
 * Builds the client-side Forge configuration for spell rendering, the dimensional slash, the black
 * hole effect and fight music as one ForgeConfigSpec in a static block, where nested push and pop
 * calls set the section path of each key. Callers read the spec-value fields live through get(),
 * while the four Color fields are a cached copy that initColors fills from the packed-int
 * settings. When the class is first initialized on the client, a boss music instance that is
 * already playing is stopped and replaced. On a config event for this spec, onLoad passes the
 * slash-effects switch to SlashVisualToggle, the only value this code pushes out rather than
 * leaving callers to pull.
 */
package ixvitec.astralrail_cube.common.config;

import java.awt.Color;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import ixvitec.astralrail_cube.client.music.SeraBossMusic;
import ixvitec.astralrail_cube.client.render.dimensional.SlashVisualToggle;

@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientConfig {
    /**
     * Used only while the static block runs; its push and pop calls form a stack, and each define
     * lands at whatever section path is on top at that moment.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * These four Color fields stay null until initColors runs, and they do not follow later config
     * changes unless initColors is called again.
     */
    public static Color PRIMARY_COLOR;
    public static Color SECONDARY_COLOR;
    public static Color COLOR_GLOW;
    public static Color DISK_COLOR;
    /**
     * Each channel is an int limited to 0 to 255, with defaults of 255, 160 and 0.
     */
    public static final ForgeConfigSpec.IntValue AMBER_HAMMER_RENDER_RED;
    public static final ForgeConfigSpec.IntValue AMBER_HAMMER_RENDER_GREEN;
    public static final ForgeConfigSpec.IntValue AMBER_HAMMER_RENDER_BLUE;
    public static final ForgeConfigSpec.BooleanValue HEALTH_BACK_PARTICLE_ADD;
    public static final ForgeConfigSpec.BooleanValue DIMENSIONAL_SLASH_EFFECTS;
    public static final ForgeConfigSpec.DoubleValue SLASH_RENDER_QUALITY;
    public static final ForgeConfigSpec.DoubleValue SLASH_WIDTH;
    public static final ForgeConfigSpec.DoubleValue SLASH_BRIGHTNESS;
    /**
     * Packed 0xRRGGBB values: the 0 to 0xFFFFFF range keeps them to 24 bits, so no alpha byte can
     * be stored.
     */
    public static final ForgeConfigSpec.IntValue SLASH_PRIMARY_COLOR;
    public static final ForgeConfigSpec.IntValue SLASH_CORE_COLOR;
    public static final ForgeConfigSpec.DoubleValue SLASH_BLOOM_STRENGTH;
    public static final ForgeConfigSpec.DoubleValue SLASH_DOMAIN_OPACITY;
    public static final ForgeConfigSpec.DoubleValue SLASH_PARTICLE_DENSITY;
    public static final ForgeConfigSpec.DoubleValue SLASH_PARTICLE_SIZE;
    public static final ForgeConfigSpec.BooleanValue SLASH_WORLD_SHARDS;
    public static final ForgeConfigSpec.DoubleValue SLASH_WORLD_SHARD_DENSITY;
    public static final ForgeConfigSpec.DoubleValue SLASH_SCREEN_EFFECT_STRENGTH;
    public static final ForgeConfigSpec.DoubleValue SLASH_SCREEN_DISTORTION;
    public static final ForgeConfigSpec.DoubleValue SLASH_SCREEN_SHARD_DENSITY;
    public static final ForgeConfigSpec.DoubleValue SLASH_SCREEN_SHARD_EXPLOSION;
    public static final ForgeConfigSpec.DoubleValue SLASH_CAMERA_SHAKE;
    public static final ForgeConfigSpec.DoubleValue SLASH_SCREEN_FREEZE_STRENGTH;
    public static final ForgeConfigSpec.DoubleValue SLASH_PRESSURE_EFFECT_STRENGTH;
    public static final ForgeConfigSpec.DoubleValue SLASH_AUDIO_VOLUME;
    public static final ForgeConfigSpec.BooleanValue IXVITEC_MUSIC_ENABLE;

    /**
     * 黑洞
     **/
    public static final ForgeConfigSpec.BooleanValue DISABLE_OCCLUSION;
    /**
     * Unlike the slash colours, these accept any int; java.awt.Color ignores the top byte, so a
     * stored -1 (0xFFFFFFFF) still gives opaque white.
     */
    public static final ForgeConfigSpec.IntValue PRIMARY_COLOR_HEX;
    public static final ForgeConfigSpec.IntValue SECONDARY_COLOR_HEX;
    public static final ForgeConfigSpec.DoubleValue DISK_SPEED;
    public static final ForgeConfigSpec.DoubleValue GLOW_STRENGTH;
    public static final ForgeConfigSpec.DoubleValue GLOW_SIZE;
    public static final ForgeConfigSpec.DoubleValue SPARKLE_DENSITY;
    public static final ForgeConfigSpec.BooleanValue ENABLE_PARTICLES;
    public static final ForgeConfigSpec.BooleanValue REALISTIC_SIMULATION;
    public static final ForgeConfigSpec.DoubleValue HAZE_RANGE;
    public static final ForgeConfigSpec.DoubleValue HAZE_STRENGTH;
    public static final ForgeConfigSpec.DoubleValue DISK_PITCH;
    public static final ForgeConfigSpec.DoubleValue DISK_YAW;
    public static final ForgeConfigSpec.BooleanValue ENABLE_LENS_FLARE;
    public static final ForgeConfigSpec.DoubleValue SIZE;
    public static final ForgeConfigSpec.DoubleValue RANGE;
    public static final ForgeConfigSpec.DoubleValue PULL_STRENGTH;
    public static final ForgeConfigSpec.IntValue GLOW_RGB;
    public static final ForgeConfigSpec.BooleanValue ENABLE_DISK;
    public static final ForgeConfigSpec.IntValue DISK_RGB;
    public static final ForgeConfigSpec.DoubleValue HORIZON_SCALE;
    public static final ForgeConfigSpec.DoubleValue BREATH_SPEED;
    public static final ForgeConfigSpec.DoubleValue BREATH_AMPLITUBDE;
    public static final ForgeConfigSpec.DoubleValue DISTORTION_STR;
    public static final ForgeConfigSpec.DoubleValue GLOW_FALL_OFF;
    public static final ForgeConfigSpec.DoubleValue ABERRATION_STR;

    public static final ForgeConfigSpec.DoubleValue DISK_INTENSITY;
    public static final ForgeConfigSpec.DoubleValue DISK_WIDTH;
    public static final ForgeConfigSpec.DoubleValue DISK_NOISE;

    public static final ForgeConfigSpec.DoubleValue IXVITEC_MUSIC_VOLUME;
    public static final ForgeConfigSpec.BooleanValue CUSTOM_TOOL_TIP;


    /**
     * Assigned only after every value has been defined; onLoad compares against this exact
     * instance to pick out this spec's events.
     */
    public static final ForgeConfigSpec SPEC;

    static {
        // Opens the path Render.Spell.Amber Hammer; the three channel keys below are stored under
        // it.
        BUILDER.push("Render");
        BUILDER.push("Spell");
        BUILDER.push("Amber Hammer");
        AMBER_HAMMER_RENDER_RED = BUILDER
                .comment("This configuration can change the value of red")
                .defineInRange("amber_hammer_render_red", 0xFF, 0, 0xFF);
        AMBER_HAMMER_RENDER_GREEN = BUILDER
                .comment("This configuration can change the green value")
                .defineInRange("amber_hammer_render_green", 0xA0, 0, 0xFF);
        AMBER_HAMMER_RENDER_BLUE = BUILDER
                .comment("This configuration can change the blue value")
                .defineInRange("amber_hammer_render_blue", 0x00, 0, 0xFF);
        // Leaves Amber Hammer, so the two switches that follow sit directly in Render.Spell.
        BUILDER.pop();
        HEALTH_BACK_PARTICLE_ADD = BUILDER.comment("Health Back Particle Add")
                .define("health_back_particle_add", true);
        DIMENSIONAL_SLASH_EFFECTS = BUILDER
                .comment("Enable Ixvitec dimensional slash visual and audio effects")
                .define("dimensional_slash_effects", true);
        BUILDER.push("Dimensional Slash");
        // If a stored value falls outside its min and max, Forge's validation on load rejects it
        // and replaces it with the default, so readers can rely on these bounds.
        SLASH_RENDER_QUALITY = BUILDER
                .comment("Global geometry/detail budget; lower values improve performance")
                .defineInRange("render_quality", 1.0D, 0.25D, 2.0D);
        SLASH_WIDTH = BUILDER.comment("World slash ribbon width multiplier")
                .defineInRange("slash_width", 1.0D, 0.25D, 3.0D);
        SLASH_BRIGHTNESS = BUILDER.comment("World slash brightness and opacity multiplier")
                .defineInRange("slash_brightness", 1.0D, 0.0D, 2.0D);
        SLASH_PRIMARY_COLOR = BUILDER.comment("Primary slash RGB color")
                .defineInRange("primary_color", 0x00F00B09, 0x000000, 0xFFFFFF);
        SLASH_CORE_COLOR = BUILDER.comment("Slash core RGB color")
                .defineInRange("core_color", 0x00FFF4E8, 0x000000, 0xFFFFFF);
        SLASH_BLOOM_STRENGTH = BUILDER.comment("World slash bloom multiplier")
                .defineInRange("bloom_strength", 1.0D, 0.0D, 2.0D);
        SLASH_DOMAIN_OPACITY = BUILDER.comment("Ground domain opacity multiplier")
                .defineInRange("domain_opacity", 1.0D, 0.0D, 2.0D);
        SLASH_PARTICLE_DENSITY = BUILDER
                .comment("Slash and final burst particle count multiplier")
                .defineInRange("particle_density", 1.0D, 0.0D, 2.0D);
        SLASH_PARTICLE_SIZE = BUILDER.comment("Dimensional slash particle size multiplier")
                .defineInRange("particle_size", 1.0D, 0.25D, 3.0D);
        SLASH_WORLD_SHARDS = BUILDER.comment("Render final burst glass shards in the world")
                .define("world_shards", true);
        SLASH_WORLD_SHARD_DENSITY = BUILDER.comment("World glass shard count multiplier")
                .defineInRange("world_shard_density", 1.0D, 0.0D, 2.0D);
        SLASH_SCREEN_EFFECT_STRENGTH = BUILDER
                .comment("Overall fullscreen effect multiplier")
                .defineInRange("screen_effect_strength", 1.0D, 0.0D, 2.0D);
        SLASH_SCREEN_DISTORTION = BUILDER
                .comment("Screen refraction and directional distortion multiplier")
                .defineInRange("screen_distortion", 1.0D, 0.0D, 2.0D);
        SLASH_SCREEN_SHARD_DENSITY = BUILDER.comment("Screen glass shard count multiplier")
                .defineInRange("screen_shard_density", 1.0D, 0.0D, 2.0D);
        SLASH_SCREEN_SHARD_EXPLOSION = BUILDER
                .comment("Screen glass shard launch speed multiplier")
                .defineInRange("screen_shard_explosion", 1.0D, 0.0D, 2.0D);
        SLASH_CAMERA_SHAKE = BUILDER.comment("Camera shake amplitude multiplier")
                .defineInRange("camera_shake", 1.0D, 0.0D, 2.0D);
        // The upper bound here is 1.0, not the 2.0 used by the other multipliers in this section,
        // so this strength can never exceed full.
        SLASH_SCREEN_FREEZE_STRENGTH = BUILDER.comment("Freeze-frame grading strength")
                .defineInRange("screen_freeze_strength", 1.0D, 0.0D, 1.0D);
        SLASH_PRESSURE_EFFECT_STRENGTH = BUILDER
                .comment("Pressure vignette, warp and shockwave multiplier")
                .defineInRange("pressure_effect_strength", 1.0D, 0.0D, 2.0D);
        SLASH_AUDIO_VOLUME = BUILDER.comment("Dimensional slash sound volume multiplier")
                .defineInRange("audio_volume", 1.0D, 0.0D, 2.0D);
        // Two pops close Dimensional Slash and then Spell, which makes Real Black Hole a sibling
        // of Spell under Render.
        BUILDER.pop();
        BUILDER.pop();
        BUILDER.push("Real Black Hole");

        BUILDER.push("Glow");
        // These definitions have no comment() call, so their keys carry no description in the
        // file; an upper bound of Double.MAX_VALUE leaves them open-ended above zero.
        GLOW_STRENGTH = BUILDER.defineInRange("Glow Strength", 1.3, 0.0, Double.MAX_VALUE);
        GLOW_SIZE = BUILDER.defineInRange("Glw Size", 0.5, 0.0, Double.MAX_VALUE);

        // Accepts any int; initColors turns it into COLOR_GLOW, keeping only the low 24 bits.
        GLOW_RGB = BUILDER.defineInRange("Glow RGB", 0x4C7FFF, Integer.MIN_VALUE, Integer.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("Disk");
        ENABLE_DISK = BUILDER.define("Enable Disk", true);
        DISK_SPEED = BUILDER.defineInRange("Disk Speed", 2.0, 0.0, Double.MAX_VALUE);
        // The int literal 0 is widened to double to match the double overload of defineInRange.
        DISK_PITCH = BUILDER.defineInRange("Disk Pitch", 0, 0.0, Double.MAX_VALUE);
        DISK_YAW = BUILDER.defineInRange("Disk Yaw", 0, 0.0, Double.MAX_VALUE);
        DISK_RGB = BUILDER.defineInRange("Disk RGB", 0xFF8C32, Integer.MIN_VALUE, Integer.MAX_VALUE);
        DISK_INTENSITY = BUILDER.defineInRange("Disk Intensity", 1.5, 0.0, Double.MAX_VALUE);
        DISK_WIDTH = BUILDER.defineInRange("Disk Width", 0.4, 0.0, Double.MAX_VALUE);
        DISK_NOISE = BUILDER.defineInRange("Disk Noise", 0.5, 0.0, Double.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("Range");
        // The int defaults 10 and 15 are widened to 10.0 and 15.0 in the same way.
        HAZE_RANGE = BUILDER.defineInRange("Haze Range", 10, 0.0, Double.MAX_VALUE);
        RANGE = BUILDER.defineInRange("Range", 15, 0.0, Double.MAX_VALUE);
        BUILDER.pop();


        BUILDER.push("Breath");
        BREATH_SPEED = BUILDER.defineInRange("Breath Speed", 2.5, 0.0, Double.MAX_VALUE);
        BREATH_AMPLITUBDE = BUILDER.defineInRange("Breath Amplitude", 0.03, 0.0, Double.MAX_VALUE);
        BUILDER.pop();

        // With Breath closed, this key and those down to CUSTOM_TOOL_TIP sit directly in
        // Render.Real Black Hole.
        DISABLE_OCCLUSION = BUILDER.comment("Disable Occlusion")
                .define("Disable Occlusion",
                        false);
        PRIMARY_COLOR_HEX = BUILDER.defineInRange("Primary Color Hex", 0xFFF280, Integer.MIN_VALUE, Integer.MAX_VALUE);
        SECONDARY_COLOR_HEX = BUILDER.defineInRange("Secondary Color Hex", 0xD9991A, Integer.MIN_VALUE, Integer.MAX_VALUE);


        SPARKLE_DENSITY = BUILDER.defineInRange("Sparkle Density", 1.8, 0.0, Double.MAX_VALUE);


        ENABLE_PARTICLES = BUILDER.define("Enable Particles", false);

        REALISTIC_SIMULATION = BUILDER.define("Realistic Simulation", false);

        HAZE_STRENGTH = BUILDER.defineInRange("Haze Strength", 0.6, 0.0, Double.MAX_VALUE);

        ENABLE_LENS_FLARE = BUILDER.define("Enable Lens Flare", false);

        SIZE = BUILDER.defineInRange("Size", 2.0, 0.0, Double.MAX_VALUE);

        PULL_STRENGTH = BUILDER.defineInRange("Pull Strength", 0.15, 0.0, Double.MAX_VALUE);


        HORIZON_SCALE = BUILDER.defineInRange("Horizon Scale", 0.15, 0.0, Double.MAX_VALUE);

        DISTORTION_STR = BUILDER.defineInRange("Distortion Str", 5.0, 0.0, Double.MAX_VALUE);

        GLOW_FALL_OFF = BUILDER.defineInRange("Glow Fall Off", 4.0, 0.0, Double.MAX_VALUE);

        ABERRATION_STR = BUILDER.defineInRange("Aberration Str", 1.0, 0.0, Double.MAX_VALUE);

        // Defined before the closing pops, so its path is Render.Real Black Hole.Custom Tool Tip.
        CUSTOM_TOOL_TIP = BUILDER.comment("Custom Tool Tip")
                .define("Custom Tool Tip", true);
        // The first pop closes Real Black Hole and the second closes Render, returning to the top
        // level.
        BUILDER.pop();

        BUILDER.pop();

        // A top-level section, a sibling of Render.
        BUILDER.push("Ixvitec Fight Music");

        IXVITEC_MUSIC_ENABLE = BUILDER.define("Enable Music", true);
        // The int bounds 0 and 5 are widened to double, so the volume may be set up to five times
        // the default of 1.0.
        IXVITEC_MUSIC_VOLUME = BUILDER.defineInRange("Music Volume", 1.0, 0, 5);


        BUILDER.pop();


        // Anything defined on BUILDER after this call would not be part of SPEC, so every define
        // has to come before it.
        SPEC = BUILDER.build();
        // Restart any boss music that is already playing so it picks up the new settings
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            // Both the instance and its ixvitec_2 must exist, because the replacement is built
            // from ixvitec_2.
            if (SeraBossMusic.music != null && SeraBossMusic.music.ixvitec_2 != null) {


                // setStopped declares these checked exceptions; wrapping one as a RuntimeException
                // inside a static initializer makes it surface as an ExceptionInInitializerError
                // for the class.
                try {
                    SeraBossMusic.music.setStopped(true);
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                // ixvitec_2 is read from the old instance before the field is reassigned.
                SeraBossMusic.music = new SeraBossMusic(SeraBossMusic.music.ixvitec_2);


            }
        });

    }

    /**
     * Must be called only after the spec has loaded, since each line reads a value through get();
     * for example, the default GLOW_RGB 0x4C7FFF gives red 76, green 127 and blue 255, with alpha
     * fixed at 255.
     */
    public static void initColors() {

        PRIMARY_COLOR = new Color(PRIMARY_COLOR_HEX.get());
        SECONDARY_COLOR = new Color(SECONDARY_COLOR_HEX.get());
        COLOR_GLOW = new java.awt.Color(GLOW_RGB.get());
        DISK_COLOR = new java.awt.Color(DISK_RGB.get());
    }

    /**
     * ModConfigEvent is the parent of both the loading and the reloading events, so this handler
     * runs on the first load and again on each later reload.
     */
    @SubscribeEvent
    public static void onLoad(final ModConfigEvent event) {
        // Compared by identity so that events for any other config registered by the mod are
        // ignored.
        if (event.getConfig().getSpec() == SPEC) {
            // Only this switch is pushed out; the other slash settings are left for their users to
            // read through get().
            SlashVisualToggle.setEffectsEnabled(DIMENSIONAL_SLASH_EFFECTS.get());
        }
    }

}
