/*
 * Death flash whose strength fades over successive render ticks. setIntensityTimer finds the
 * registered instance in PostEffectHandler's map and sets its timer, peak intensity and centre.
 * Each onRenderTick lowers the timer and sends iTime, the peak scaled by the timer clamped to
 * 0..1, and UV. canUse stays true while the timer is positive; forceReset zeroes everything and
 * pushes Intensity 0 at once.
 */
package ixvitec.astralrail_cube.client.render.shader.post.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.client.render.shader.CustomScreenEffect;
import ixvitec.astralrail_cube.client.render.shader.post.PostEffectHandler;

/**
 * 塞拉菲娜死亡后处理效果
 * 这是一个临时特效，会在触发后逐渐衰减消失
 */
public class IxvitecDeathPostEffect implements CustomScreenEffect {

    // 效果状态
    private float intensityTimer = 0f;
    /**
     * Peak strength from the last setIntensityTimer call, scaled down by the timer before it
     * reaches the shader.
     */
    private float currentIntensity = 0f;
    private float[] currentUV = {0.5f, 0.5f};

    // 配置
    private static final float DECAY_RATE = 0.5f;     // 衰减速度

    /**
     * 设置强度计时器和位置
     */
    public static void setIntensityTimer(float time, float intensity, float[] uv) {
        IxvitecDeathPostEffect instance = findInstance();
        if (instance != null) {
            // Max keeps a longer running fade from being cut short, but intensity and UV are
            // replaced at once; the uv array is stored as passed.
            instance.intensityTimer = Math.max(instance.intensityTimer, time);
            instance.currentIntensity = intensity;
            instance.currentUV = uv;
        }
    }

    /**
     * 强制重置效果，立即清除所有状态
     */
    public static void forceReset() {
        IxvitecDeathPostEffect instance = findInstance();
        if (instance != null) {
            instance.intensityTimer = 0f;
            instance.currentIntensity = 0f;
            instance.currentUV = new float[]{0.5f, 0.5f};
            PostEffectHandler.updateUniform_post(instance, "Intensity", 0f);
        }
    }

    @Nullable
    private static IxvitecDeathPostEffect findInstance() {
        // Returns the first match in the map's iteration order; with none, every static method
        // here does nothing.
        for (CustomScreenEffect effect : PostEffectHandler.getData().values()) {
            if (effect instanceof IxvitecDeathPostEffect) {
                return (IxvitecDeathPostEffect) effect;
            }
        }
        return null;
    }

    @Override
    public String getName() {
        return "ixvitec_death_post_effect";
    }

    @Override
    public ResourceLocation getShaderLocation() {
        return ResourceLocation.fromNamespaceAndPath("astralrail_cube", "shaders/post/ixvitec_death.json");
    }

    @Override
    public void onRenderTick(float pPartialTick) {
        // 如果计时器结束，设置Intensity为0并停止
        if (intensityTimer <= 0f) {
            PostEffectHandler.updateUniform_post(this, "Intensity", 0f);
            return;
        }

        // 更新计时器（衰减）
        float deltaTime = 0.05f; // 假设每帧0.05秒（20FPS）
        // Each call removes 0.025: a timer of 2 stays at full strength for 40 calls, then fades to
        // 0 over 40 more.
        intensityTimer -= deltaTime * DECAY_RATE;
        if (intensityTimer < 0f) {
            intensityTimer = 0f;
        }

        // 应用衰减
        float effectiveIntensity = currentIntensity * Mth.m_14036_(intensityTimer, 0f, 1f);

        // Wall-clock milliseconds mod 100000, so iTime runs from 0 to just under 100 s and then
        // wraps.
        float currentTimeSec = (System.currentTimeMillis() % 100000) / 1000.0f;

        // 更新着色器uniform
        PostEffectHandler.updateUniform_post(this, "iTime", currentTimeSec);
        PostEffectHandler.updateUniform_post(this, "Intensity", effectiveIntensity);
        PostEffectHandler.updateUniform_post(this, "UV", currentUV);
    }

    @Override
    public boolean canUse() {
        return intensityTimer > 0f;
    }
}
