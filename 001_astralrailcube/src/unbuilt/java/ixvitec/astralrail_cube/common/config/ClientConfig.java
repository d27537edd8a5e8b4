/*
 * Client-only Forge config for rendering and music. A static initializer defines every option on
 * one builder, nests them into sections by push and pop, and builds SPEC from them. The option
 * handles are read elsewhere through get, while the four Color fields are derived from integer
 * options only when initColors runs. On the client dist, the same static initializer also restarts
 * an existing boss music object, so that happens once, when the class is first initialized.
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

/**
 * Subscribing on the mod event bus, for the client dist only, is how onLoad receives config
 * events.
 */
@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
@SuppressWarnings({"unchecked", "DanglingJavadoc"})
public final class ClientConfig {
    // One builder is shared by the whole static block. Each push opens a nested section and each
    // pop closes the innermost one, so an option's section is fixed by where its define call falls
    // in the sequence.
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    // The Color fields are null until initColors runs and then hold the values read at that
    // moment; a later config change shows only after another call.
    public static Color PRIMARY_COLOR;
    public static Color SECONDARY_COLOR;

    public static Color COLOR_GLOW;
    public static Color DISK_COLOR;

    public static final ForgeConfigSpec.IntValue AMBER_HAMMER_RENDER_RED;
    public static final ForgeConfigSpec.IntValue AMBER_HAMMER_RENDER_GREEN;
    public static final ForgeConfigSpec.IntValue AMBER_HAMMER_RENDER_BLUE;

    public static final ForgeConfigSpec.BooleanValue HEALTH_BACK_PARTICLE_ADD;

    public static final ForgeConfigSpec.BooleanValue IXVITEC_MUSIC_ENABLE;

    public static final ForgeConfigSpec.BooleanValue DISABLE_OCCLUSION;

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
    public static final ForgeConfigSpec SPEC;

    // java.awt.Color(int) takes the low 24 bits as red, green and blue with full alpha, so the
    // unbounded int ranges of the hex options still give a usable color. For example, the Glow RGB
    // default 0x4C7FFF gives red 76, green 127 and blue 255.
    public static void initColors() {
        PRIMARY_COLOR = new Color(PRIMARY_COLOR_HEX.get());
        SECONDARY_COLOR = new Color(SECONDARY_COLOR_HEX.get());
        COLOR_GLOW = new Color(GLOW_RGB.get());
        DISK_COLOR = new Color(DISK_RGB.get());
    }

