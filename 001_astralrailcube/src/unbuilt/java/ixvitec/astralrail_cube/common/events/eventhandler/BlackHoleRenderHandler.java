/*
 * Drives a post-processing black-hole effect and an optional model pass on the client. Each client
 * tick prunes the static blackHoles list, refreshes the cached nearest entry, and loads or unloads
 * the post chain so that it exists only while that entry is within 1.2 times the configured range.
 * In the AFTER_SKY render stage the nearest hole is projected to screen space, and its position,
 * strength, time and config values are written into uniforms cached from the current chain. In the
 * AFTER_TRANSLUCENT_BLOCKS stage each listed hole is drawn as a model when helpRender is set.
 * shaderLoaded, the uniform cache and lastChainHash must change together, and onClientTick,
 * loadShader and unloadShader keep them in step.
 */
package ixvitec.astralrail_cube.common.events.eventhandler;

import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.slf4j.Logger;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.client.render.UtilsRender;
import ixvitec.astralrail_cube.common.blocks.entities.BlackHoleBlockEntity;
import ixvitec.astralrail_cube.common.config.ClientConfig;
import ixvitec.astralrail_cube.util.math.MathUtils;

/**
 * 黑洞渲染处理器
 * 要点：
 * 1. 仅在距离阈值内才加载 Shader
 * 2. Shader 仅在最近的黑洞处于范围内时加载, 离开范围自动卸载.
 * 3. MatrixStack 极简操作, 无 Quaternion 旋转.
 * 4. 缓存 Uniform 查找, 避免每帧 HashMap/String 开销.
 * 5. 提前剔除死掉的黑洞, 动态范围裁剪.
 */
@Mod.EventBusSubscriber(modid = "astralrail_cube", value = Dist.CLIENT)
public class BlackHoleRenderHandler {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final ResourceLocation SHADER_LOC = Static.getModLocation("shaders/post/blackhole_shader.json");
    private static final ResourceLocation SHADER_LOC_OPTIFINE = Static.getModLocation("shaders/post/blackhole_shader_optifine.json");

    /**
     * Gates only the per-entity model pass in onRenderLevel; the post effect runs whether or not
     * it is set.
     */
    public static boolean helpRender = false;
    
    /**
     * Shared, mutable list filled outside this class. Entries are pruned here every ten ticks and
     * the list is emptied on logout. Whether it is empty decides if a nearest hole is looked up at
     * all.
     */
    public static List<BlackHoleBlockEntity> blackHoles = new LinkedList<>();
    
    // Performance Cache
    private static BlackHoleBlockEntity nearestBlackHole = null;
    /**
     * Records whether this class has requested the post chain. onClientTick flips it only on a
     * change, so loadShader and unloadShader each run once per transition.
     */
    public static boolean shaderLoaded = false;
    // Uniform 缓存
    private static final Map<String, Uniform> UNIFORM_CACHE = new HashMap<>();
    /**
     * Identity hash of the chain the cache was built for. unloadShader resets it to zero so that
     * the next frame with a chain rebuilds the cache.
     */
    private static int lastChainHash = 0;
    // 反射字段缓存
    private static Field passesField;
    // 静态缓存
    private static final Vector4f TEMP_POS = new Vector4f();
    // 黑洞上限
    private static final int MAX_HOLES = 4;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        // 1. 极度清理逻辑
        if (mc.f_91073_.m_46467_() % 10 == 0) {
            // Drops every entry for which m_58901_ returns true.
            blackHoles.removeIf(BlockEntity::m_58901_);
        }

        // 2. 更新最近的黑洞
        if (mc.f_91073_.m_46467_() % 5 == 0) {
            updateNearestBlackHole(mc);
        }

        // 3. 核心状态机: 只有在距离阈值内且有黑洞时才加载 Shader. 范围内外彻底切断渲染器.
        boolean wantActive = false;

        if (nearestBlackHole != null) {
            // Squared distance from the hole's block center to the player position, so the
            // comparison needs no square root.
            double distSq = nearestBlackHole.m_58899_().m_252807_().m_82557_(mc.f_91074_.m_20182_());
            double range = ClientConfig.RANGE.get();
            // 1.44 is 1.2 squared, so the effect stays active out to 1.2 times the range; with a
            // range of 64 the cutoff is 76.8 blocks. Past the range itself the computed intensity
            // is already zero, so in that last band the chain stays loaded but draws nothing.
            wantActive = distSq < range * range * 1.44;
        }

