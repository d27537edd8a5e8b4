/*
 * Renders the Ixvitec boss through GeckoLib and, from m_7392_ each frame, layers extra effects
 * around it. These are a ModFont name tag, three spinning Möbius rings, a body turned toward its
 * combat target, a black sphere and red ray fan while summoning, a rainbow cube during the
 * finisher, and translucent ghost copies. Most effects turn entity timers (summon invulnerability
 * ticks, seraDeathTime, special attack ticks) into 0-to-1 progress values eased by p*p*(3-2p). The
 * sphere and cube fold the pose matrix into RenderSystem's model-view matrix, draw with an
 * identity vertex matrix, then restore the saved matrix. A static overlay handler blacks out the
 * screen while the camera is inside a summon sphere.
 */
package ixvitec.astralrail_cube.client.render.entities.ixvitec;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import java.util.LinkedList;
import java.util.ListIterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.client.ModFont;
import ixvitec.astralrail_cube.client.model.IxvitecModel;
import ixvitec.astralrail_cube.client.music.SeraBossMusicHandler;
import ixvitec.astralrail_cube.client.render.Renders;
import ixvitec.astralrail_cube.client.render.shader.HorizonGroundWaveRenderer;
import ixvitec.astralrail_cube.common.entities.boss.ixvitec.Ixvitec;
import ixvitec.astralrail_cube.util.math.MathUtils;
import ixvitec.astralrail_cube.util.time.TimeTool;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Mod.EventBusSubscriber(modid = "astralrail_cube",bus = Mod.EventBusSubscriber.Bus.FORGE,value = Dist.CLIENT)
public class IxvitecGeoRenderer extends GeoEntityRenderer<Ixvitec> {
    /**
     * recordTrailFrame keeps at most TRAIL_LENGTH + 2 = 10 frames in trailFrames before dropping
     * the oldest.
     */
    private static final int TRAIL_LENGTH = 8;
    /**
     * Each step along the trail multiplies opacity by 0.85, so after 9 steps a ghost keeps 0.85^9
     * ≈ 0.23 of the strongest one.
     */
    private static final float TRAIL_OPACITY_STEP = 0.85f;
    private static final int LengthSegments = 60;    // 轮胎周长方向分段数
    private static final int WidthSegments = 20;     // 轮胎宽度方向分段数
    private static final float RingRadius = 1.6f;    // 轮胎环半径
    private static final float TORUS_WIDTH = 0.2f;   // 轮胎宽度
    private static final float TORUS_MINOR_RADIUS = 2.0f;  // 圆环半径
    /**
     * Distance band for the Möbius colour in getMobiusProximityToPlayer: at 6 blocks or closer
     * proximity is 1, at 32 or farther it is 0, with an eased curve between.
     */
    private static final float MOBIUS_FULL_RED_DISTANCE = 6.0F;
    private static final float MOBIUS_FULL_BLUE_DISTANCE = 32.0F;
    /**
     * m_5478_ returns horizonTexture only while the horizon check holds and summon invulnerability
     * has run out; in every other case it returns defaultTexture.
     */
    private static final ResourceLocation defaultTexture = Static.getModLocation("textures/entities/ixvitec_a.png");
    private static final ResourceLocation horizonTexture = Static.getModLocation("textures/entities/ixvitec_b.png");


    /**
     * Frame history with the oldest at the head and the newest at the tail; recordTrailFrame
     * appends, while renderTrail and renderTrailFixed read positions relative to the last entry.
     */
    private final LinkedList<TrailFrame> trailFrames = new LinkedList<>();
    /**
     * inFinisher covers seraDeathTime from FINISHER_START_TICKS to FINISHER_END_TICKS inclusive.
     * The shrink phase then lasts SHRINK_TICKS = round(4.0 * 20) = 80 ticks, and the cube's growth
     * lasts EXPAND_TICKS = round(1.5 * 20) = 30 ticks from the start.
     */
    private static final int FINISHER_START_TICKS = TimeTool.Both.getSecondTime(5);
    private static final int FINISHER_END_TICKS = TimeTool.Both.getSecondTime(40);
    // 立方体满值时的可视半径
    private static final float CUBE_VISUAL_RADIUS = 30.0f;
    // 扩张阶段时长（秒），半径从0逐步扩展到满值；越短扩张越急促越戏剧化
    private static final float EXPAND_DURATION_SEC = 1.5f;
    // 收缩阶段时长（秒），越长吸入/消散效果越明显，越短越爆炸/消散
    private static final float SHRINK_DURATION_SEC = 4.0f;
    // 收缩末期方块上升到的最大高度（方块中心相对于Y轴的位移高度），
    private static final float SHRINK_MAX_HEIGHT = 30.0f;

    // 扩张阶段时长（tick）
    private static final int EXPAND_TICKS = Math.round(EXPAND_DURATION_SEC * 20f);
    // 收缩阶段时长（tick）
    private static final int SHRINK_TICKS = Math.round(SHRINK_DURATION_SEC * 20f);

    private static final int GHOST_COUNT = 5;// 拖尾魂体的个数，总数为实体+魂体
    private static final float GHOST_BASE_ALPHA = 0.18f;// 最前排殘影的起始不透明度
    private static final float GHOST_ALPHA_STEP = 0.03f;// 每个殘影往后递增的透明度，最后排的殘影不透明度的计算公式为  GHOST_BASE_ALPHA + GHOST_ALPHA_STEP * (GHOST_COUNT - 1)
    /**
     * Up to 4 special-attack ghosts are placed on a ring of radius 3 around the target, each drawn
     * at alpha 0.36 scaled by a pulse between 0.7 and 1.0.
     */
    private static final int SPECIAL_ATTACK_GHOST_COUNT = 4;
    private static final float SPECIAL_ATTACK_GHOST_RADIUS = 3.0f;
    private static final float SPECIAL_ATTACK_GHOST_ALPHA = 0.36f;
    /**
     * The sphere keeps radius 4.5 until the last SUMMON_BLACK_HOLE_SHRINK_TICKS of
     * invulnerability. Over that window it shrinks to zero while the Möbius rings grow from scale
     * 0.035 back to 1.
     */
    private static final int SUMMON_BLACK_HOLE_SHRINK_TICKS = TimeTool.Both.getSecondTime(1);
    private static final float SUMMON_BLACK_HOLE_RADIUS = 4.5f;
    private static final float SUMMON_MOBIUS_MIN_SCALE = 0.035f;
    /**
     * The sphere is 24 × 48 = 1152 quads, each split into two triangles, so 6912 vertices are
     * written per frame.
     */
    private static final int BLACK_HOLE_LAT_SEGMENTS = 24;
    private static final int BLACK_HOLE_LON_SEGMENTS = 48;
    /**
     * At most 60 rays. Each length is random*20 + 5 + endFade*10 and each width is random*2 + 1 +
     * endFade*2, so at endFade 1 a ray is 15 to 35 long and 3 to 5 wide; the spin adds 3 degrees
     * per tick.
     */
    private static final int SUMMON_DRAGON_RAY_COUNT = 60;
    private static final float SUMMON_DRAGON_RAY_MIN_LENGTH = 5.0f;
    private static final float SUMMON_DRAGON_RAY_RANDOM_LENGTH = 20.0f;
    private static final float SUMMON_DRAGON_RAY_END_LENGTH_BOOST = 10.0f;
    private static final float SUMMON_DRAGON_RAY_MIN_WIDTH = 1.0f;
    private static final float SUMMON_DRAGON_RAY_RANDOM_WIDTH = 2.0f;
    private static final float SUMMON_DRAGON_RAY_END_WIDTH_BOOST = 2.0f;
    private static final float SUMMON_DRAGON_RAY_ROTATION_SPEED = 3.0f;
    /**
     * With ±0.866 and -0.5 (and 0, 1 for the third), the three outer ray points sit at distance
     * rayWidth from the ray axis, spaced evenly around it.
     */
    private static final float HALF_SQRT_3 = (float) (Math.sqrt(3.0) * 0.5);