    static {
        // The sections opened here are Render, then Spell inside it, then Amber Hammer inside
        // that.
        BUILDER.push("Render");
        BUILDER.push("Spell");
        BUILDER.push("Amber Hammer");
        // Each channel is limited to 0 through 255, and the defaults 255, 160 and 0 form an
        // orange.
        AMBER_HAMMER_RENDER_RED = BUILDER
        .comment("This configuration can change the value of red")
        .defineInRange("amber_hammer_render_red", 255, 0, 255);
        AMBER_HAMMER_RENDER_GREEN = BUILDER
        .comment("This configuration can change the green value")
        .defineInRange("amber_hammer_render_green", 160, 0, 255);
        AMBER_HAMMER_RENDER_BLUE = BUILDER
        .comment("This configuration can change the blue value")
        .defineInRange("amber_hammer_render_blue", 0, 0, 255);
        BUILDER.pop();
        
        // After the pop, this option lands in Render.Spell, not in Amber Hammer.
        HEALTH_BACK_PARTICLE_ADD = BUILDER.comment("Health Back Particle Add").define("health_back_particle_add", true);
        // Closing Spell returns to Render, where Real Black Hole opens next.
        BUILDER.pop();
        
        BUILDER.push("Real Black Hole");
        BUILDER.push("Glow");
        GLOW_STRENGTH = BUILDER.defineInRange("Glow Strength", 1.3, 0, Double.MAX_VALUE);
        GLOW_SIZE = BUILDER.defineInRange("Glw Size", 0.5, 0, Double.MAX_VALUE);
        // Glow RGB accepts any int; initColors uses only its low 24 bits.
        GLOW_RGB = BUILDER.defineInRange("Glow RGB", 0x4C7FFF, Integer.MIN_VALUE, Integer.MAX_VALUE);
        BUILDER.pop();
        BUILDER.push("Disk");
        ENABLE_DISK = BUILDER.define("Enable Disk", true);
        // Wherever the max is Double.MAX_VALUE, the double overload of defineInRange is picked, so
        // int defaults such as 2 here become DoubleValue options. A min of 0 puts negative values
        // out of range.
        DISK_SPEED = BUILDER.defineInRange("Disk Speed", 2, 0, Double.MAX_VALUE);
        // Pitch and yaw share the 0 lower bound of the other doubles, so negative angles are out
        // of range.
        DISK_PITCH = BUILDER.defineInRange("Disk Pitch", 0, 0, Double.MAX_VALUE);
        DISK_YAW = BUILDER.defineInRange("Disk Yaw", 0, 0, Double.MAX_VALUE);
        DISK_RGB = BUILDER.defineInRange("Disk RGB", 0xff8c32, Integer.MIN_VALUE, Integer.MAX_VALUE);
        DISK_INTENSITY = BUILDER.defineInRange("Disk Intensity", 1.5, 0, Double.MAX_VALUE);
        DISK_WIDTH = BUILDER.defineInRange("Disk Width", 0.4, 0, Double.MAX_VALUE);
        DISK_NOISE = BUILDER.defineInRange("Disk Noise", 0.5, 0, Double.MAX_VALUE);
        BUILDER.pop();
        BUILDER.push("Range");
        HAZE_RANGE = BUILDER.defineInRange("Haze Range", 10, 0, Double.MAX_VALUE);
        RANGE = BUILDER.defineInRange("Range", 15, 0, Double.MAX_VALUE);
        BUILDER.pop();
        BUILDER.push("Breath");
        BREATH_SPEED = BUILDER.defineInRange("Breath Speed", 2.5, 0, Double.MAX_VALUE);
        BREATH_AMPLITUBDE = BUILDER.defineInRange("Breath Amplitude", 0.03, 0, Double.MAX_VALUE);
        BUILDER.pop();

        // From here on, the options sit directly in Render.Real Black Hole, after its four
        // subsections have been closed.
        DISABLE_OCCLUSION = BUILDER.comment("Disable Occlusion").define("Disable Occlusion", false);
        PRIMARY_COLOR_HEX = BUILDER.defineInRange("Primary Color Hex", 0xFFF280, Integer.MIN_VALUE, Integer.MAX_VALUE);
        SECONDARY_COLOR_HEX = BUILDER.defineInRange("Secondary Color Hex", 0xD9991A, Integer.MIN_VALUE, Integer.MAX_VALUE);
        SPARKLE_DENSITY = BUILDER.defineInRange("Sparkle Density", 1.8, 0, Double.MAX_VALUE);
        ENABLE_PARTICLES = BUILDER.define("Enable Particles", false);
        REALISTIC_SIMULATION = BUILDER.define("Realistic Simulation", false);
        HAZE_STRENGTH = BUILDER.defineInRange("Haze Strength", 0.6, 0, Double.MAX_VALUE);
        ENABLE_LENS_FLARE = BUILDER.define("Enable Lens Flare", false);
        SIZE = BUILDER.defineInRange("Size", 2, 0, Double.MAX_VALUE);
        PULL_STRENGTH = BUILDER.defineInRange("Pull Strength", 0.15, 0, Double.MAX_VALUE);
        HORIZON_SCALE = BUILDER.defineInRange("Horizon Scale", 0.15, 0, Double.MAX_VALUE);
        DISTORTION_STR = BUILDER.defineInRange("Distortion Str", 5, 0, Double.MAX_VALUE);
        GLOW_FALL_OFF = BUILDER.defineInRange("Glow Fall Off", 4, 0, Double.MAX_VALUE);
        ABERRATION_STR = BUILDER.defineInRange("Aberration Str", 1, 0, Double.MAX_VALUE);
        // Two pops close Real Black Hole and then Render, so the music section below is at the top
        // level.
        BUILDER.pop();
        BUILDER.pop();
        BUILDER.push("Ixvitec Fight Music");
        IXVITEC_MUSIC_ENABLE = BUILDER.define("Enable Music", true);
        // Volume is bounded to 0.0 through 5.0, with a default of 1.0.
        IXVITEC_MUSIC_VOLUME = BUILDER.defineInRange("Music Volume", 1.0, 0.0, 5.0);
        BUILDER.pop();
        // SPEC is built only after every define, so it includes all the options above.
        SPEC = BUILDER.build();

        // The nested supplier form keeps the client-only music code from running unless the
        // current dist is the client.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            // Only an existing music object with a non-null ixvitec_2 is restarted: it is stopped,
            // and a new one is built from the same ixvitec_2.
            if (SeraBossMusic.music != null && SeraBossMusic.music.ixvitec_2 != null) {
                try {
                    SeraBossMusic.music.setStopped(true);
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    // The checked reflection exceptions from setStopped are rethrown unchecked;
                    // thrown from this static block, they make class initialization fail with
                    // ExceptionInInitializerError.
                    throw new RuntimeException(e);
                }
                SeraBossMusic.music = new SeraBossMusic(SeraBossMusic.music.ixvitec_2);
            }
        });
    }

    @SubscribeEvent
    public static void onLoad(final ModConfigEvent event) {

    }
}
