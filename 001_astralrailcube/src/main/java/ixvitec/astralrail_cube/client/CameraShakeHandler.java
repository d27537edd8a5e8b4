/*
 * Client-only camera shake. triggerShake stores an intensity and a count in static fields, and any
 * new trigger overwrites a shake in progress. Each camera-angle event then has onCameraSetup add
 * random yaw, pitch and roll offsets scaled by the remaining count. The count then drops by one
 * until the shake ends.
 */
package ixvitec.astralrail_cube.client;

import java.util.Random;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 全局、客户端相机震动处理器。
 * 在客户端调用 triggerShake 即可实现相机抖动。
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class CameraShakeHandler {
    private static float shakeIntensity   = 0.0F;
    private static float shakeDuration  = 0.0F;
    private static final Random random = new Random();

    /** 触发一次相机震动 */
    public static void triggerShake(float intensity, int durationTicks) {
        shakeIntensity   = intensity;
        shakeDuration  = durationTicks;
    }

    /** 在计算摄像机角度时应用随机偏移 */
    @SubscribeEvent
    public static void onCameraSetup(ViewportEvent.ComputeCameraAngles event) {
        if (shakeDuration <= 0 || shakeIntensity <= 0) return;

        // 强度随剩余时长线性衰减
        float currentIntensity = shakeIntensity * (shakeDuration / 20.0f);

        // 生成符合震动持续时间的偏移量
        float offsetYaw   = (random.nextFloat() - 0.5f) * currentIntensity;
        float offsetPitch = (random.nextFloat() - 0.5f) * currentIntensity;
        // Yaw and pitch offsets span plus or minus half the current scale; roll spans half of that
        // range.
        float offsetRoll  = (random.nextFloat() - 0.5f) * currentIntensity * 0.5f;

        // 使用 append 模式保留原始视角变化
        event.setYaw(event.getYaw() + offsetYaw);
        event.setPitch(event.getPitch() + offsetPitch);
        event.setRoll(event.getRoll() + offsetRoll);

        // The count drops once per event call, not per game tick.
        shakeDuration -= 1f;
        if (shakeDuration <= 0) {
            shakeIntensity = 0.0F;
        }
    }
}
