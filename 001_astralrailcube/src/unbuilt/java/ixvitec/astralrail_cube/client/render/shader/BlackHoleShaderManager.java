/*
 * Drives a black-hole shader: it loads the shader on the shader-registration event, samples camera
 * motion each client tick to estimate viewer velocity, and fills uniforms when a caller begins a
 * black-hole draw. Static state is shared by every caller: the shader handle, a clock zeroed by
 * init, the velocity estimates and a name-to-float parameter map. Callers should pair
 * beginBlackHoleShader with endBlackHoleShader. Presets and the parameter map feed the same mass,
 * spin and disk values.
 */
package ixvitec.astralrail_cube.client.render.shader;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.shaders.AbstractUniform;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import ixvitec.astralrail_cube.Static;

//黑洞的shader管理
public class BlackHoleShaderManager {
    /**
     * Stays null until the registration callback runs, and stays null if loading threw; begin and
     * end check it and then skip the uniform work.
     */
    private static ShaderInstance blackHoleShader;
    /**
     * Zero point for getCurrentTime; init must run first for Time to count seconds since startup.
     */
    private static long startTime;
    // 相对论参数
    private static Vec3 viewerVelocity = Vec3.f_82478_; // 观察者速度
    private static Vec3 blackHoleVelocity = Vec3.f_82478_; // 黑洞速度
    /**
     * Starts as the shared constant so the first sample is detectable by reference comparison.
     */
    private static Vec3 lastCameraPos = Vec3.f_82478_;
    /**
     * Seconds since startTime at the previous tick, used as the base for deltaTime.
     */
    private static float lastUpdateTime = 0;
    // 黑洞参数映射表
    private static final Map<String, Float> shaderParameters = new HashMap<>();
    static {
        // 设置默认参数
        shaderParameters.put("BlackHoleMass", 10.0f);
        shaderParameters.put("SpinParameter", 0.8f);
        shaderParameters.put("AccretionDiskIntensity", 0.7f);
        shaderParameters.put("AccretionDiskTemperature", 10000.0f);
        shaderParameters.put("BlackHoleStrength", 5.0f);
        shaderParameters.put("InclinationAngle", (float)(Math.PI / 4.0));
        // Kept as 1.0 or 0.0 flags, since the map and the uniforms hold only floats.
        shaderParameters.put("EnableLenseThirring", 1.0f);
        shaderParameters.put("EnableFrameDragging", 1.0f);
    }
    // 预设黑洞类型
    public enum BlackHolePreset {
        // 恒星级黑洞
        STELLAR(10.0f, 0.3f, 0.7f, 5000.0f),
        // 中等质量黑洞
        INTERMEDIATE(1000.0f, 0.7f, 0.8f, 10000.0f),
        // 超大质量黑洞
        SUPERMASSIVE(1000000.0f, 0.9f, 0.9f, 20000.0f),
        // 快速旋转黑洞
        FAST_SPINNING(20.0f, 0.95f, 1.0f, 15000.0f),
        // 慢速旋转黑洞
        SLOW_SPINNING(50.0f, 0.1f, 0.5f, 8000.0f);
        /**
         * Given in solar masses, matching the mass argument of the custom beginBlackHoleShader.
         */
        public final float mass;
        public final float spin;
        public final float diskIntensity;
        public final float diskTemperature;
        BlackHolePreset(float mass, float spin, float diskIntensity, float diskTemperature) {
            this.mass = mass;
            this.spin = spin;
            this.diskIntensity = diskIntensity;
            this.diskTemperature = diskTemperature;
        }
    }
    public static void init() {
        startTime = System.currentTimeMillis();
        lastUpdateTime = getCurrentTime();
    }
    @SubscribeEvent
    public static void registerShaders(RegisterShadersEvent event) {
        try {
            // 注册黑洞渲染着色器
            event.registerShader(
                    new ShaderInstance(
                            (ResourceProvider) (Object) event, Static.getModLocation("shaders/core/blackhole"),
                            DefaultVertexFormat.f_85812_
                    ),
                    shader -> {
                        blackHoleShader = shader;
                        Static.LOGGER.info("BlackHole Shader Loaded");
                    }
            );
        } catch (IOException e) {
            Static.LOGGER.error("Error loading shader", e);
        }
    }
    /**
     * 更新观察者和黑洞速度
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Samples only once per tick, at END, and only while a level is loaded.
        if (event.phase == TickEvent.Phase.END && Minecraft.m_91087_().f_91073_ != null) {
            updateViewerVelocity();
        }
    }
    /**
     * 更新观察者速度
     */
    private static void updateViewerVelocity() {
        float currentTime = getCurrentTime();
        float deltaTime = currentTime - lastUpdateTime;
        // Short or zero intervals are skipped so that dividing by deltaTime cannot blow up.
        // lastUpdateTime still advances below, so a skipped interval is not carried into the next
        // one.
        if (deltaTime > 0.001f && Minecraft.m_91087_().f_91074_ != null) {
            // 更新观察者速度（基于相机移动）
            Camera camera = Minecraft.m_91087_().f_91063_.m_109153_();
            Vec3 currentPos = camera.m_90583_();
            // The first sample only records the position. Later samples divide the camera
            // displacement by deltaTime; for example, 0.5 blocks over 0.05 s gives 10 blocks per
            // second.
            if (lastCameraPos != Vec3.f_82478_) {
                viewerVelocity = currentPos.m_82546_(lastCameraPos).m_82490_(1.0 / deltaTime);
            }
            lastCameraPos = currentPos;
            // 更新黑洞速度（模拟黑洞运动）
            float time = getCurrentTime();
            // A time-driven motion bounded to ±0.05, ±0.03 and ±0.04 on the three axes, unrelated
            // to any actual black-hole entity.
            blackHoleVelocity = new Vec3(
                    Math.cos(time * 0.3) * 0.05,
                    Math.sin(time * 0.2) * 0.03,
                    Math.sin(time * 0.4) * 0.04
            );
        }

        lastUpdateTime = currentTime;
    }
    /**
     * 开始黑洞渲染
     * @param screenX 黑洞在屏幕上的X坐标
     * @param screenY 黑洞在屏幕上的Y坐标
     * @param preset 预设黑洞类型
     */
    public static void beginBlackHoleShader(float screenX, float screenY, BlackHolePreset preset) {
        beginBlackHoleShader(screenX, screenY, preset.mass, preset.spin, preset.diskIntensity, preset.diskTemperature);
    }
    /**
     * 开始黑洞渲染（自定义参数）
     * @param screenX 黑洞在屏幕上的X坐标
     * @param screenY 黑洞在屏幕上的Y坐标
     * @param mass 质量（太阳质量）
     * @param spin 旋转参数
     * @param diskIntensity 吸积盘强度
     * @param diskTemperature 吸积盘温度
     */
    public static void beginBlackHoleShader(float screenX, float screenY,
                                            float mass, float spin,
                                            float diskIntensity, float diskTemperature) {
        // Without a loaded shader the call does nothing, so callers need not check isShaderLoaded
        // first.
        if (blackHoleShader != null) {
            blackHoleShader.m_173363_();
            float time = getCurrentTime();
            // 设置基本uniform
            setShaderUniform("Time", time);
            // 获取屏幕尺寸
            Window window = Minecraft.m_91087_().m_91268_();
            // Window dimensions are sent as floats so the shader can map BlackHolePos from pixels.
            setShaderUniform("ScreenSize", (float)window.m_85441_(), (float)window.m_85442_());

            // 设置黑洞参数
            setShaderUniform("BlackHolePos", screenX, screenY, 1.0f);
            setShaderUniform("BlackHoleMass", mass);
            setShaderUniform("SpinParameter", spin);
            setShaderUniform("AccretionDiskIntensity", diskIntensity);
            setShaderUniform("AccretionDiskTemperature", diskTemperature);
            // 设置相对论参数
            setShaderUniform("ViewerVelocity",
                    (float)viewerVelocity.f_82479_, (float)viewerVelocity.f_82480_, (float)viewerVelocity.f_82481_);
            setShaderUniform("BlackHoleVelocity",
                    (float)blackHoleVelocity.f_82479_, (float)blackHoleVelocity.f_82480_, (float)blackHoleVelocity.f_82481_);
            // 设置其他参数
            for (Map.Entry<String, Float> entry : shaderParameters.entrySet()) {

                // 跳过已经设置的黑洞参数
                String name = entry.getKey();
                // Mass, spin and disk values arrive as arguments, so matching map keys are skipped
                // to keep the arguments in force. With the defaults, only InclinationAngle,
                // EnableLenseThirring and EnableFrameDragging get through; BlackHoleStrength is
                // also dropped because of its prefix.
                if (!name.startsWith("BlackHole") &&
                        !name.startsWith("Accretion") &&
                        !name.equals("SpinParameter") &&
                        !name.equals("Time") &&
                        !name.equals("ScreenSize")) {
                    setShaderUniform(name, entry.getValue());
                }
            }
            blackHoleShader.m_173363_();
        }
    }
    /**
     * 结束黑洞渲染
     */
    public static void endBlackHoleShader() {
        if (blackHoleShader != null) {
            blackHoleShader.m_173362_();
        }
        // Hands rendering back to a GameRenderer shader supplier even when no black-hole shader
        // was loaded.
        RenderSystem.setShader(GameRenderer::m_172817_);
    }
    /**
     * 检查着色器是否已加载
     */
    public static boolean isShaderLoaded() {
        return blackHoleShader != null;
    }
    // 工具方法
    public static void setShaderUniform(String name, float value) {
        // Each overload looks the uniform up by name on every call and expects blackHoleShader to
        // be non-null, which begin guarantees.
        AbstractUniform uniform =  blackHoleShader.m_173356_(name);
        uniform.m_5985_(value);
    }