        if (wantActive && !shaderLoaded) {
            loadShader(mc);
            shaderLoaded = true;
        } else if (!wantActive && shaderLoaded) {
            unloadShader(mc);
            shaderLoaded = false;
        }
    }

    public static void updateNearestBlackHole(Minecraft mc) {

        nearestBlackHole = findNearestBlackHole(mc);
    }

    /**
     * 事件监听器：渲染阶段监听
     */
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // ---[ 阶段 1：自定义黑洞模型渲染 ]---
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS && helpRender) {
            // Checks m_58901_ again because the list is pruned only every ten ticks.
            for (BlackHoleBlockEntity bh : blackHoles) {
                if (bh.m_58901_()) continue;
                renderHole(event, Minecraft.m_91087_(), bh);
            }
        }

        // ---[ 阶段 2：黑洞 Shader 后处理，在天空渲染完成后 ]---
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_SKY) {
            Minecraft mc = Minecraft.m_91087_();
            PostChain chain = mc.f_91063_.m_109149_();

            // The flag alone does not guarantee that a chain exists, and the projection needs a
            // target, so all three are checked.
            if (shaderLoaded && chain != null && nearestBlackHole != null) {
                updateShaderUniforms(event, mc, chain);
            }
        }
    }

    @SubscribeEvent
    public static void playerLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Only the list is emptied here. nearestBlackHole becomes null on the next five-tick
        // refresh that finds the list empty.
        blackHoles.clear();
    }

    /**
     * 极限性能 Shader 参数更新
     */
    private static void updateShaderUniforms(RenderLevelStageEvent event, Minecraft mc, PostChain chain) {
        // A different identity means a different chain object, so the uniform objects held in the
        // cache have to be looked up again.
        int currentHash = System.identityHashCode(chain);
        if (currentHash != lastChainHash) {
            refreshUniformCache(chain);
            lastChainHash = currentHash;
        }

        Vec3 bhPos = nearestBlackHole.m_58899_().m_252807_();
        Vec3 camPos = event.getCamera().m_90583_();

        // 坐标变换优化
        TEMP_POS.set((float)(bhPos.f_82479_ - camPos.f_82479_), (float)(bhPos.f_82480_ - camPos.f_82480_), (float)(bhPos.f_82481_ - camPos.f_82481_), 1.0f);
        Matrix4f viewMat = event.getPoseStack().m_85850_().m_252922_();
        Matrix4f projMat = event.getProjectionMatrix();

        // In JOML, Vector4f.mul(Matrix4f) multiplies with the matrix on the left, so the two calls
        // produce projection × view × position, which is clip space.
        TEMP_POS.mul(viewMat);
        TEMP_POS.mul(projMat);

        // A w at or below zero means the point is at or behind the camera. The shader gets zero
        // intensity, and the other uniforms keep the previous frame's values.
        if (TEMP_POS.w <= 0.0f) {
            setUniform("Intensity", 0.0f);
            return;
        }

        // Perspective divide, then maps NDC -1..1 to 0..1; for example, x/w = -0.5 gives 0.25.
        float screenX = (TEMP_POS.x / TEMP_POS.w) * 0.5f + 0.5f;
        float screenY = (TEMP_POS.y / TEMP_POS.w) * 0.5f + 0.5f;

        setUniform("Center", screenX, screenY);
        float dist = (float) bhPos.m_82554_(camPos);
        float maxRange = MathUtils.toFloat(ClientConfig.RANGE.get());
        // Linear falloff scaled by 5. With a range of 64, a hole 32 blocks away gives (1 - 0.5) ×
        // 5 = 2.5, and any distance at or beyond the range clamps to 0.
        float intensity = Math.max(0, (1.0f - (dist / maxRange)) * 5.0f);
    
        setUniform("Intensity", intensity);

        // Ticks plus the partial tick, divided by 20, give seconds that advance smoothly between
        // ticks.
        setUniform("Time", (mc.f_91073_.m_46467_() + event.getPartialTick()) / 20.0f);
        setUniform("OutSize", (float) mc.m_91268_().m_85443_(), (float) mc.m_91268_().m_85444_());
        
        Color c = ClientConfig.COLOR_GLOW;
        // Each channel is scaled from 0..255 to 0..1. A null color leaves the previous value in
        // place.
        if (c != null) setUniform("GlowRGB", c.getRed()/255f, c.getGreen()/255f, c.getBlue()/255f);

        setUniform("HorizonScale", MathUtils.toFloat(ClientConfig.HORIZON_SCALE.get()));
        setUniform("BreatheSpeed", MathUtils.toFloat(ClientConfig.BREATH_SPEED.get()));
        setUniform("BreatheAmp", MathUtils.toFloat(ClientConfig.BREATH_AMPLITUBDE.get()));
        setUniform("DistortionStr", MathUtils.toFloat(ClientConfig.DISTORTION_STR.get()));
        setUniform("GlowFalloff", MathUtils.toFloat(ClientConfig.GLOW_FALL_OFF.get()));
        setUniform("AberrationStr", MathUtils.toFloat(ClientConfig.ABERRATION_STR.get()));

        // With the disk off, only its intensity is zeroed; the other disk uniforms keep whatever
        // they held.
        if (ClientConfig.ENABLE_DISK.get()) {
            Color dc = ClientConfig.DISK_COLOR;
            setUniform("DiskRGB", dc.getRed()/255f, dc.getGreen()/255f, dc.getBlue()/255f);
            setUniform("DiskIntensity",MathUtils.toFloat(ClientConfig.DISK_INTENSITY.get()));
            setUniform("DiskSpeed", MathUtils.toFloat(ClientConfig.DISK_SPEED.get()));
            setUniform("DiskWidth", MathUtils.toFloat(ClientConfig.DISK_WIDTH.get()));
            setUniform("DiskNoise", MathUtils.toFloat(ClientConfig.DISK_NOISE.get()));
        } else {
            setUniform("DiskIntensity", 0.0f);
        }
    }

    private static void setUniform(String name, float... values) {
        Uniform u = UNIFORM_CACHE.get(name);
        // Names missing from the cache are skipped silently, so a pass without a given uniform, or
        // an empty cache after a failed refresh, simply ignores that value.
        if (u != null) u.m_5941_(values);
    }

    private static void refreshUniformCache(PostChain chain) {
        UNIFORM_CACHE.clear();
        try {
            if (passesField == null) {
                for (Field f : PostChain.class.getDeclaredFields()) {
                    // Takes the first declared field whose type is a List and treats it as the
                    // pass list. The choice is kept in passesField for all later chains.
                    if (List.class.isAssignableFrom(f.getType())) {
                        f.setAccessible(true);
                        passesField = f;
                        break;
                    }
                }
            }
            if (passesField == null) return;
            @SuppressWarnings("unchecked")
            List<PostPass> passes = (List<PostPass>) passesField.get(chain);
            for (PostPass pass : passes) {
                // Only passes whose m_173046_ value or program m_172571_ value contains
                // "blackhole" are searched. If several match, the last pass that provides a given
                // name wins.
                if (pass.m_173046_().contains("blackhole") || pass.m_110074_().m_172571_().contains("blackhole")) {
                    String[] names = {"Intensity", "Center", "Time", "OutSize", "GlowRGB", "HorizonScale", "BreatheSpeed", "BreatheAmp", "DistortionStr", "GlowFalloff", "AberrationStr", "DiskRGB", "DiskIntensity", "DiskSpeed", "DiskWidth", "DiskNoise"};
                    for (String n : names) {
                        Uniform u = pass.m_110074_().m_108952_(n);
                        if (u != null) UNIFORM_CACHE.put(n, u);
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.error("Failed to refresh Uniform Cache", e);
        }
    }

    private static void loadShader(Minecraft mc) {
        try {
            // Picks the alternative JSON when UtilsRender.isShaderActive() returns true.
            mc.f_91063_.m_109128_(UtilsRender.isShaderActive() ? SHADER_LOC_OPTIFINE : SHADER_LOC);
            LOGGER.info("BlackHole Shader Initialized");
        } catch (Exception e) {
            LOGGER.error("Error loading shader", e);
        }
    }

    public static void unloadShader(Minecraft mc) {
        mc.f_91063_.m_109086_();
        // Clearing the cache and the hash together means the next loaded chain rebuilds the cache
        // on its first frame.
        UNIFORM_CACHE.clear();
        lastChainHash = 0;
        LOGGER.info("BlackHole Shader Terminated");
    }

    private static void renderHole(RenderLevelStageEvent event, Minecraft mc, BlackHoleBlockEntity bh) {
        Vec3 bhPos = bh.m_58899_().m_252807_();
        Camera camera = event.getCamera();
        Vec3 camPos = camera.m_90583_();

        PoseStack poseStack = event.getPoseStack();
        // The push and its matching pop leave the event's pose stack unchanged for later
        // renderers. The translation places the model at the hole's block center relative to the
        // camera.
        poseStack.m_85836_();
        poseStack.m_85837_(bhPos.f_82479_ - camPos.f_82479_, bhPos.f_82480_ - camPos.f_82480_, bhPos.f_82481_ - camPos.f_82481_);
        UtilsRender.render(event.getPartialTick(), poseStack, mc.m_91269_().m_110104_(), 0, 0);
        poseStack.m_85849_();
    }

    private static BlackHoleBlockEntity findNearestBlackHole(Minecraft mc) {
        // An empty list short-circuits the search. Otherwise the result comes from
        // BlackHoleBlockEntity.getNearest, not from this list.
        if (mc.f_91074_ == null || blackHoles.isEmpty()) return null;

        return BlackHoleBlockEntity.getNearest(mc.f_91074_.m_20182_());
    }
}