    /**
     * Hands an IxvitecModel to the GeckoLib base renderer; all bone geometry and animation come
     * from that model.
     */
    public IxvitecGeoRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new IxvitecModel());
    }

    /**
     * The empty override means the inherited name path draws nothing. The name comes from
     * renderTag, which m_7392_ calls only while the death sequence is unfinished.
     */
    @Override
    protected void m_7649_(Ixvitec abstractClientPlayer, Component component, PoseStack poseStack, MultiBufferSource multiBufferSource, int light) {
        // 主动放弃渲染，统一交给 renderTag 处理
    }

    /**
     * Draws displayName above the entity in ModFont, but only when ForgeHooksClient reports it
     * within nameplate distance. The pose is pushed, lifted by m_278726_, rotated by the
     * dispatcher's m_253208_ and scaled by -0.025, -0.025, 0.025, and the matching pop at the end
     * undoes all of it.
     */
    protected void renderTag(Ixvitec entity, Component displayName, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        double distance = this.f_114476_.m_114471_(entity);
        if (ForgeHooksClient.isNameplateInRenderDistance(entity, distance)) {
            // flag selects SEE_THROUGH for the first pass and enables the second, opaque pass; it
            // is the negation of entity.m_20163_().
            boolean flag = !entity.m_20163_();
            float offsetY = entity.m_278726_();
            // Shifts the text by -10 font units for that one display string only.
            int yOffset = "deadmau5".equals(displayName.getString()) ? -10 : 0;

            poseStack.m_85836_();
            poseStack.m_252880_(0.0F, offsetY, 0.0F);
            poseStack.m_252781_(this.f_114476_.m_253208_());
            // 缩放参数建议保持统一，或者保持 0.025F
            poseStack.m_85841_(-0.025F, -0.025F, 0.025F);

            Matrix4f matrix4f = poseStack.m_85850_().m_252922_();

            // 1. 获取半透明背景颜色
            float opacity = Minecraft.m_91087_().f_91066_.m_92141_(0.25F);
            // Example: an opacity of 0.25 gives (int) 63.75 = 63, and shifting it by 24 puts 63 in
            // the top byte with the lower 24 bits zero.
            int background = (int)(opacity * 255.0F) << 24;

            // 2. 使用自定义 Bitmap 字体
            Font font = ModFont.INSTANCE;

            // 3. 计算居中位置
            // 注意：Bitmap 字体的 m_92852_ 逻辑与 Vector 字体可能略有不同，
            // 但通常除以 2 能保证视觉重心在中间。
            // 如果发现位置偏了，可以考虑加上一个偏移量 (如 + 1.0f)
            float x = -font.m_92852_(displayName) / 2;

            // 4. 绘制背景层 (半透明黑底)
            font.m_272077_(displayName, x, (float)yOffset, 553648127, false, matrix4f, buffer,
                    flag ? Font.DisplayMode.SEE_THROUGH : Font.DisplayMode.NORMAL, background, packedLight);

            // 5. 绘制文字层 (白色)
            if (flag) {
                // 如果是被墙挡住的状态 (SEE_THROUGH)，需要再画一次完全不透明的白字
                font.m_272077_(displayName, x, (float)yOffset, -1, false, matrix4f, buffer,
                        Font.DisplayMode.NORMAL, 0, packedLight);
            }

            // Balances the push at the top of the nameplate branch, so later draws in m_7392_ see
            // the untouched pose.
            poseStack.m_85849_();
        }
    }

    /**
     * Adds sway to six hair bones before the GeckoLib base renders the bone; every other bone goes
     * straight to the base call with the pose unchanged.
     */
    @Override
    public void renderChildBones(PoseStack poseStack, Ixvitec animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        String boneName = bone.getName();
        if (boneName.equals("MRightSideHair2") || boneName.equals("MLeftSideHair2") || boneName.equals("MBangs2")
                || boneName.equals("FLongHair2") || boneName.equals("FLongRightHair2") || boneName.equals("FLongLeftHair2")) {

            // 获取速度
            Vec3 velocity = animatable.m_20184_();

            GeoBone headBone = bone.getParent();
            // A hair bone with no parent, or with a parent whose name lacks "head", gets no extra
            // rotation.
            if (headBone != null && headBone.getName().contains("head")) {
                float headPitch = headBone.getRotX() * 57.295776f;

                // 重力
                float gravityPitch = -headPitch * 0.7f;

                // 冲刺
                float momentumPitch = (float) (velocity.f_82480_ * 10.0);
                float momentumYaw = (float) (-velocity.f_82479_ * 5.0);

                // Example: headBone.getRotX() times 57.295776 gives 20, so gravityPitch is -14; a
                // velocity.f_82480_ of 0.5 adds 5, so the first rotation is 15 - 14 + 5 = 6. A
                // velocity.f_82479_ of 0.2 gives momentumYaw -1 for the second.
                poseStack.m_252781_(Axis.f_252529_.m_252977_(15.0f + gravityPitch + momentumPitch));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(momentumYaw));
            }
        }

        // 调用父类渲染
        super.renderChildBones(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public boolean m_5523_(Ixvitec entity, Frustum camera, double camX, double camY, double camZ) {
        return super.m_5523_(entity, camera, camX, camY, camZ);
    }

    /**
     * Supplies ModFont as this renderer's font, the same font renderTag uses directly.
     */
    @NotNull
    @Override
    public Font m_114481_(){
        return ModFont.INSTANCE;
    }

    @Override
    public boolean m_6512_(Ixvitec entity) {
        // 始终为真更好，避免因视锥裁剪导致头顶名字闪烁
        return true;
    }

    /**
     * Tessellates one twisted band into 60 × 20 = 1200 quads and writes them as 7200 triangle
     * vertices through addVertex. Each vertex carries the current pose matrix, the normal matrix
     * and the same proximity colour.
     */
    private void renderCircularMobius(PoseStack ps , VertexConsumer vc , int packedLight , float proximityToPlayer){
        Matrix4f pm = ps.m_85850_().m_252922_();
        Matrix3f nm = ps.m_85850_().m_252943_();

        float twoPi = (float)Math.PI * 2.0f;

        for (int i = 0; i < LengthSegments; i++) {
            for (int j = 0; j < WidthSegments; j++) {
                // Example: i = 0 gives u1 = 0 and u2 = 2π/60; j = 0 gives v1 = -0.1 and v2 =
                // -0.09, so v spans the band width of 0.2 centred on zero.
                float u1 = (float)i / LengthSegments * twoPi;
                float u2 = (float)(i + 1) / LengthSegments * twoPi;
                float v1 = -TORUS_WIDTH * 0.5f + (float)j / WidthSegments * TORUS_WIDTH;
                float v2 = -TORUS_WIDTH * 0.5f + (float)(j + 1) / WidthSegments * TORUS_WIDTH;

                Vec3 p1 = getCircularMobiusPoint(u1, v1);
                Vec3 p2 = getCircularMobiusPoint(u2, v1);
                Vec3 p3 = getCircularMobiusPoint(u2, v2);
                Vec3 p4 = getCircularMobiusPoint(u1, v2);

                // Normals are taken from the surface at each corner rather than per quad, so
                // neighbouring quads share normals along their edges.
                Vec3 n1 = calculateCircularMobiusNormal(u1, v1);
                Vec3 n2 = calculateCircularMobiusNormal(u2, v1);
                Vec3 n3 = calculateCircularMobiusNormal(u2, v2);
                Vec3 n4 = calculateCircularMobiusNormal(u1, v2);

                // Texture coordinates run 0 to 1 once around the ring and once across the band,
                // independent of the ring's radius.
                float uv_u1 = (float)i / LengthSegments;
                float uv_u2 = (float)(i + 1) / LengthSegments;
                float uv_v1 = (float)j / WidthSegments;
                float uv_v2 = (float)(j + 1) / WidthSegments;

                // Each quad becomes triangles (p1, p2, p3) and (p1, p3, p4), which share the p1–p3
                // diagonal.
                addVertex(vc, pm, nm, p1, n1, uv_u1, uv_v1, packedLight, proximityToPlayer);
                addVertex(vc, pm, nm, p2, n2, uv_u2, uv_v1, packedLight, proximityToPlayer);
                addVertex(vc, pm, nm, p3, n3, uv_u2, uv_v2, packedLight, proximityToPlayer);

                addVertex(vc, pm, nm, p1, n1, uv_u1, uv_v1, packedLight, proximityToPlayer);
                addVertex(vc, pm, nm, p3, n3, uv_u2, uv_v2, packedLight, proximityToPlayer);
                addVertex(vc, pm, nm, p4, n4, uv_u1, uv_v2, packedLight, proximityToPlayer);
            }
        }
    }

    // 莫比乌斯环参数方程
    private Vec3 getCircularMobiusPoint(float u, float v) {
        // u is the angle around the ring and v the offset across the band, which turns by u/2,
        // half a turn per loop. Example: (u = 0, v = 0.1) gives (2.1, 0, 0), and (u = 2π, v = 0.1)
        // gives (1.9, 0, 0), the same point as v = -0.1 at u = 0, which joins the band's two
        // edges.
        float cosU = Mth.m_14089_(u);
        float sinU = Mth.m_14031_(u);
        float cosU2 = Mth.m_14089_(u * 0.5f);

        float x = (TORUS_MINOR_RADIUS + v * cosU2) * cosU;
        float y = (TORUS_MINOR_RADIUS + v * cosU2) * sinU;
        float z = v * Mth.m_14031_(u * 0.5f);

        // Components are returned as (x, z, y), so the ring lies in the plane of the first and
        // third components and the twist goes along the second.
        return new Vec3(x, z, y);
    }

    // 用数值微分计算曲面法线
    private Vec3 calculateCircularMobiusNormal(float u, float v) {
        // Takes central differences with step 0.001 along u and v, crosses dp/du with dp/dv, and
        // normalizes. When the cross product is 0.001 long or less it returns (0, 1, 0) instead of
        // dividing by a near-zero length.
        float delta = 0.001f;

        Vec3 dp_du = getCircularMobiusPoint(u + delta, v).m_82546_(getCircularMobiusPoint(u - delta, v))
                .m_82490_(0.5f / delta);
        Vec3 dp_dv = getCircularMobiusPoint(u, v + delta).m_82546_(getCircularMobiusPoint(u, v - delta))
                .m_82490_(0.5f / delta);

        Vec3 normal = dp_du.m_82537_(dp_dv);

        double length = Math.sqrt(normal.f_82479_ * normal.f_82479_ +
                normal.f_82480_ * normal.f_82480_ +
                normal.f_82481_ * normal.f_82481_);
        if (length > 0.001) {
            return normal.m_82490_(1.0 / length);
        }
        return new Vec3(0, 1, 0);
    }

    /**
     * Pushes the shader time and draws three Möbius bands from one vertex consumer. The bands are
     * scaled 4.2, 5.4 and 6.5, putting their centre lines at radius 8.4, 10.8 and 13, and each is
     * turned by the same angle about a different pair of axes.
     */
    public void renderC(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                        float angle, float shaderTime, float proximityToPlayer) {
        // When the time uniform is null the update is skipped, but the bands are still drawn.
        if(Renders.IXVITEC_MOBIUS_TIME != null){
            Renders.IXVITEC_MOBIUS_TIME.m_5985_(shaderTime);
        }

        poseStack.m_85836_();
        // 上移莫比乌斯环，使其位置更高
        poseStack.m_252880_(0.0f, 0.1f, 0.0f);

        VertexConsumer vc = bufferSource.m_6299_(Renders.IXVITEC_MOBIUS_TYPE);

        // Each band has its own push and pop, so its two rotations and scale do not carry into the
        // next band; the outer pair only holds the 0.1 lift.
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(angle));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(angle));
        poseStack.m_85841_(4.2f, 4.2f, 4.2f);
        renderCircularMobius(poseStack , vc , packedLight , proximityToPlayer);
        poseStack.m_85849_();

        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(angle));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(angle));
        poseStack.m_85841_(5.4f, 5.4f, 5.4f);
        renderCircularMobius(poseStack , vc , packedLight , proximityToPlayer);
        poseStack.m_85849_();

        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252403_.m_252977_(angle));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(angle));
        poseStack.m_85841_(6.5f, 6.5f, 6.5f);
        renderCircularMobius(poseStack , vc , packedLight , proximityToPlayer);
        poseStack.m_85849_();

        poseStack.m_85849_();
    }

    /**
     * Main per-frame entry. It forces packedLight to a fixed value, works out the finisher phases
     * from seraDeathTime, then draws in order: tag, Möbius rings, hovering body, summon effects,
     * finisher cube, finisher ghosts and special-attack ghosts. It then sets several global GL and
     * RenderSystem states, pops, and updates SeraBossMusicHandler.tickExist.
     */
    @Override
    public void m_7392_(@NotNull Ixvitec entity, float entityYaw, float partialTick, PoseStack poseStack, 
                       @NotNull MultiBufferSource buffer, int packedLight) {
        packedLight = 240 << 16 | 240;
        poseStack.m_85836_();
        boolean deathFinished = entity.isDeathFinished();
        int seraDeathTime = entity.getSeraDeathTime();
        // The two phases never overlap, because inFinisher needs seraDeathTime ≤
        // FINISHER_END_TICKS and inShrinkPhase needs it above that value and deathFinished false.
        boolean inFinisher = seraDeathTime >= FINISHER_START_TICKS && seraDeathTime <= FINISHER_END_TICKS;
        boolean inShrinkPhase = seraDeathTime > FINISHER_END_TICKS
                && seraDeathTime <= FINISHER_END_TICKS + SHRINK_TICKS
                && !deathFinished;

        if(!deathFinished){
            renderTag(entity, entity.m_5446_(), poseStack, buffer, packedLight);
        }

        if (!HorizonGroundWaveRenderer.isInHorizonOfExistence(Minecraft.m_91087_())) {
            // The wall-clock angle turns at 75 degrees per second. Example: 2 s into the cycle
            // gives 150; the cycle resets every 360 s, jumping from 27000 back to 0.
            float angle = (System.currentTimeMillis() % (360 * 1000)) / 1000.0f * 75f;
            // shaderTime counts seconds at 20 ticks each: tick 100 with partialTick 0.5 gives
            // 5.025.
            float shaderTime = (entity.f_19797_ + partialTick) / 20;
            // While summon invulnerability lasts, proximity is forced to 0, so the ring colour
            // stays at its far-player value regardless of distance.
            float proximityToPlayer = entity.getSummonInvulnerableTicks() <= 0
                    ? getMobiusProximityToPlayer(entity)
                    : 0.0f;
            float mobiusScale = getSummonMobiusScale(entity, partialTick);
            if (mobiusScale > 0.001f) {
                poseStack.m_85836_();
                poseStack.m_85841_(mobiusScale, mobiusScale, mobiusScale);
                renderC(poseStack, buffer, packedLight, angle, shaderTime, proximityToPlayer);
                poseStack.m_85849_();
            }
        }

        
        if (!deathFinished) {
            // 悬浮时的上下飘动
            poseStack.m_85836_();
            // Lifts the body by 0.2 plus a wave of at most ±0.2, so the body floats between 0 and
            // 0.4 above its base. At tick 0 the wave is 0 and the lift is exactly 0.2.
            poseStack.m_252880_(0.0f, 0.2f, 0.0f);
            
            float hoverTime = (entity.f_19797_ + partialTick) * 0.05f;
            float hoverOffset = (float) (MathUtils.sin(hoverTime) * 0.15f + 
                                   MathUtils.sin(hoverTime * 1.5f) * 0.05f);
            poseStack.m_252880_(0, hoverOffset, 0);

            // 渲染主体实体
            renderMainBody(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
            poseStack.m_85849_();
        }

        // 召唤阶段的黑洞与光线
        if (!deathFinished) {
            // Both summon effects return early on their own when the summon timer is over, so
            // calling them every frame draws nothing outside the summon.
            renderSummonBlackHole(entity, partialTick, poseStack);
            renderSummonDragonDeathRays(entity, partialTick, poseStack, buffer);
        }
        
        // 立方体出现，额外渲染呈现逐步放大动画；完全进入处决后  呈现收缩的消散动画
        if (inFinisher || inShrinkPhase) {
            renderFinisherCube(entity, poseStack, seraDeathTime);
        }
        
        // 处决动画阶段渲染多重残影
        if (inFinisher && !deathFinished) {
            renderFinisherGhosts(entity, entityYaw, partialTick, poseStack, buffer, packedLight, seraDeathTime);
        }

        if(!deathFinished && entity.getSpecialAttackTicks() > 0){
            renderSpecialAttackGhosts(entity, partialTick, poseStack, buffer, packedLight);
        }
        
        // After the effects, sets the polygon offset, disables capability 32823, calls
        // Lighting.m_84930_ and enables depth writes. Later draws in the frame therefore start
        // from these states whatever the ghost and cube passes left.
        GL11.glPolygonOffset(1.0f, 1000000.0f);
        GL11.glDisable(32823);
        Lighting.m_84930_();
        
        RenderSystem.depthMask(true);
        
        poseStack.m_85849_();
        // A tickExist of 0 or more always ends at exactly 5, while a lower value rises by 5.
        SeraBossMusicHandler.tickExist += 5;
        if (SeraBossMusicHandler.tickExist > 5) {
            SeraBossMusicHandler.tickExist = 5;
        }
    }

    /**
     * Draws the body facing the combat target. It falls back to the plain inherited render, using
     * entityYaw, when there is no valid target or when the m_165925_ of the position difference is
     * under 0.0001.
     */
    private void renderMainBody(Ixvitec entity, float entityYaw, float partialTick, PoseStack poseStack,
                                MultiBufferSource buffer, int packedLight) {
        Entity target = getCombatTarget(entity);
        if (target == null) {
            super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
            return;
        }

        Vec3 entityPos = interpolatedPosition(entity, partialTick);
        Vec3 targetPos = interpolatedPosition(target, partialTick);
        if (entityPos.m_82546_(targetPos).m_165925_() < 0.0001) {
            super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
            return;
        }

        // yawToward uses the interpolated positions of both entities, so the facing follows
        // partial-tick motion rather than jumping per tick.
        renderEntityFacing(entity, yawToward(entityPos, targetPos), partialTick, poseStack, buffer, packedLight);
    }

    /**
     * Returns null when the client level is absent, the id is negative, the lookup fails, the
     * result is the boss itself, or m_213877_ or !m_6084_ holds for it.
     */
    private static Entity getCombatTarget(Ixvitec entity) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return null;
        }

        int targetId = entity.getCombatTargetId();
        if (targetId < 0) {
            return null;
        }

        Entity target = minecraft.f_91073_.m_6815_(targetId);
        if (target == null || target == entity || target.m_213877_() || !target.m_6084_()) {
            return null;
        }
        return target;
    }

    /**
     * Blends each coordinate between the previous-tick fields f_19854_, f_19855_ and f_19856_ and
     * the current m_20185_, m_20186_ and m_20189_ by partialTick.
     */
    private static Vec3 interpolatedPosition(Entity entity, float partialTick) {
        return new Vec3(
                Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_()),
                Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()),
                Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_())
        );
    }

    /**
     * Example: 10 ticks left at partialTick 0.4 gives 9.6; the result never drops below 0.
     */
    private static float getSummonRemainingTicks(Ixvitec entity, float partialTick) {
        return Math.max(0.0f, entity.getSummonInvulnerableTicks() - partialTick);
    }

    /**
     * Progress is 0 while at least SUMMON_BLACK_HOLE_SHRINK_TICKS remain and 1 when none remain,
     * and it is eased in between. Example: half the window left gives p = 0.5, eased to 0.5; a
     * quarter left gives p = 0.75, eased to 0.84375.
     */
    private static float getSummonShrinkProgress(Ixvitec entity, float partialTick) {
        float remainingTicks = getSummonRemainingTicks(entity, partialTick);
        if (remainingTicks <= 0.0f) {
            return 1.0f;
        }
        if (remainingTicks >= SUMMON_BLACK_HOLE_SHRINK_TICKS) {
            return 0.0f;
        }

        float progress = 1.0f - Mth.m_14036_(remainingTicks / (float) SUMMON_BLACK_HOLE_SHRINK_TICKS, 0.0f, 1.0f);
        return progress * progress * (3.0f - 2.0f * progress);
    }

    /**
     * Outside the summon the scale is 1. During it, the scale sits between SUMMON_MOBIUS_MIN_SCALE
     * and 1 according to the shrink progress, so the rings reach full size as the black hole
     * closes.
     */
    private static float getSummonMobiusScale(Ixvitec entity, float partialTick) {
        if (entity.getSummonInvulnerableTicks() <= 0) {
            return 1.0f;
        }
        float shrinkProgress = getSummonShrinkProgress(entity, partialTick);
        return Mth.m_14179_(shrinkProgress, SUMMON_MOBIUS_MIN_SCALE, 1.0f);
    }

    /**
     * Example: at shrink progress 0.84375 the radius is 4.5 × 0.15625 ≈ 0.70; outside the summon
     * it is 0, which every caller treats as nothing to draw.
     */
    private static float getSummonBlackHoleRadius(Ixvitec entity, float partialTick) {
        if (entity.getSummonInvulnerableTicks() <= 0) {
            return 0.0f;
        }
        float shrinkProgress = getSummonShrinkProgress(entity, partialTick);
        return SUMMON_BLACK_HOLE_RADIUS * (1.0f - shrinkProgress);
    }

    /**
     * Runs after each GUI overlay is drawn and paints the 0xFF000000 colour over the full window
     * size while the camera is inside any summon sphere.
     */
    @SubscribeEvent
    public static void renderBlackHoleBlindness(RenderGuiOverlayEvent.Post event) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null || minecraft.f_91063_ == null) {
            return;
        }

        if (!isCameraInsideAnySummonBlackHole(event.getPartialTick())) {
            return;
        }
        GuiGraphics graphics = event.getGuiGraphics();
        graphics.m_280509_(0, 0, minecraft.m_91268_().m_85445_(), minecraft.m_91268_().m_85446_(), 0xFF000000);
    }

    /**
     * Checks only the Ixvitec entities returned for a box around the camera grown by
     * SUMMON_BLACK_HOLE_RADIUS + 1 = 5.5. A sphere can never be larger than 4.5, so bosses farther
     * away cannot contain the camera.
     */
    private static boolean isCameraInsideAnySummonBlackHole(float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null || minecraft.f_91063_ == null) {
            return false;
        }

        Vec3 cameraPosition = minecraft.f_91063_.m_109153_().m_90583_();
        AABB scanBox = new AABB(cameraPosition, cameraPosition).m_82400_(SUMMON_BLACK_HOLE_RADIUS + 1.0);
        for (Ixvitec ixvitec : minecraft.f_91073_.m_45976_(Ixvitec.class, scanBox)) {
            float radius = getSummonBlackHoleRadius(ixvitec, partialTick);
            // Uses the same 0.03 cutoff as renderSummonBlackHole, so the screen only goes black
            // for a sphere that is also being drawn.
            if (radius > 0.03f && isCameraInsideSummonBlackHole(ixvitec, partialTick, radius)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws the summon sphere at half the entity height as opaque black triangles in an immediate
     * batch, outside the buffer source used by the rest of this renderer.
     */
    private void renderSummonBlackHole(Ixvitec entity, float partialTick, PoseStack poseStack) {
        float radius = getSummonBlackHoleRadius(entity, partialTick);
        if (radius <= 0.03f) {
            return;
        }

        poseStack.m_85836_();
        poseStack.m_85837_(0.0, entity.m_20206_() * 0.5, 0.0);
        // The pose matrix is multiplied into a copy of the model-view matrix, and vertices then
        // use an identity matrix. The saved copy is written back at the end, and that step must
        // stay after the batch has been submitted.
        Matrix4f savedModelView = new Matrix4f(RenderSystem.getModelViewMatrix());
        Matrix4f combinedModelView = new Matrix4f(savedModelView).mul(poseStack.m_85850_().m_252922_());
        RenderSystem.getModelViewMatrix().set(combinedModelView);
        Matrix4f identity = new Matrix4f();
        identity.identity();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Cull is disabled so the inner faces are drawn as well, which is what the camera sees
        // from inside.
        RenderSystem.disableCull();

        // From inside, depth testing is off, so the sphere's faces cover everything drawn before
        // them; from outside they depth-test normally.
        boolean cameraInside = isCameraInsideSummonBlackHole(entity, partialTick, radius);
        if (cameraInside) {
            RenderSystem.disableDepthTest();
        } else {
            RenderSystem.enableDepthTest();
        }
        RenderSystem.depthMask(true);
        RenderSystem.setShader(GameRenderer::m_172811_);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder builder = tesselator.m_85915_();
        builder.m_166779_(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.f_85815_);
        renderBlackHoleSphere(builder, identity, radius);

        // m_85914_ runs while the combined model-view matrix is still installed; the state resets
        // below follow it.
        tesselator.m_85914_();

        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        RenderSystem.getModelViewMatrix().set(savedModelView);
        poseStack.m_85849_();
    }

    /**
     * Compares squared distances to avoid a square root. Example: with the camera 3 from the
     * centre and radius 4.5, 9 ≤ 20.25 gives true.
     */
    private static boolean isCameraInsideSummonBlackHole(Ixvitec entity, float partialTick, float radius) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91063_ == null) {
            return false;
        }

        Vec3 cameraPosition = minecraft.f_91063_.m_109153_().m_90583_();
        Vec3 center = entity.m_20318_(partialTick).m_82520_(0.0, entity.m_20206_() * 0.5, 0.0);
        return cameraPosition.m_82557_(center) <= radius * radius;
    }

    private void renderBlackHoleSphere(BufferBuilder builder, Matrix4f matrix, float radius) {
        for (int lat = 0; lat < BLACK_HOLE_LAT_SEGMENTS; lat++) {
            // theta steps from -π/2 to π/2 in 24 steps and phi from 0 to 2π in 48, both 7.5
            // degrees, so the sphere closes at both poles and around the seam.
            float theta1 = (float) (-Math.PI * 0.5 + Math.PI * lat / BLACK_HOLE_LAT_SEGMENTS);
            float theta2 = (float) (-Math.PI * 0.5 + Math.PI * (lat + 1) / BLACK_HOLE_LAT_SEGMENTS);

            for (int lon = 0; lon < BLACK_HOLE_LON_SEGMENTS; lon++) {
                float phi1 = (float) (Math.PI * 2.0 * lon / BLACK_HOLE_LON_SEGMENTS);
                float phi2 = (float) (Math.PI * 2.0 * (lon + 1) / BLACK_HOLE_LON_SEGMENTS);

                Vec3 p1 = getSpherePoint(radius, theta1, phi1);
                Vec3 p2 = getSpherePoint(radius, theta2, phi1);
                Vec3 p3 = getSpherePoint(radius, theta2, phi2);
                Vec3 p4 = getSpherePoint(radius, theta1, phi2);

                // Each quad is split into (p1, p2, p3) and (p1, p3, p4), all at colour 0, 0, 0
                // with alpha 255.
                addBlackHoleVertex(builder, matrix, p1, 0, 0, 0, 255);
                addBlackHoleVertex(builder, matrix, p2, 0, 0, 0, 255);
                addBlackHoleVertex(builder, matrix, p3, 0, 0, 0, 255);
                addBlackHoleVertex(builder, matrix, p1, 0, 0, 0, 255);
                addBlackHoleVertex(builder, matrix, p3, 0, 0, 0, 255);
                addBlackHoleVertex(builder, matrix, p4, 0, 0, 0, 255);
            }
        }
    }

    /**
     * theta is measured from the equator, so the second component is the height and the first and
     * third components span the horizontal circle of radius r·cos(theta).
     */
    private static Vec3 getSpherePoint(float radius, float theta, float phi) {
        float cosTheta = Mth.m_14089_(theta);
        return new Vec3(
                radius * cosTheta * Mth.m_14089_(phi),
                radius * Mth.m_14031_(theta),
                radius * cosTheta * Mth.m_14031_(phi)
        );
    }

    private static void addBlackHoleVertex(BufferBuilder builder, Matrix4f matrix, Vec3 position, int red, int green, int blue, int alpha) {
        builder.m_252986_(matrix, (float) position.f_82479_, (float) position.f_82480_, (float) position.f_82481_)
                .m_6122_(red, green, blue, alpha)
                .m_5752_();
    }

    /**
     * Draws a fan of red rays from the entity's mid-height while summon time remains. The number
     * of rays grows with progress, and near the end the rays lengthen, widen and fade.
     */
    private void renderSummonDragonDeathRays(Ixvitec entity, float partialTick, PoseStack poseStack,
                                             MultiBufferSource bufferSource) {
        float remainingTicks = getSummonRemainingTicks(entity, partialTick);
        if (remainingTicks <= 0.0f) {
            return;
        }

        // max(1, …) keeps the division defined when the entity reports a max of 0.
        float maxTicks = Math.max(1, entity.getSummonInvulnerableMaxTicks());
        float progress = 1.0f - Mth.m_14036_(remainingTicks / maxTicks, 0.0f, 1.0f);
        // endFade stays 0 until progress passes 0.8 and then rises linearly: progress 0.9 gives
        // 0.5, and progress 1 gives 1.
        float endFade = Math.min(progress > 0.8f ? (progress - 0.8f) / 0.2f : 0.0f, 1.0f);
        float smoothRotation = (entity.f_19797_ + partialTick) * SUMMON_DRAGON_RAY_ROTATION_SPEED;

        // A fixed seed replays the same random sequence every frame, so each ray keeps its
        // direction and size between frames and only smoothRotation moves them.
        RandomSource random = RandomSource.m_216335_(432L);
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110502_());
        poseStack.m_85836_();
        poseStack.m_252880_(0.0f, entity.m_20206_() * 0.5f, 0.0f);

        // Example: progress 0.5 gives (0.5 + 0.25) × 0.5 × 60 = 22.5, so rays 0 to 22 are drawn;
        // progress 1 gives all 60.
        float rayBudget = (progress + progress * progress) * 0.5f * SUMMON_DRAGON_RAY_COUNT;
        for (int i = 0; i < rayBudget; i++) {
            // The rotations are not wrapped in a push and pop per ray, so each ray's rotations
            // build on those of the rays before it, and reordering the random draws changes the
            // whole fan.
            poseStack.m_252781_(Axis.f_252529_.m_252977_(random.m_188501_() * 360.0f));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(random.m_188501_() * 360.0f));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(random.m_188501_() * 360.0f));

            poseStack.m_252781_(Axis.f_252529_.m_252977_(random.m_188501_() * 360.0f));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(random.m_188501_() * 360.0f));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(random.m_188501_() * 360.0f + smoothRotation));

            float rayLength = random.m_188501_() * SUMMON_DRAGON_RAY_RANDOM_LENGTH
                    + SUMMON_DRAGON_RAY_MIN_LENGTH
                    + endFade * SUMMON_DRAGON_RAY_END_LENGTH_BOOST;
            float rayWidth = random.m_188501_() * SUMMON_DRAGON_RAY_RANDOM_WIDTH
                    + SUMMON_DRAGON_RAY_MIN_WIDTH
                    + endFade * SUMMON_DRAGON_RAY_END_WIDTH_BOOST;

            Matrix4f matrix = poseStack.m_85850_().m_252922_();
            // Only the last, partial ray fades in. With a budget of 22.5, ray 22 gets factor 0.5
            // and all earlier rays get 1.
            float rayFadeIn = Mth.m_14036_(rayBudget - i, 0.0f, 1.0f);
            // Example: endFade 0.5 and fade-in 1 give (int) 127.5 = 127 at the centre.
            int centerAlpha = (int) (255.0f * (1.0f - endFade) * rayFadeIn);
            // Three triangles share the centre vertex and pair the outer points left–right,
            // right–top and top–left, which forms an open pyramid along the second axis.
            addSummonDragonRayCenter(vertexConsumer, matrix, centerAlpha);
            addSummonDragonRayLeft(vertexConsumer, matrix, rayLength, rayWidth);
            addSummonDragonRayRight(vertexConsumer, matrix, rayLength, rayWidth);

            addSummonDragonRayCenter(vertexConsumer, matrix, centerAlpha);
            addSummonDragonRayRight(vertexConsumer, matrix, rayLength, rayWidth);
            addSummonDragonRayTop(vertexConsumer, matrix, rayLength, rayWidth);

            addSummonDragonRayCenter(vertexConsumer, matrix, centerAlpha);
            addSummonDragonRayTop(vertexConsumer, matrix, rayLength, rayWidth);
            addSummonDragonRayLeft(vertexConsumer, matrix, rayLength, rayWidth);
        }

        poseStack.m_85849_();
    }

    /**
     * The centre is the only ray vertex with non-zero alpha; its colour is 255, 96, 96.
     */
    private static void addSummonDragonRayCenter(VertexConsumer vertexConsumer, Matrix4f matrix, int alpha) {
        vertexConsumer.m_252986_(matrix, 0.0f, 0.0f, 0.0f)
                .m_6122_(255, 96, 96, alpha)
                .m_5752_();
    }

    /**
     * The outer vertices use 255, 0, 0 at alpha 0, so alpha falls from centerAlpha at the centre
     * to 0 at the tips.
     */
    private static void addSummonDragonRayLeft(VertexConsumer vertexConsumer, Matrix4f matrix, float rayLength, float rayWidth) {
        vertexConsumer.m_252986_(matrix, -HALF_SQRT_3 * rayWidth, rayLength, -0.5f * rayWidth)
                .m_6122_(255, 0, 0, 0)
                .m_5752_();
    }

    private static void addSummonDragonRayRight(VertexConsumer vertexConsumer, Matrix4f matrix, float rayLength, float rayWidth) {
        vertexConsumer.m_252986_(matrix, HALF_SQRT_3 * rayWidth, rayLength, -0.5f * rayWidth)
                .m_6122_(255, 0, 0, 0)
                .m_5752_();
    }

    private static void addSummonDragonRayTop(VertexConsumer vertexConsumer, Matrix4f matrix, float rayLength, float rayWidth) {
        vertexConsumer.m_252986_(matrix, 0.0f, rayLength, rayWidth)
                .m_6122_(255, 0, 0, 0)
                .m_5752_();
    }

    /**
     * Works out the finisher cube's size, lift and fade from seraDeathTime, then draws three
     * nested rotating shells at the entity's mid-height plus the lift.
     */
    private void renderFinisherCube(Ixvitec entity, PoseStack poseStack, int seraDeathTime) {
        int ticksSinceStart = seraDeathTime - FINISHER_START_TICKS;
        float heightOffset = 0.0f;
        float alphaMultiplier = 1.0f;
        float currentRadius;

        // 阶段1和2：出现膨胀
        if (seraDeathTime <= FINISHER_END_TICKS) {
            // Growth example: 15 ticks into the finisher gives p = 0.5, eased to 0.5, so the
            // radius is 15; from 30 ticks on the radius stays at 30.
            float expandProgress = Mth.m_14036_((float) ticksSinceStart / (float) EXPAND_TICKS, 0f, 1f);
            float smooth = expandProgress * expandProgress * (3f - 2f * expandProgress);
            currentRadius = CUBE_VISUAL_RADIUS * smooth;
            // Below radius 0.5 nothing is drawn; this covers the first tick of the finisher, where
            // the radius is 0.
            if (currentRadius < 0.5f) return;
        } else {
            // 阶段 3：立方体吸入 + 消散
            int ticksSinceEnd = seraDeathTime - FINISHER_END_TICKS;
            float shrinkProgress = Mth.m_14036_((float) ticksSinceEnd / (float) SHRINK_TICKS, 0f, 1f);

            if (shrinkProgress >= 1.0f) {
                return; // 完全消失
            }

            // Shrink example: 40 ticks past the end gives p = 0.5, eased to 0.5, so the radius is
            // 15 and the lift is 15. 60 ticks gives p = 0.75, eased to 0.84375, so the radius is ≈
            // 4.69 and the lift ≈ 25.3.
            float smooth = shrinkProgress * shrinkProgress * (3f - 2f * shrinkProgress);
            currentRadius = CUBE_VISUAL_RADIUS * (1f - smooth);
            heightOffset = smooth * SHRINK_MAX_HEIGHT;
            // Alpha stays full for the first half of the shrink and then falls linearly to 0: at p
            // = 0.75 the multiplier is 0.5.
            alphaMultiplier = shrinkProgress > 0.5f ? 2f * (1f - shrinkProgress) : 1f;
            if (currentRadius < 0.5f) return;
        }

        poseStack.m_85836_();
        poseStack.m_85837_(0.0, entity.m_20206_() * 0.5 + heightOffset, 0.0);

        // time wraps every 100 s, from 100 back to 0, and drives both the shell rotation and the
        // colour phase.
        float time = (System.currentTimeMillis() % (100 * 1000)) / 1000.0f;
        // The shells are scaled 1, 0.72 and 0.48 with base alphas 0.16, 0.12 and 0.09, and each
        // has its own phase offset and rotation speeds.
        renderCubeShell(poseStack, currentRadius, time, 1.00f, 0.16f * alphaMultiplier, 30.0f, 44.0f, 18.0f);
        renderCubeShell(poseStack, currentRadius, time + 1.7f, 0.72f, 0.12f * alphaMultiplier, -24.0f, 52.0f, 26.0f);
        renderCubeShell(poseStack, currentRadius, time + 3.4f, 0.48f, 0.09f * alphaMultiplier, 42.0f, -36.0f, 33.0f);
        poseStack.m_85849_();
    }

    /**
     * Draws one translucent cube shell as rainbow-coloured triangles followed by coloured edge
     * lines. Both batches are submitted immediately under a model-view matrix that already
     * includes the shell's rotation.
     */
    private void renderCubeShell(PoseStack poseStack, float radius, float time, float scale, float alpha,
                                 float xRotSpeed, float yRotSpeed, float zRotSpeed) {
        // Example: radius 30 at scale 0.48 gives a shell of 14.4; shells under 0.5 are skipped.
        float shellRadius = radius * scale;
        if (shellRadius < 0.5f) {
            return;
        }

        poseStack.m_85836_();
        // Each axis turns at its speed in degrees per second of time, plus a fixed start angle set
        // by scale; for scale 1 these are 28, 43 and 19.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(time * xRotSpeed + scale * 28.0f));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(time * yRotSpeed + scale * 43.0f));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(time * zRotSpeed + scale * 19.0f));

        Matrix4f savedModelView = new Matrix4f(RenderSystem.getModelViewMatrix());
        Matrix4f combinedModelView = new Matrix4f(savedModelView).mul(poseStack.m_85850_().m_252922_());
        RenderSystem.getModelViewMatrix().set(combinedModelView);
        Matrix4f identity = new Matrix4f();
        identity.identity();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);
        RenderSystem.enableDepthTest();
        RenderSystem.setShader(GameRenderer::m_172811_);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder builder = tesselator.m_85915_();
        builder.m_166779_(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.f_85815_);
        renderCubeFaces(builder, identity, shellRadius, time, alpha);

        tesselator.m_85914_();

        // The same builder is started again for the line batch after the face batch has been
        // submitted, so the two batches never mix.
        RenderSystem.lineWidth(2.0f);
        builder.m_166779_(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.f_85815_);
        // Edges use a phase 1.35 times faster and 0.12 more alpha than the faces, so they stand
        // out from the faces at the same moment.
        renderCubeEdges(builder, identity, shellRadius, time * 1.35f, alpha + 0.12f);
        tesselator.m_85914_();

        RenderSystem.getModelViewMatrix().set(savedModelView);
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        poseStack.m_85849_();
    }

    /**
     * Writes six faces of the axis-aligned cube from -radius to +radius, with each face's colour
     * phase 0.8 further along than the one before.
     */
    private void renderCubeFaces(BufferBuilder builder, Matrix4f matrix, float radius, float time, float alpha) {
        float min = -radius;
        float max = radius;

        addQuad(builder, matrix, min, min, max,  max, min, max,  max, max, max,  min, max, max, time + 0.0f, alpha);
        addQuad(builder, matrix, max, min, min,  min, min, min,  min, max, min,  max, max, min, time + 0.8f, alpha);
        addQuad(builder, matrix, min, min, min,  min, min, max,  min, max, max,  min, max, min, time + 1.6f, alpha);
        addQuad(builder, matrix, max, min, max,  max, min, min,  max, max, min,  max, max, max, time + 2.4f, alpha);
        addQuad(builder, matrix, min, max, max,  max, max, max,  max, max, min,  min, max, min, time + 3.2f, alpha);
        addQuad(builder, matrix, min, min, min,  max, min, min,  max, min, max,  min, min, max, time + 4.0f, alpha);
    }

    /**
     * Writes the 12 cube edges: four around the bottom, four around the top and four vertical,
     * with each edge's phase 0.5 further along.
     */
    private void renderCubeEdges(BufferBuilder builder, Matrix4f matrix, float radius, float time, float alpha) {
        float min = -radius;
        float max = radius;

        drawLine(builder, matrix, min, min, min, max, min, min, time + 0.0f, alpha);
        drawLine(builder, matrix, max, min, min, max, min, max, time + 0.5f, alpha);
        drawLine(builder, matrix, max, min, max, min, min, max, time + 1.0f, alpha);
        drawLine(builder, matrix, min, min, max, min, min, min, time + 1.5f, alpha);

        drawLine(builder, matrix, min, max, min, max, max, min, time + 2.0f, alpha);
        drawLine(builder, matrix, max, max, min, max, max, max, time + 2.5f, alpha);
        drawLine(builder, matrix, max, max, max, min, max, max, time + 3.0f, alpha);
        drawLine(builder, matrix, min, max, max, min, max, min, time + 3.5f, alpha);

        drawLine(builder, matrix, min, min, min, min, max, min, time + 4.0f, alpha);
        drawLine(builder, matrix, max, min, min, max, max, min, time + 4.5f, alpha);
        drawLine(builder, matrix, max, min, max, max, max, max, time + 5.0f, alpha);
        drawLine(builder, matrix, min, min, max, min, max, max, time + 5.5f, alpha);
    }

    /**
     * Splits the quad into (1, 2, 3) and (1, 3, 4); the corners take phases 0, 0.6, 1.2 and 1.8,
     * so colour varies across the face.
     */
    private void addQuad(BufferBuilder builder, Matrix4f matrix, float x1, float y1, float z1, float x2, float y2, float z2,
                        float x3, float y3, float z3, float x4, float y4, float z4, float phase, float alpha) {
        addCubeVertex(builder, matrix, x1, y1, z1, phase + 0.0f, alpha);
        addCubeVertex(builder, matrix, x2, y2, z2, phase + 0.6f, alpha);
        addCubeVertex(builder, matrix, x3, y3, z3, phase + 1.2f, alpha);

        addCubeVertex(builder, matrix, x1, y1, z1, phase + 0.0f, alpha);
        addCubeVertex(builder, matrix, x3, y3, z3, phase + 1.2f, alpha);
        addCubeVertex(builder, matrix, x4, y4, z4, phase + 1.8f, alpha);
    }

    /**
     * The three channels read the same wave at phases 2.094 and 4.188 apart; alpha is alpha × 255,
     * kept within 0 to 255.
     */
    private void addCubeVertex(BufferBuilder builder, Matrix4f matrix, float x, float y, float z, float phase, float alpha) {
        int r = rainbowChannel(phase);
        int g = rainbowChannel(phase + 2.094f);
        int b = rainbowChannel(phase + 4.188f);
        int a = Mth.m_14045_((int) (alpha * 255.0f), 0, 255);
        builder.m_252986_(matrix, x, y, z).m_6122_(r, g, b, a).m_5752_();
    }

    /**
     * Both endpoints take one colour, so each edge is a single colour that changes over time.
     */
    private void drawLine(BufferBuilder builder, Matrix4f matrix, float x1, float y1, float z1, float x2, float y2, float z2,
                         float phase, float alpha) {
        int r = rainbowChannel(phase);
        int g = rainbowChannel(phase + 2.094f);
        int b = rainbowChannel(phase + 4.188f);
        int a = Mth.m_14045_((int) (alpha * 255.0f), 0, 255);
        builder.m_252986_(matrix, x1, y1, z1).m_6122_(r, g, b, a).m_5752_();
        builder.m_252986_(matrix, x2, y2, z2).m_6122_(r, g, b, a).m_5752_();
    }

    /**
     * Maps a wave value in -1 to 1 into 0 to 1 and then 0 to 255: wave values of -1, 0 and 1 give
     * channel 0, 127 and 255.
     */
    private static int rainbowChannel(float phase) {
        return Mth.m_14045_((int) ((0.5f + 0.5f * Mth.m_14031_(phase)) * 255.0f), 0, 255);
    }
    
    /**
     * Draws GHOST_COUNT extra copies of the body during the finisher. Each copy is jittered,
     * tinted and made translucent through the shader colour, and the depth-write state read from
     * GL at the start is restored afterwards.
     */
    private void renderFinisherGhosts(Ixvitec entity, float entityYaw, float partialTick, PoseStack poseStack,
                                      MultiBufferSource buffer, int packedLight, int seraDeathTime) {

        // 计算处决进度（0.0到1.0）
        int ticksSinceStart = seraDeathTime - FINISHER_START_TICKS;
        // Example: halfway through the finisher window the progress is 0.5, so the ghost intensity
        // is 0.3 + 0.35 = 0.65.
        float finisherProgress = Mth.m_14036_((float) ticksSinceStart / (FINISHER_END_TICKS - FINISHER_START_TICKS), 
                                             0.0f, 1.0f);
        
        // 随着处决进度增加残影强度
        float ghostIntensity = 0.3f + 0.7f * finisherProgress;
        
        boolean depthMask = GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK);
        
        // 渲染多个残影
        for (int i = 0; i < GHOST_COUNT; i++) {

            // At progress 0 the ghosts have alphas 0.054, 0.063, 0.072, 0.081 and 0.09; at
            // progress 1 they have 0.18 to 0.30.
            float ghostAlpha = (GHOST_BASE_ALPHA + GHOST_ALPHA_STEP * i) * ghostIntensity;
            
            // 根据残影索引添加不同的位置偏移，创造混乱效果
            float offsetX = (float) Math.sin((entity.f_19797_ + partialTick) * 0.1 + i * 1.2) * 0.15f * (i + 1);
            // The jitter amplitude grows with index (i + 1): ghost 4 swings up to 0.75, 0.4 and
            // 0.6 on the three axes, and ghost 0 only 0.15, 0.08 and 0.12.
            float offsetY = (float) Math.cos((entity.f_19797_ + partialTick) * 0.08 + i * 0.9) * 0.08f * (i + 1);
            float offsetZ = (float) Math.sin((entity.f_19797_ + partialTick) * 0.12 + i * 1.5) * 0.12f * (i + 1);
            
            // 保存当前变换状态
            poseStack.m_85836_();
            
            // 应用偏移
            poseStack.m_252880_(offsetX, 0.2f + offsetY, offsetZ);
    
            float hoverTime = (entity.f_19797_ + partialTick) * 0.05f;
            float hoverOffset = (float) (MathUtils.sin(hoverTime) * 0.15f + 
                                   MathUtils.sin(hoverTime * 1.5f) * 0.05f);
            poseStack.m_252880_(0, hoverOffset, 0);

            // 设置残影的渲染状态
            RenderSystem.enableBlend();
            // Blend and depth-write state are set again on every iteration, so the inherited
            // render in between cannot leave later ghosts drawn opaque.
            RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            RenderSystem.depthMask(false);
            
            // 使用原有实体的渲染，但调整alpha
            float rTint = 1.0f;
            float gTint = 1.0f;
            float bTint = 1.0f;

            // 为不同的层添加不同的色调
            switch (i % 3) {
                // Tints cycle by index mod 3, so ghosts 0 and 3 lean red, ghosts 1 and 4 lean
                // green, and ghost 2 leans blue.
                case 0 -> {
                    rTint = 1.2f;
                    gTint = 0.85f;
                    bTint = 0.85f;
                }
                case 1 -> {
                    rTint = 0.85f;
                    gTint = 1.2f;
                    bTint = 0.85f;
                }
                case 2 -> {
                    rTint = 0.85f;
                    gTint = 0.85f;
                    bTint = 1.2f;
                }
            }
            
            // 应用颜色
            RenderSystem.setShaderColor(rTint, gTint, bTint, ghostAlpha);
            
            // Each ghost goes through the plain inherited render with entityYaw, not through the
            // target-facing path.
            super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
            
            // 恢复变换
            poseStack.m_85849_();
        }
        
        // 恢复渲染状态
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        // Restores the depth-write flag saved before the loop rather than forcing it on.
        RenderSystem.depthMask(depthMask);
        RenderSystem.disableBlend();
    }

    /**
     * Places up to SPECIAL_ATTACK_GHOST_COUNT copies on a ring around the special-attack target.
     * Each copy bobs on its own and faces the target's mid-height. Blend, depth-write and shader
     * colour are set once around the loop and restored afterwards.
     */
    private void renderSpecialAttackGhosts(Ixvitec entity, float partialTick, PoseStack poseStack,
                                           MultiBufferSource buffer, int packedLight) {
        // A count below 0 or above 4 is kept within 0 to 4, and a count of 0 returns before any
        // render state changes.
        int ghostCount = Mth.m_14045_(entity.getSpecialGhostCount(), 0, SPECIAL_ATTACK_GHOST_COUNT);
        if (ghostCount <= 0 || Minecraft.m_91087_().f_91073_ == null) {
            return;
        }

        Entity target = Minecraft.m_91087_().f_91073_.m_6815_(entity.getSpecialAttackTargetId());
        if (target == null) {
            return;
        }

        boolean depthMask = GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK);

        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        RenderSystem.depthMask(false);

        // The offset is measured from the entity's m_20182_ position, which is not interpolated by
        // partialTick.
        Vec3 entityPos = entity.m_20182_();
        for (int i = 0; i < ghostCount; i++) {
            Vec3 ghostPos = getSpecialGhostPosition(target, i);
            Vec3 offset = ghostPos.m_82546_(entityPos);
            // Each ghost's bob is 0.6 further along in phase, so the copies do not move in step.
            float hoverTime = (entity.f_19797_ + partialTick) * 0.05f + i * 0.6f;
            float hoverOffset = (float) (MathUtils.sin(hoverTime) * 0.12f + MathUtils.sin(hoverTime * 1.5f) * 0.04f);
            // pulse swings between 0.7 and 1.0, so the ghost alpha ranges from about 0.25 to 0.36.
            float pulse = 0.85f + 0.15f * Mth.m_14031_((entity.f_19797_ + partialTick) * 0.18f + i);
            Vec3 targetLookPos = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0);
            float yaw = yawToward(ghostPos, targetLookPos);

            poseStack.m_85836_();
            poseStack.m_85837_(offset.f_82479_, offset.f_82480_ + 0.2f + hoverOffset, offset.f_82481_);
            RenderSystem.setShaderColor(0.82f, 0.95f, 1.15f, SPECIAL_ATTACK_GHOST_ALPHA * pulse);
            renderGhostFacing(entity, yaw, partialTick, poseStack, buffer, packedLight);
            poseStack.m_85849_();
        }

        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.depthMask(depthMask);
        RenderSystem.disableBlend();
    }

    private void renderGhostFacing(Ixvitec entity, float yaw, float partialTick, PoseStack poseStack,
                                   MultiBufferSource buffer, int packedLight) {
        renderEntityFacing(entity, yaw, partialTick, poseStack, buffer, packedLight);
    }

    /**
     * Temporarily sets every yaw, body and head rotation field to yaw, renders through the
     * inherited path, and then puts the six saved values back.
     */
    private void renderEntityFacing(Ixvitec entity, float yaw, float partialTick, PoseStack poseStack,
                                    MultiBufferSource buffer, int packedLight) {
        float originalYaw = entity.m_146908_();
        float originalYawO = entity.f_19859_;
        float originalBodyRot = entity.f_20883_;
        float originalBodyRotO = entity.f_20884_;
        float originalHeadRot = entity.f_20885_;
        float originalHeadRotO = entity.f_20886_;

        // The finally block restores the saved rotations even if the render throws, so the
        // entity's real rotation is never left overwritten.
        try {
            entity.m_146922_(yaw);
            entity.f_19859_ = yaw;
            entity.f_20883_ = yaw;
            entity.f_20884_ = yaw;
            entity.f_20885_ = yaw;
            entity.f_20886_ = yaw;
            super.m_7392_(entity, yaw, partialTick, poseStack, buffer, packedLight);
        } finally {
            entity.m_146922_(originalYaw);
            entity.f_19859_ = originalYawO;
            entity.f_20883_ = originalBodyRot;
            entity.f_20884_ = originalBodyRotO;
            entity.f_20885_ = originalHeadRot;
            entity.f_20886_ = originalHeadRotO;
        }
    }

    /**
     * Ghost index i sits at angle 90° × i + 45°: index 0 is at (2.12, 0, 2.12) from the target,
     * and indices 1 to 3 follow at 135°, 225° and 315°.
     */
    private static Vec3 getSpecialGhostPosition(Entity target, int ghostIndex) {
        double angle = Math.PI * 0.5 * ghostIndex + Math.PI * 0.25;
        return target.m_20182_().m_82520_(
                Math.cos(angle) * SPECIAL_ATTACK_GHOST_RADIUS,
                0.0,
                Math.sin(angle) * SPECIAL_ATTACK_GHOST_RADIUS
        );
    }

    /**
     * Converts Mth.m_14136_ of the z and x differences to degrees and subtracts 90, which is the
     * yaw fed to renderEntityFacing.
     */
    private static float yawToward(Vec3 from, Vec3 to) {
        return (float) (Mth.m_14136_(to.f_82481_ - from.f_82481_, to.f_82479_ - from.f_82479_) * 57.29577951308232) - 90.0f;
    }
    
    /**
     * Draws every stored frame except the newest as a translucent copy, posed with that frame's
     * yaw, pitch and body yaw and offset from the newest position. The entity's own values are
     * restored after each copy.
     */
    @Deprecated
    private void renderTrailFixed(Ixvitec entity, float entityYaw, float partialTick, PoseStack poseStack, 
                           MultiBufferSource bufferSource, int packedLight) {
        if (trailFrames.size() < 2) return;
        
        // 最新帧是当前位置，作为基准点
        TrailFrame currentFrame = trailFrames.getLast();
        Vec3 currentPos = currentFrame.position;
        
        // 计算当前速度，更新激活状态
        Vec3 velocity = entity.m_20184_();
        double speed = velocity.m_82553_();
        // Intensity is speed × 15, capped at 1. Example: a speed of 0.04 gives 0.6; a speed below
        // about 0.00067 returns before anything is drawn.
        float trailIntensity = (float) Math.min(speed * 15.0, 1.0); // 调整系数以达到最佳效果

        if (trailIntensity <= 0.01f) return;
        
        boolean depthMask = GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK);

        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        RenderSystem.depthMask(false);
        
        // 从旧到新渲染拖尾
        for (int i = 0; i < trailFrames.size() - 1; i++) {
            // With 10 frames and full intensity, the oldest frame gets 0.85^9 × 0.5 ≈ 0.12 and the
            // frame just before the newest gets 0.5.
            TrailFrame frame = trailFrames.get(i);
            
            poseStack.m_85836_();
            
            // 计算相对偏移
            Vec3 offset = frame.position.m_82546_(currentPos);
            poseStack.m_85837_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
            
            // 渐隐效果
            float opacity = (float) Math.pow(TRAIL_OPACITY_STEP, (trailFrames.size() - 1 - i)) * trailIntensity * 0.5f;
            
            float origYaw = entity.m_146908_();
            float origPitch = entity.m_146909_();
            float origBodyRot = entity.f_20883_;
            
            try {
                entity.m_146922_(frame.yaw);
                entity.f_19859_ = frame.yaw;
                entity.m_146926_(frame.pitch);
                entity.f_19860_ = frame.pitch;
                entity.f_20883_ = frame.bodyYaw;
                entity.f_20884_ = frame.bodyYaw;
                
                bufferSource.m_6299_(RenderType.m_110473_(m_5478_(entity)));
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, opacity);
                super.m_7392_(entity, frame.yaw, partialTick, poseStack, bufferSource, packedLight);
            } finally {
                // 恢复实体状态
                entity.m_146922_(origYaw);
                entity.f_19859_ = origYaw;
                entity.m_146926_(origPitch);
                entity.f_19860_ = origPitch;
                entity.f_20883_ = origBodyRot;
                entity.f_20884_ = origBodyRot;
            }
            
            poseStack.m_85849_();
        }
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.depthMask(depthMask);
    }
    
    /**
     * Appends at most one frame per entity tick, compared by the stored tick, and drops the oldest
     * once the list holds more than 10.
     */
    @Deprecated
    private void recordTrailFrame(Ixvitec entity, float partialTick) {
        TrailFrame currentFrame = new TrailFrame(entity, partialTick);

        if (trailFrames.isEmpty() || trailFrames.getLast().tick != entity.f_19797_) {
            trailFrames.addLast(currentFrame);

            if (trailFrames.size() > TRAIL_LENGTH + 2) {
                trailFrames.removeFirst();
            }
        }
    }

    /**
     * Uses the same twisted-band equation as getCircularMobiusPoint, but with RingRadius 1.6 and
     * double-precision Math trig.
     */
    private Vec3 getMobiusPoint(float u, float v) {
        float x = (float) ((RingRadius + v * Math.cos(u / 2)) * Math.cos(u));
        float y = (float) ((RingRadius + v * Math.cos(u / 2)) * Math.sin(u));
        float z = (float) (v * Math.sin(u / 2));
        return new Vec3(x, z, y);
    }

    /**
     * Central-difference normal over getMobiusPoint with step 0.001; falls back to (0, 1, 0) when
     * the cross product is 0.001 long or less.
     */
    @Deprecated
    private Vec3 calculateNormal(float u, float v) {
        float delta = 0.001f;
        
        Vec3 dp_du = getMobiusPoint(u + delta, v).m_82546_(getMobiusPoint(u - delta, v))
                .m_82490_(1.0 / (2.0 * delta));
        Vec3 dp_dv = getMobiusPoint(u, v + delta).m_82546_(getMobiusPoint(u, v - delta))
                .m_82490_(1.0 / (2.0 * delta));
        
        Vec3 normal = dp_du.m_82537_(dp_dv);
        
        double length = Math.sqrt(normal.f_82479_ * normal.f_82479_ + 
                                 normal.f_82480_ * normal.f_82480_ + 
                                 normal.f_82481_ * normal.f_82481_);
        if (length > 0.001) {
            return normal.m_82490_(1.0 / length);
        }
        return new Vec3(0, 1, 0);
    }

    /**
     * Example: at 19 blocks the ratio is (19 - 6) / 26 = 0.5, so proximity 0.5 eases to 0.5; at 12
     * blocks, proximity ≈ 0.769 eases to ≈ 0.865. Without a local player the result is 0.
     */
    private static float getMobiusProximityToPlayer(Ixvitec entity) {
        Entity player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return 0.0f;
        }

        float distance = player.m_20270_(entity);
        float proximity = 1.0f - Mth.m_14036_((distance - MOBIUS_FULL_RED_DISTANCE)
                / (MOBIUS_FULL_BLUE_DISTANCE - MOBIUS_FULL_RED_DISTANCE), 0.0f, 1.0f);
        float smoothProximity = proximity * proximity * (3.0f - 2.0f * proximity);
        return smoothProximity;
    }

    /**
     * Packs proximity into the red channel (0.5 gives 127) with green, blue and alpha at 255; the
     * ring shader reads this colour.
     */
    private void addVertex(VertexConsumer vertexConsumer, Matrix4f positionMatrix, Matrix3f normalMatrix, 
                            Vec3 position, Vec3 normal, float u, float v, int packedLight, float proximityToPlayer) {
        int proximity = Mth.m_14045_((int) (proximityToPlayer * 255.0f), 0, 255);
        int alpha = 255;

        vertexConsumer.m_252986_(positionMatrix, (float)position.f_82479_, (float)position.f_82480_, (float)position.f_82481_)
                    .m_6122_(proximity, 255, 255, alpha).m_7421_(u, v)
                    .m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight)
                    .m_252939_(normalMatrix, (float)normal.f_82479_, (float)normal.f_82480_, (float)normal.f_82481_)
                    .m_5752_();
    }

    @NotNull
    @Override
    public ResourceLocation m_5478_(Ixvitec ixvitec) {
        if(HorizonGroundWaveRenderer.isInHorizonOfExistence(Minecraft.m_91087_())){
            // 样式蓝
            if(ixvitec.getSummonInvulnerableTicks() <= 0){
                return horizonTexture;
            }else{
                return defaultTexture;
            }
        }else{
            return defaultTexture;
        }
    }

    /**
     * Draws every stored frame except the newest, each moved to its offset from the newest and
     * turned by that frame's yaw. The oldest frame gets opacity 0.6 × intensity and each later one
     * 0.85 times less.
     */
    private void renderTrail(Ixvitec entity, float entityYaw, float partialTick,
                             PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        if (trailFrames.size() < 2) {
            return;
        }
        
        Vec3 velocity = entity.m_20184_();
        double speed = velocity.m_82553_();
        float trailIntensity = (float) Math.min(speed * 15.0, 1.0);

        if (trailIntensity <= 0.01f) {
            return;
        }
        
        boolean depthMask = GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK);

        // 遍历实体身后所有的移动平面，包括过往移动过程中的所有帧
        ListIterator<TrailFrame> iterator = trailFrames.listIterator();
        int index = 0;
        while (iterator.hasNext()){
            TrailFrame frame = iterator.next();

            // nextIndex equals the size right after the newest frame is taken, so the loop stops
            // without drawing it.
            if(iterator.nextIndex() == trailFrames.size()){
                break;
            }
            
            poseStack.m_85836_();
            Vec3 offset = frame.position.m_82546_(trailFrames.getLast().position);
            poseStack.m_85837_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(frame.yaw));
            
            float opacity = (float) Math.pow(TRAIL_OPACITY_STEP, index) * trailIntensity * 0.6f;

            RenderSystem.enableBlend();
            RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            RenderSystem.depthMask(false);
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, opacity);
            
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
            
            poseStack.m_85849_();
            index++;
        }

        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.depthMask(depthMask);
        RenderSystem.disableBlend();
    }

    @NotNull
    @Override
    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        return m_5478_((Ixvitec) animatable);
    }



}
