/*
 * Tints the screen like a red photograph, keeping strong reds vivid and turning other colours to
 * high-contrast grey. Its strength is the larger of the horizon ground wave and gaze screen
 * strengths, clamped to 0..1. canUse returns false; renderFinalFrame instead checks the strength,
 * resizes the post chain when the window changes, pushes iTime and Strength, and processes the
 * chain itself. transformGuiArgb and transformGuiColor apply the same look on the CPU to GUI
 * colours, using the same 0.01 threshold.
 */
package ixvitec.astralrail_cube.client.render.shader.post.effect;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;

import ixvitec.astralrail_cube.client.render.shader.CustomScreenEffect;
import ixvitec.astralrail_cube.client.render.shader.HorizonGroundWaveRenderer;
import ixvitec.astralrail_cube.client.render.shader.IxvitecGazeRenderer;
import ixvitec.astralrail_cube.client.render.shader.post.PostEffectHandler;

public class HorizonPhotoRedPostEffect implements CustomScreenEffect {
    public static final HorizonPhotoRedPostEffect INSTANCE = new HorizonPhotoRedPostEffect();

    private static final Minecraft MC = Minecraft.m_91087_();

    /**
     * Last size given to the chain; both start at 0, so the first renderFinalFrame pass always
     * resizes it.
     */
    private int prevWidth;
    private int prevHeight;

    @Override
    public String getName() {
        return "horizon_photo_red_post_effect";
    }

    @Override
    public ResourceLocation getShaderLocation() {
        return ResourceLocation.fromNamespaceAndPath("astralrail_cube", "shaders/post/horizon_photo_red.json");
    }

    @Override
    public void onRenderTick(float pPartialTick) {
        float time = 0.0F;
        if (MC.f_91073_ != null) {
            // Level time in ticks plus the partial tick, divided by 20 ticks per second: 400 ticks
            // at partial 0.5 gives 20.025 s. With no level, iTime stays 0.
            time = ((float) MC.f_91073_.m_46467_() + pPartialTick) / 20.0F;
        }
        PostEffectHandler.updateUniform_post(this, "iTime", time);
        PostEffectHandler.updateUniform_post(this, "Strength", getEffectStrength());
    }

    @Override
    public boolean canUse() {
        // Never enabled through canUse; renderFinalFrame runs the chain directly.
        return false;
    }

    public static boolean isActive() {
        // Same 0.01 threshold as transformGuiArgb, so the screen and GUI tints switch on together.
        return getEffectStrength() > 0.01F;
    }

    public static float getEffectStrength() {
        float horizon = HorizonGroundWaveRenderer.getHorizonEffectStrength(MC, 0.0F);
        float ixvitec = IxvitecGazeRenderer.getScreenEffectStrength();
        return clamp01(Math.max(horizon, ixvitec));
    }

    public static void renderFinalFrame(float pPartialTick) {
        if (!isActive()) return;
        PostChain postChain = INSTANCE.current();
        if (postChain == null) return;
        if (INSTANCE.prevWidth != MC.f_90990_.m_85441_() || INSTANCE.prevHeight != MC.f_90990_.m_85442_()) {
            postChain.m_110025_(MC.f_90990_.m_85441_(), MC.f_90990_.m_85442_());
            INSTANCE.prevWidth = MC.f_90990_.m_85441_();
            INSTANCE.prevHeight = MC.f_90990_.m_85442_();
        }
        MC.m_91307_().m_6180_("astralrail_cube_horizon_photo_red_final");
        // Uniforms are pushed just before the chain runs so they use this frame's partial tick.
        INSTANCE.onRenderTick(pPartialTick);
        postChain.m_110023_(pPartialTick);
        MC.m_91385_().m_83947_(false);
        MC.m_91307_().m_7238_();
    }

    public static int transformGuiArgb(int color) {
        float strength = getEffectStrength();
        if (strength <= 0.01F) return color;
        int alpha = color & 0xFF000000;
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        // The mask nears 1 only for clearly red colours: red must beat green*1.12 and blue*1.08 by
        // about 82, with spread and red near 122 and 107. Pure red (255,0,0) gives mask 1 and tint
        // (255,9,5); white gives dominance -30.6 and mask 0.
        float redDominance = red - Math.max(green * 1.12F, blue * 1.08F);
        int max = Math.max(red, Math.max(green, blue));
        int min = Math.min(red, Math.min(green, blue));
        float saturation = max - min;
        float redMask = smoothstep(20.0f, 82.0f, redDominance)
                * smoothstep(31.0f, 122.0f, saturation)
                * smoothstep(26.0f, 107.0f, red);
        // Luma stretched by 1.32 around 128: mid grey 128 stays 128, while white overshoots and
        // clamps to 255.
        int gray = clamp(Math.round((red * 0.299F + green * 0.587F + blue * 0.114F - 128.0F) * 1.32F + 128.0F));
        int tintedRed = clamp(Math.round(red * 2.45F + 72.0F));
        int tintedGreen = clamp(Math.round(green * 0.14F + 9.0F));
        int tintedBlue = clamp(Math.round(blue * 0.09F + 5.0F));
        int outRed = mix(gray, tintedRed, redMask);
        int outGreen = mix(gray, tintedGreen, redMask);
        int outBlue = mix(gray, tintedBlue, redMask);
        // Strength blends each channel from the original toward the output; the input alpha byte
        // is kept unchanged.
        return alpha
                | (mix(red, outRed, strength) << 16)
                | (mix(green, outGreen, strength) << 8)
                | mix(blue, outBlue, strength);
    }

    /**
     * Packs the floats into clamped ARGB bytes and reuses the int transform; the returned alpha is
     * the caller's float, not rounded.
     */
    public static float[] transformGuiColor(float red, float green, float blue, float alpha) {
        int color = (clamp(Math.round(alpha * 255.0F)) << 24)
                | (clamp(Math.round(red * 255.0F)) << 16)
                | (clamp(Math.round(green * 255.0F)) << 8)
                | clamp(Math.round(blue * 255.0F));
        int transformed = transformGuiArgb(color);
        return new float[]{
                ((transformed >> 16) & 0xFF) / 255.0F,
                ((transformed >> 8) & 0xFF) / 255.0F,
                (transformed & 0xFF) / 255.0F,
                alpha
        };
    }

    private static int mix(int a, int b, float t) {
        return clamp(Math.round(a + (b - a) * t));
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    private static float smoothstep(float edge0, float edge1, float value) {
        // Hermite ramp: 0 at or below edge0, 1 at or above edge1; smoothstep(20, 82, 51) has x =
        // 0.5 and returns 0.5.
        float x = Math.max(0.0F, Math.min(1.0F, (value - edge0) / (edge1 - edge0)));
        return x * x * (3.0F - 2.0F * x);
    }

    private static float clamp01(float value) {
        return Math.max(0.0F, Math.min(1.0F, value));
    }
}
