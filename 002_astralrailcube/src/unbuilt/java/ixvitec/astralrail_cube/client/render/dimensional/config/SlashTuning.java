/*
 * Exposes the client-side tuning values for the dimensional slash effect as static accessors that
 * read the `ClientConfig` entries each time they are called. The values are not cached, so callers
 * see a config change on their next call. Numeric settings come back as `float`. The two colours
 * come back as 24-bit RGB ints. `DeveloperDefaults` holds a fixed set of constants with matching
 * names, but every accessor reads the config entries and none of them reads these constants.
 */
package ixvitec.astralrail_cube.client.render.dimensional.config;

import ixvitec.astralrail_cube.common.config.ClientConfig;

public final class SlashTuning {
    /**
     * Constant holder whose values sit apart from the live settings: `1.0D` for each multiplier,
     * `true` for each toggle, and two RGB colours.
     */
    public static final class DeveloperDefaults {
        public static final boolean ENABLED = true;
        public static final double RENDER_QUALITY = 1.0D;
        public static final double SLASH_WIDTH = 1.0D;
        public static final double SLASH_BRIGHTNESS = 1.0D;
        /**
         * Colours are plain 0xRRGGBB values with no alpha byte, matching what `primaryColor()` and
         * `coreColor()` return after masking.
         */
        public static final int PRIMARY_COLOR = 0xF00B09;
        public static final int CORE_COLOR = 0xFFF4E8;
        public static final double BLOOM_STRENGTH = 1.0D;
        public static final double DOMAIN_OPACITY = 1.0D;
        public static final double PARTICLE_DENSITY = 1.0D;
        public static final double PARTICLE_SIZE = 1.0D;
        public static final boolean WORLD_SHARDS = true;
        public static final double WORLD_SHARD_DENSITY = 1.0D;
        public static final double SCREEN_EFFECT_STRENGTH = 1.0D;
        public static final double SCREEN_DISTORTION = 1.0D;
        public static final double SCREEN_SHARD_DENSITY = 1.0D;
        public static final double SCREEN_SHARD_EXPLOSION = 1.0D;
        public static final double CAMERA_SHAKE = 1.0D;
        public static final double SCREEN_FREEZE_STRENGTH = 1.0D;
        public static final double PRESSURE_EFFECT_STRENGTH = 1.0D;
        public static final double AUDIO_VOLUME = 1.0D;

        /**
         * Private constructor so the constant holder cannot be instantiated.
         */
        private DeveloperDefaults() {
        }
    }

    /**
     * Returns the boolean config entry directly, with no conversion.
     */
    public static boolean enabled() {
        return ClientConfig.DIMENSIONAL_SLASH_EFFECTS.get();
    }

    /**
     * Each numeric accessor narrows the config's boxed number to `float` through `floatValue()`,
     * so fractional settings keep only `float` precision.
     */
    public static float renderQuality() {
        return ClientConfig.SLASH_RENDER_QUALITY.get().floatValue();
    }

    public static float slashWidth() {
        return ClientConfig.SLASH_WIDTH.get().floatValue();
    }

    public static float slashBrightness() {
        return ClientConfig.SLASH_BRIGHTNESS.get().floatValue();
    }

    /**
     * Masking keeps only the low 24 bits, so any alpha or higher bits in the stored int are
     * dropped; for example `0xFFF00B09` becomes `0xF00B09`.
     */
    public static int primaryColor() {
        return ClientConfig.SLASH_PRIMARY_COLOR.get() & 0xFFFFFF;
    }

    /**
     * Same 24-bit masking as `primaryColor`.
     */
    public static int coreColor() {
        return ClientConfig.SLASH_CORE_COLOR.get() & 0xFFFFFF;
    }

    public static float bloomStrength() {
        return ClientConfig.SLASH_BLOOM_STRENGTH.get().floatValue();
    }

    public static float domainOpacity() {
        return ClientConfig.SLASH_DOMAIN_OPACITY.get().floatValue();
    }

    public static float particleDensity() {
        return ClientConfig.SLASH_PARTICLE_DENSITY.get().floatValue();
    }

    public static float particleSize() {
        return ClientConfig.SLASH_PARTICLE_SIZE.get().floatValue();
    }

    /**
     * Boolean toggle read straight from the config, like `enabled()`.
     */
    public static boolean worldShards() {
        return ClientConfig.SLASH_WORLD_SHARDS.get();
    }

    public static float worldShardDensity() {
        return ClientConfig.SLASH_WORLD_SHARD_DENSITY.get().floatValue();
    }

    public static float screenEffectStrength() {
        return ClientConfig.SLASH_SCREEN_EFFECT_STRENGTH.get().floatValue();
    }

    public static float screenDistortion() {
        return ClientConfig.SLASH_SCREEN_DISTORTION.get().floatValue();
    }

    public static float screenShardDensity() {
        return ClientConfig.SLASH_SCREEN_SHARD_DENSITY.get().floatValue();
    }

    public static float screenShardExplosion() {
        return ClientConfig.SLASH_SCREEN_SHARD_EXPLOSION.get().floatValue();
    }

    public static float cameraShake() {
        return ClientConfig.SLASH_CAMERA_SHAKE.get().floatValue();
    }

    public static float screenFreezeStrength() {
        return ClientConfig.SLASH_SCREEN_FREEZE_STRENGTH.get().floatValue();
    }

    public static float pressureEffectStrength() {
        return ClientConfig.SLASH_PRESSURE_EFFECT_STRENGTH.get().floatValue();
    }

    public static float audioVolume() {
        return ClientConfig.SLASH_AUDIO_VOLUME.get().floatValue();
    }

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private SlashTuning() {
    }
}
