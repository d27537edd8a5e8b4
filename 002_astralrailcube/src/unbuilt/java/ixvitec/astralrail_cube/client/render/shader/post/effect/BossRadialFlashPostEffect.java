/*
 * Drives a radial flash screen shader centred on one tracked boss held in a static field. canUse
 * enables it while that boss is set, m_213877_ is false, f_19797_ is at most 20 and the player's
 * m_5833_ is false. onRenderTick sends the seconds since the flash began as iTime and the boss's
 * projected screen point as UV. The resets clear boss, start time and pos together, and canUse
 * zeroes the start time whenever no boss is set, so the next flash counts from zero.
 */
package ixvitec.astralrail_cube.client.render.shader.post.effect;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ForgeHooksClient;

import org.joml.Vector2f;

import ixvitec.astralrail_cube.client.render.shader.CustomScreenEffect;
import ixvitec.astralrail_cube.client.render.shader.ShaderGetter;
import ixvitec.astralrail_cube.client.render.shader.post.PostEffectHandler;
import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.mixins.accessor.GameRendererAccessor;
import ixvitec.astralrail_cube.util.time.TimeTool;

public class BossRadialFlashPostEffect implements CustomScreenEffect {
    /**
     * Holds the start time in client seconds, not the elapsed time; 0 means not started, and
     * onRenderTick fills it on its next call.
     */
    public static float time = 0.0F;
    public static BaseMonster boss;
    public static Vec3 pos = new Vec3(Double.NaN, Double.NaN, Double.NaN);

    static Minecraft mc = Minecraft.m_91087_();

    /**
     * 把特效重置掉（没boss了重置掉）
     */
    public static void forceReset(BaseMonster removedBoss) {
        // Compared by reference, so removing an earlier boss leaves a newer tracked boss and its
        // flash untouched.
        if (boss == removedBoss) {
            boss = null;
            time=0;
            pos = new Vec3(Double.NaN, Double.NaN, Double.NaN);
        }
    }

    /**
     * 按实体ID重置
     */
    public static void forceResetByEntityId(int entityId) {
        // Same reset matched on m_19879_ for callers holding only an id; does nothing when no boss
        // is tracked.
        if (boss != null && boss.m_19879_() == entityId) {
            boss = null;
            time = 0;
            pos = new Vec3(Double.NaN, Double.NaN, Double.NaN);
        }
    }

    /**
     * Returns 90 outright in panoramic mode, skipping the Forge hook. Otherwise it starts at 70,
     * or at the FOV option times the renderer's multiplier blended between oldFov and fov. A
     * LivingEntity camera with m_21224_ true divides it by a factor from f_20919_ capped at 20: at
     * 20 it is (1 - 500/520) * 2 + 1 ≈ 1.077. Lava or water fog scales it toward 0.857.
     */
    public static double getFov(Camera camera, float partialTicks, boolean useFovSetting) {
        var renderer = (GameRendererAccessor) mc.f_91063_;
        if (renderer.panoramicMode()) {
            return 90.0;
        } else {
            double d0 = 70.0;
            if (useFovSetting) {
                d0 = mc.f_91066_.m_231837_().m_231551_();
                d0 *= Mth.m_14179_(partialTicks, renderer.oldFov(), renderer.fov());
            }

            if (camera.m_90592_() instanceof LivingEntity && ((LivingEntity) camera.m_90592_()).m_21224_()) {
                float f = Math.min((float) ((LivingEntity) camera.m_90592_()).f_20919_ + partialTicks, 20.0F);
                d0 /= (1.0F - 500.0F / (f + 500.0F)) * 2.0F + 1.0F;
            }

            FogType fogtype = camera.m_167685_();
            if (fogtype == FogType.LAVA || fogtype == FogType.WATER) {
                d0 *= Mth.m_14139_(mc.f_91066_.m_231925_().m_231551_(), 1.0, 0.8571428656578064);
            }
            return ForgeHooksClient.getFieldOfView(mc.f_91063_, camera, partialTicks, d0, useFovSetting);
        }
    }

    @Override
    public String getName() {
        return "ac_radial_flash_post_effect";
    }

    @Override
    public ResourceLocation getShaderLocation() {
        return ResourceLocation.fromNamespaceAndPath("astralrail_cube", "shaders/post/radial_flash.json");
    }

    @Override
    public void onRenderTick(float pPartialTick) {
        if (time == 0.0F) time = TimeTool.Client.currentSeconds();
        // Elapsed seconds since the start, so each new flash's shader animation begins at 0.
        float getSeconds = TimeTool.Client.currentSeconds() - time;
        PostEffectHandler.updateUniform_post(this, "iTime", getSeconds);
        if (mc.f_91074_ != null && boss != null && !mc.f_91074_.m_5833_()) {
            // Blends previous and current coordinates by the partial tick so the flash centre
            // moves smoothly between game ticks.
            double x = Mth.m_14139_(pPartialTick, boss.f_19790_, boss.m_20185_());
            double y = Mth.m_14139_(pPartialTick, boss.f_19791_, boss.m_20186_());
            double z = Mth.m_14139_(pPartialTick, boss.f_19792_, boss.m_20189_());

            Vector2f screenUvTopLeft = ShaderGetter.get021ScreenPosFromWorldPos(x, y, z, mc.f_91063_.m_109153_());
            PostEffectHandler.updateUniform_post(this, "UV", new float[]{screenUvTopLeft.x, screenUvTopLeft.y});

        } else {
            // Without a player or boss, or for a spectator, the flash is centred on screen.
            PostEffectHandler.updateUniform_post(this, "UV", new float[]{0.5f, 0.5f});
        }
    }

    @Override
    public boolean canUse() {
        LocalPlayer player = mc.f_91074_;
        if(player!= null) {
            // 当 boss 为空时，确保 time 为 0
            if (boss == null) {
                time = 0.0f;
            }
            // The effect turns off once f_19797_ passes 20, although the boss stays tracked until
            // a reset.
            return boss != null && !boss.m_213877_() && boss.f_19797_ <= 20 && !player.m_5833_();
        }
        return false;
    }
}