    public static void setShaderUniform(String name, float x, float y) {
        AbstractUniform uniform =  blackHoleShader.m_173356_(name);
        uniform.m_7971_(x, y);
    }

    public static void setShaderUniform(String name, float x, float y, float z) {
        AbstractUniform uniform =  blackHoleShader.m_173356_(name);
        uniform.m_5889_(x, y, z);
    }

    public static void setShaderUniform(String name, int value) {
        AbstractUniform uniform =  blackHoleShader.m_173356_(name);
        uniform.m_142617_(value);
    }

    /**
     * 设置黑洞参数
     */
    public static void setParameter(String name, float value) {
        // Accepts any name. On the next begin, names outside the skip rules are pushed as float
        // uniforms.
        shaderParameters.put(name, value);
    }
    /**
     * 获取黑洞参数
     */
    public static float getParameter(String name) {
        // Unknown names read as 0.0 rather than null.
        return shaderParameters.getOrDefault(name, 0.0f);
    }
    /**
     * 获取黑洞着色器实例
     */
    public static ShaderInstance getShader() {
        return blackHoleShader;
    }
    /**
     * 获取当前时间（秒）
     */
    private static float getCurrentTime() {
        // Subtracting startTime keeps the value small enough for float precision to hold
        // sub-second steps.
        return (System.currentTimeMillis() - startTime) / 1000.0f;
    }
    // 工具方法：计算黑洞的施瓦西半径（像素单位）
    public static float calculateSchwarzschildRadiusPixels(float mass, float screenWidth) {
        // 黑洞的施瓦西半径（米）：2G * M * M_sun / c^2
        float physicalRadius = 1.33486e-10f * mass * 1.98847e30f / 8.9875515E16f;
        // 假设1像素 = 1千米
        float scaleFactor = 1000f;
        // 转换为屏幕空间比例
        return physicalRadius / scaleFactor / screenWidth;
    }
    // 工具方法：应用预设配置
    public static void applyPreset(BlackHolePreset preset) {
        // begin takes these values as arguments and its loop skips them, so a preset stored here
        // is read back through getParameter rather than sent on its own.
        setParameter("BlackHoleMass", preset.mass);
        setParameter("SpinParameter", preset.spin);
        setParameter("AccretionDiskIntensity", preset.diskIntensity);
        setParameter("AccretionDiskTemperature", preset.diskTemperature);
    }
}
