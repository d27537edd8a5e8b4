/*
 * Draws the client-side visuals for the dimension keyed by HORIZON_OF_EXISTENCE while a ready
 * Ixvitec can be found. At the AFTER_SKY stage it paints an expanding black sky, a seeded nebula
 * and star field, and a half-disc black hole placed straight along negative Z from the camera. At
 * AFTER_SOLID_BLOCKS it lays a camera-centred grid of flat quads at the ground surface through a
 * custom render type and feeds that shader its uniforms. A single reveal progress value from
 * IxvitecSkyEffects fades every layer in. A nested mod-bus subscriber registers dimension effects
 * that skip the vanilla sky.
 */
package ixvitec.astralrail_cube.client.render.shader;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.client.render.Renders;
import ixvitec.astralrail_cube.common.entities.boss.ixvitec.Ixvitec;

@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class HorizonGroundWaveRenderer {

    /**
     * Key for the dimension effects registered below; the same key is used by
     * isInHorizonOfExistence's check through IxvitecSkyEffects.
     */
    private static final ResourceLocation HORIZON_OF_EXISTENCE = Static.getModLocation("horizon_of_existence");
    /**
     * Lifts the wave plane slightly above the heightmap surface so it sits just over the top block
     * face.
     */
    private static final float SURFACE_OFFSET = 0.12F;
    private static final float MIN_RENDER_RADIUS = 256.0F;
    private static final float GRID_SIZE = 4.0F;
    private static final float SKY_BOX_RADIUS = 64.0F;
    /**
     * The black hole is never placed closer than the sky box radius, so it stays out at sky
     * distance.
     */
    private static final float MIN_BLACK_HOLE_DISTANCE = SKY_BOX_RADIUS;
    private static final float BLACK_HOLE_DISTANCE_SCALE = 0.82F;
    private static final float BLACK_HOLE_SIZE_SCALE = 5.0F;
    private static final float BLACK_HOLE_VISUAL_SCALE = 1.15F;
    /**
     * Lowers the black hole's base below the wave plane so the two overlap instead of leaving a
     * gap.
     */
    private static final float BLACK_HOLE_WAVE_OVERLAP = 0.18F;
    private static final float ACCRETION_DISK_SIZE_SCALE = 0.75F;
    private static final float ACCRETION_DISK_THICKNESS_SCALE = 3.5F;
    private static final float BLACK_HOLE_SHADER_MARGIN_X = 0.34F;
    private static final float BLACK_HOLE_SHADER_MARGIN_TOP = 0.32F;
    /**
     * Segment count across a half circle, since drawUpperEllipse sweeps only 0 to pi.
     */
    private static final int ELLIPSE_SEGMENTS = 192;
    private static final int STAR_COUNT = 720;
    /**
     * Slightly inside the sky box radius so stars and nebulae are not pushed past it.
     */
    private static final float STAR_FIELD_RADIUS = SKY_BOX_RADIUS * 0.96F;
    private static final int NEBULA_COUNT = 46;
    private static final int NEBULA_SEGMENTS = 28;
    /**
     * Built once at class load from fixed seeds, so the same sky appears every frame and every
     * run.
     */
    private static final Star[] STARS = createStars();
    private static final Nebula[] NEBULAE = createNebulae();

    private HorizonGroundWaveRenderer() {
    }

    public static boolean isInHorizonOfExistence(Minecraft mc) {
        return IxvitecSkyEffects.isInHorizonOfExistence(mc);
    }

    /**
     * Returns 0 when no ready Ixvitec is found, otherwise the same reveal progress the render pass
     * uses.
     */
    public static float getHorizonEffectStrength(Minecraft mc, float partialTick) {
        Ixvitec ixvitec = getActiveHorizonIxvitec(mc);
        return ixvitec == null ? 0.0F : IxvitecSkyEffects.getRevealProgress(mc, ixvitec, partialTick);
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (!isInHorizonOfExistence(mc)) {
            return;
        }

        Ixvitec ixvitec = getActiveHorizonIxvitec(mc);
        if (ixvitec == null) {
            return;
        }

        // Computed once per call and shared by the sky branch and the ground branch.
        float revealProgress = IxvitecSkyEffects.getRevealProgress(mc, ixvitec, event.getPartialTick());

        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_SKY) {
            renderBlackSky(event.getPoseStack(), mc, ixvitec, event.getPartialTick(), revealProgress);
            renderNorthHorizonBlackHole(event, mc, revealProgress);
            return;
        }

        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS) {
            return;
        }

        // The ground grid is skipped when its render type is not set or the reveal has barely
        // begun.
        if (Renders.HORIZON_GROUND_WAVE_TYPE == null || revealProgress <= 0.01F) {
            return;
        }

        Vec3 cameraPosition = event.getCamera().m_90583_();
        int surfaceY = getSurfaceY(mc, cameraPosition);
        // Each uniform is optional; a null one is skipped and the rest are still set. Time is the
        // level value plus the partial tick, divided by 20.
        if (Renders.HORIZON_GROUND_WAVE_TIME != null) {
            Renders.HORIZON_GROUND_WAVE_TIME.m_5985_((mc.f_91073_.m_46467_() + event.getPartialTick()) / 20.0F);
        }

        // Same distance and disk radius formulas as renderNorthHorizonBlackHole, so the ground
        // shader receives the size of the black hole that the sky pass draws.
        float blackHoleDistance = getBlackHoleDistance(mc);
        float blackHoleRadius = getBlackHoleDiskRadius(blackHoleDistance);
        if (Renders.HORIZON_GROUND_WAVE_CAMERA_XZ != null) {
            Renders.HORIZON_GROUND_WAVE_CAMERA_XZ.m_7971_((float) cameraPosition.f_82479_, (float) cameraPosition.f_82481_);
        }
        if (Renders.HORIZON_GROUND_WAVE_BLACK_HOLE_DISTANCE != null) {
            Renders.HORIZON_GROUND_WAVE_BLACK_HOLE_DISTANCE.m_5985_(blackHoleDistance);
        }
        if (Renders.HORIZON_GROUND_WAVE_BLACK_HOLE_RADIUS != null) {
            Renders.HORIZON_GROUND_WAVE_BLACK_HOLE_RADIUS.m_5985_(blackHoleRadius);
        }

        // Snap the grid origin to the cell size so the wave mesh does not swim as the camera moves
        double originX = Math.floor(cameraPosition.f_82479_ / GRID_SIZE) * GRID_SIZE;
        double originZ = Math.floor(cameraPosition.f_82481_ / GRID_SIZE) * GRID_SIZE;
        // Example: an option value of 12 gives 12*16+32 = 224, raised to 256 by the minimum; 20
        // gives 352.
        float radius = Math.max(MIN_RENDER_RADIUS, mc.f_91066_.m_193772_() * 16.0F + 32.0F);
        // Rounds up to a whole number of cells so the loops below end exactly on a cell edge.
        radius = (float) (Math.ceil(radius / GRID_SIZE) * GRID_SIZE);

        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();
        // Moves from the camera to the snapped origin and down to the surface. With camera x 10.5,
        // originX is 8, so the offset is -2.5 and always falls in (-4, 0].
        poseStack.m_85837_(originX - cameraPosition.f_82479_, getLocalWaveSurfaceY(surfaceY, cameraPosition), originZ - cameraPosition.f_82481_);
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        // Vertices go to the shared buffer source under the wave render type; they are transformed
        // by pose as they are written.
        VertexConsumer buffer = mc.m_91269_().m_110104_().m_6299_(Renders.HORIZON_GROUND_WAVE_TYPE);

        // For radius 256 each axis runs from -256 up to 252 in steps of 4, giving 128 by 128 =
        // 16384 quads.
        for (float x = -radius; x < radius; x += GRID_SIZE) {
            for (float z = -radius; z < radius; z += GRID_SIZE) {
                quad(buffer, pose, originX, originZ, x, z, x + GRID_SIZE, z + GRID_SIZE);
            }
        }

        // Ends the batch now so the grid draws in this stage; the pose stack is popped only after
        // its matrix has been used.
        mc.m_91269_().m_110104_().m_109912_(Renders.HORIZON_GROUND_WAVE_TYPE);
        poseStack.m_85849_();
    }

    private static Ixvitec getActiveHorizonIxvitec(Minecraft mc) {
        if (!isInHorizonOfExistence(mc)) {
            return null;
        }

        // Double.MAX_VALUE means distance is no limit: any ready Ixvitec is accepted. A null
        // result disables every effect in this class.
        return IxvitecSkyEffects.findNearestReadyIxvitec(mc, Double.MAX_VALUE);
    }

    /**
     * The black sky expands from the camera's direction toward the Ixvitec. Nebulae are drawn
     * before stars so stars land on top. Both fade in only once the reveal passes 0.35.
     */
    private static void renderBlackSky(
            PoseStack poseStack,
            Minecraft mc,
            Ixvitec ixvitec,
            float partialTick,
            float revealProgress
    ) {
        IxvitecSkyEffects.renderExpandingBlackSky(poseStack, IxvitecSkyEffects.getDirectionFromCamera(mc, ixvitec, partialTick), revealProgress, 1.0F);
        // Example: a reveal of 0.675 gives t = 0.5 and alpha 0.5; at 0.35 or below it is 0, and at
        // 1 it is 1.
        float skyDetailAlpha = smoothstep(0.35F, 1.0F, revealProgress);
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        renderNebulaField(pose, skyDetailAlpha);
        renderStarField(pose, skyDetailAlpha);
    }

    /**
     * Draws an upper half-disc black hole centred on the camera's x, at z = -distance, with its
     * base just under the ground plane. It uses the shader quad when that shader is loaded and
     * flat coloured ellipses otherwise.
     */
    private static void renderNorthHorizonBlackHole(
            RenderLevelStageEvent event,
            Minecraft mc,
            float revealProgress
    ) {
        float strength = smoothstep(0.35F, 1.0F, revealProgress);
        if (strength <= 0.01F) {
            return;
        }

        float distance = getBlackHoleDistance(mc);
        Vec3 cameraPosition = event.getCamera().m_90583_();
        float groundY = getLocalWaveSurfaceY(getSurfaceY(mc, cameraPosition), cameraPosition);
        // Vertical radius of the fallback disk ellipse; at distance 64 it is
        // 64*0.018*0.75*3.5*1.15 ≈ 3.48.
        float diskRadiusY = distance * 0.018F * ACCRETION_DISK_SIZE_SCALE * ACCRETION_DISK_THICKNESS_SCALE * BLACK_HOLE_VISUAL_SCALE;
        float rimRadius = getBlackHoleRimRadius(distance);
        float centerRadius = getBlackHoleCenterRadius(distance);
        float diskRadiusX = getBlackHoleDiskRadius(distance);
        float centerY = groundY - BLACK_HOLE_WAVE_OVERLAP;
        float z = -distance;

        if (Renders.HORIZON_BLACK_HOLE_SHADER != null) {
            // Time falls back to 0 when there is no level.
            float time = mc.f_91073_ == null ? 0.0F : (mc.f_91073_.m_46467_() + event.getPartialTick()) / 20.0F;
            if (Renders.HORIZON_BLACK_HOLE_TIME != null) {
                Renders.HORIZON_BLACK_HOLE_TIME.m_5985_(time);
            }
            if (Renders.HORIZON_BLACK_HOLE_STRENGTH != null) {
                Renders.HORIZON_BLACK_HOLE_STRENGTH.m_5985_(strength);
            }

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.setShader(() -> Renders.HORIZON_BLACK_HOLE_SHADER);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            // Depth test, depth writes and culling are turned off so the quad draws over the sky
            // whatever its winding, and it writes no depth for later passes. All three are
            // restored after the draw.
            RenderSystem.disableDepthTest();
            RenderSystem.depthMask(false);
            RenderSystem.disableCull();

            Matrix4f pose = event.getPoseStack().m_85850_().m_252922_();
            BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
            // At distance 64: disk radius ≈ 27.93, so halfWidth ≈ 32.40 and padded ≈ 54.43; height
            // = max(16.56*1.34, 19.87*1.18) ≈ 23.45, padded ≈ 30.95.
            float halfWidth = diskRadiusX * 1.16F;
            float height = Math.max(centerRadius * 1.34F, rimRadius * 1.18F);
            float paddedHalfWidth = halfWidth * 1.6800001F;
            float paddedHeight = height * (1.0F + BLACK_HOLE_SHADER_MARGIN_TOP);
            // Quad extends past the disk so the shader has room for the lensing halo; UVs run outside 0..1 accordingly
            buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
            // The bottom edge sits at centerY with V = 0, so the quad covers only the part above
            // the centre line, like the fallback's upper ellipses.
            texturedVertex(buffer, pose, -paddedHalfWidth, centerY, z, -BLACK_HOLE_SHADER_MARGIN_X, 0.0F);
            texturedVertex(buffer, pose, paddedHalfWidth, centerY, z, 1.34F, 0.0F);
            texturedVertex(buffer, pose, paddedHalfWidth, centerY + paddedHeight, z, 1.34F, 1.0F + BLACK_HOLE_SHADER_MARGIN_TOP);
            texturedVertex(buffer, pose, -paddedHalfWidth, centerY + paddedHeight, z, -BLACK_HOLE_SHADER_MARGIN_X, 1.0F + BLACK_HOLE_SHADER_MARGIN_TOP);
            // Finishes the builder and draws it immediately with the black hole shader set above.
            BufferUploader.m_231202_(buffer.m_231175_());

            RenderSystem.enableCull();
            RenderSystem.depthMask(true);
            RenderSystem.enableDepthTest();
            RenderSystem.disableBlend();
            return;
        }

        // Fallback: a white disk, a white rim and a black centre, drawn in that order. With depth
        // testing off, draw order decides what covers what, so the black centre ends on top.
        RenderSystem.setShader(GameRenderer::m_172811_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();

        Matrix4f pose = event.getPoseStack().m_85850_().m_252922_();
        // Example: strength 0.5 gives round(127.5) = 128.
        int diskAlpha = Mth.m_14045_(Math.round(255.0F * strength), 0, 255);
        drawUpperEllipse(pose, 0.0F, centerY, z, diskRadiusX, diskRadiusY, 255, 255, 255, diskAlpha);
        drawUpperEllipse(pose, 0.0F, centerY, z + 0.02F, rimRadius, rimRadius, 255, 255, 255, diskAlpha);
        drawUpperEllipse(pose, 0.0F, centerY, z + 0.04F, centerRadius, centerRadius, 0, 0, 0, diskAlpha);

        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
    }

    /**
     * Example: an option value of 12 gives 12*16*0.82 = 157.44; an option value of 4 gives 52.48,
     * raised to 64.
     */
    private static float getBlackHoleDistance(Minecraft mc) {
        return Math.max(MIN_BLACK_HOLE_DISTANCE, mc.f_91066_.m_193772_() * 16.0F * BLACK_HOLE_DISTANCE_SCALE);
    }

    private static float getBlackHoleRimRadius(float distance) {
        // At distance 64 this is 64*0.054*5*1.15 ≈ 19.87; the centre radius below gives ≈ 16.56,
        // so the rim ring is a little wider than the black centre.
        return distance * 0.054F * BLACK_HOLE_SIZE_SCALE * BLACK_HOLE_VISUAL_SCALE;
    }

    private static float getBlackHoleCenterRadius(float distance) {
        return distance * 0.045F * BLACK_HOLE_SIZE_SCALE * BLACK_HOLE_VISUAL_SCALE;
    }

    /**
     * The rim part is scaled by the full size scale, while only the band between rim and disk edge
     * uses the smaller disk scale. At distance 64: (3.456*5 + 9.344*0.75)*1.15 ≈ 27.93.
     */
    private static float getBlackHoleDiskRadius(float distance) {
        float baseDiskRadiusX = distance * 0.20F;
        float baseRimRadius = distance * 0.054F;
        return (baseRimRadius * BLACK_HOLE_SIZE_SCALE + (baseDiskRadiusX - baseRimRadius) * ACCRETION_DISK_SIZE_SCALE) * BLACK_HOLE_VISUAL_SCALE;
    }

    private static int getSurfaceY(Minecraft mc, Vec3 cameraPosition) {
        // Reads the WORLD_SURFACE heightmap at the block column under the camera, so the wave
        // follows the ground height there and changes when the camera crosses into another column.
        return mc.f_91073_.m_6924_(Heightmap.Types.WORLD_SURFACE, Mth.m_14107_(cameraPosition.f_82479_), Mth.m_14107_(cameraPosition.f_82481_));
    }

    private static float getLocalWaveSurfaceY(int surfaceY, Vec3 cameraPosition) {
        // Converts to camera-relative height: a surface of 64 with the camera at y 70.5 gives
        // 64.12 - 70.5 = -6.38.
        return (float) (surfaceY + SURFACE_OFFSET - cameraPosition.f_82480_);
    }

    /**
     * Draws an upper half ellipse as a triangle fan in its own immediate draw, using whatever
     * shader and state the caller has set.
     */
    private static void drawUpperEllipse(
            Matrix4f pose,
            float centerX,
            float centerY,
            float z,
            float radiusX,
            float radiusY,
            int red,
            int green,
            int blue,
            int alpha
    ) {
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        buffer.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85815_);
        colorVertex(buffer, pose, centerX, centerY, z, red, green, blue, alpha);

        // The loop includes i == ELLIPSE_SEGMENTS, so 193 rim points run from angle 0 to pi. The
        // sine is never negative there, so only the half above centerY is drawn.
        for (int i = 0; i <= ELLIPSE_SEGMENTS; ++i) {
            double angle = Math.PI * i / ELLIPSE_SEGMENTS;
            float x = centerX + Mth.m_14089_((float) angle) * radiusX;
            float y = centerY + Mth.m_14031_((float) angle) * radiusY;
            colorVertex(buffer, pose, x, y, z, red, green, blue, alpha);
        }

        // Ends the tesselator, which uploads and draws this fan at once.
        tesselator.m_85914_();
    }

    private static void colorQuad(
            VertexConsumer buffer,
            Matrix4f pose,
            float x0,
            float y0,
            float z0,
            float x1,
            float y1,
            float z1,
            float x2,
            float y2,
            float z2,
            float x3,
            float y3,
            float z3,
            int red,
            int green,
            int blue,
            int alpha
    ) {
        // Corners are written in the order given, so callers must pass them around the quad's
        // edge.
        colorVertex(buffer, pose, x0, y0, z0, red, green, blue, alpha);
        colorVertex(buffer, pose, x1, y1, z1, red, green, blue, alpha);
        colorVertex(buffer, pose, x2, y2, z2, red, green, blue, alpha);
        colorVertex(buffer, pose, x3, y3, z3, red, green, blue, alpha);
    }

    private static void colorVertex(VertexConsumer buffer, Matrix4f pose, float x, float y, float z, int red, int green, int blue, int alpha) {
        buffer.m_252986_(pose, x, y, z).m_6122_(red, green, blue, alpha).m_5752_();
    }

    private static void texturedVertex(BufferBuilder buffer, Matrix4f pose, float x, float y, float z, float u, float v) {
        buffer.m_252986_(pose, x, y, z).m_7421_(u, v).m_5752_();
    }

    /**
     * Corners go (x0,z0), (x0,z1), (x1,z1), (x1,z0). Positions are relative to the snapped origin
     * with y 0, since the pose carries the height. The UV holds the world X/Z, so the shader's
     * pattern stays fixed in the world while the mesh is re-snapped.
     */
    private static void quad(VertexConsumer buffer, Matrix4f pose, double originX, double originZ, float x0, float z0, float x1, float z1) {
        vertex(buffer, pose, x0, z0, (float) (originX + x0), (float) (originZ + z0));
        vertex(buffer, pose, x0, z1, (float) (originX + x0), (float) (originZ + z1));
        vertex(buffer, pose, x1, z1, (float) (originX + x1), (float) (originZ + z1));
        vertex(buffer, pose, x1, z0, (float) (originX + x1), (float) (originZ + z0));
    }

    private static void vertex(VertexConsumer buffer, Matrix4f pose, float x, float z, float worldX, float worldZ) {
        buffer.m_252986_(pose, x, 0.0F, z).m_7421_(worldX, worldZ).m_5752_();
    }

    /**
     * Writes all 720 stars into one QUADS batch and draws it in a single call. Each star is a
     * camera-facing square centred on its unit direction scaled to the field radius.
     */
    private static void renderStarField(Matrix4f pose, float alphaMultiplier) {
        if (alphaMultiplier <= 0.01F) {
            return;
        }

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        for (Star star : STARS) {
            float cx = star.x * STAR_FIELD_RADIUS;
            float cy = star.y * STAR_FIELD_RADIUS;
            float cz = star.z * STAR_FIELD_RADIUS;
            // Build a billboard basis facing the origin: right is horizontal, up is direction x right
            float rx = -star.z;
            float ry = 0.0F;
            float rz = star.x;
            float rightLength = Mth.m_14116_(rx * rx + rz * rz);
            if (rightLength < 0.0001F) {
                rx = 1.0F;
                rz = 0.0F;
            } else {
                rx /= rightLength;
                rz /= rightLength;
            }
            // up = direction x right. For a star at (1,0,0), right is (0,0,1) and up is (0,-1,0);
            // both are perpendicular to the direction, so the square faces the origin.
            float ux = star.y * rz - star.z * ry;
            float uy = star.z * rx - star.x * rz;
            float uz = star.x * ry - star.y * rx;
            float size = star.size;
            // Per-star alpha is scaled by the fade; e.g. 200 * 0.5 = 100, clamped to 0..255.
            int alpha = Mth.m_14045_(Math.round(star.alpha * alphaMultiplier), 0, 255);
            colorQuad(
                    buffer,
                    pose,
                    cx - rx * size - ux * size,
                    cy - ry * size - uy * size,
                    cz - rz * size - uz * size,
                    cx + rx * size - ux * size,
                    cy + ry * size - uy * size,
                    cz + rz * size - uz * size,
                    cx + rx * size + ux * size,
                    cy + ry * size + uy * size,
                    cz + rz * size + uz * size,
                    cx - rx * size + ux * size,
                    cy - ry * size + uy * size,
                    cz - rz * size + uz * size,
                    star.brightness,
                    star.brightness,
                    star.brightness,
                    alpha
            );
        }

        tesselator.m_85914_();
        // Blend is turned off again for the passes that follow.
        RenderSystem.disableBlend();
    }

    /**
     * Each nebula is a separate triangle-fan draw, so there are 46 draws when visible. Its ellipse
     * is rotated in the plane facing the origin by the nebula's own angle.
     */
    private static void renderNebulaField(Matrix4f pose, float alphaMultiplier) {
        if (alphaMultiplier <= 0.01F) {
            return;
        }

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);

        for (Nebula nebula : NEBULAE) {
            float cx = nebula.x * STAR_FIELD_RADIUS;
            float cy = nebula.y * STAR_FIELD_RADIUS;
            float cz = nebula.z * STAR_FIELD_RADIUS;
            float rx = -nebula.z;
            float ry = 0.0F;
            float rz = nebula.x;
            float rightLength = Mth.m_14116_(rx * rx + rz * rz);
            if (rightLength < 0.0001F) {
                rx = 1.0F;
                rz = 0.0F;
            } else {
                rx /= rightLength;
                rz /= rightLength;
            }

            float ux = nebula.y * rz - nebula.z * ry;
            float uy = nebula.z * rx - nebula.x * rz;
            float uz = nebula.x * ry - nebula.y * rx;
            float cos = Mth.m_14089_(nebula.rotation);
            float sin = Mth.m_14031_(nebula.rotation);
            // Rotates the right/up basis by the nebula's angle; rotation 0 leaves it unchanged.
            float rrx = rx * cos + ux * sin;
            float rry = ry * cos + uy * sin;
            float rrz = rz * cos + uz * sin;
            float rux = ux * cos - rx * sin;
            float ruy = uy * cos - ry * sin;
            float ruz = uz * cos - rz * sin;
            int alpha = Mth.m_14045_(Math.round(nebula.alpha * alphaMultiplier), 0, 255);

            // Fan with an opaque center fading to transparent edges
            Tesselator tesselator = Tesselator.m_85913_();
            BufferBuilder buffer = tesselator.m_85915_();
            buffer.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85815_);
            colorVertex(buffer, pose, cx, cy, cz, nebula.red, nebula.green, nebula.blue, alpha);

            // 29 rim points run from 0 to 2pi, with the last repeating the first to close the fan.
            // Rim alpha is 0, so colour fades from the centre to transparent edges.
            for (int i = 0; i <= NEBULA_SEGMENTS; ++i) {
                float angle = (float) (Math.PI * 2.0D * i / NEBULA_SEGMENTS);
                float x = Mth.m_14089_(angle) * nebula.sizeX;
                float y = Mth.m_14031_(angle) * nebula.sizeY;
                colorVertex(
                        buffer,
                        pose,
                        cx + rrx * x + rux * y,
                        cy + rry * x + ruy * y,
                        cz + rrz * x + ruz * y,
                        nebula.red,
                        nebula.green,
                        nebula.blue,
                        0
                );
            }

            tesselator.m_85914_();
        }

        RenderSystem.disableBlend();
    }

    /**
     * Clamps the fraction to 0..1 and applies the cubic 3t^2 - 2t^3. This needs edge0 != edge1;
     * both callers pass the constants 0.35 and 1.
     */
    private static float smoothstep(float edge0, float edge1, float value) {
        float t = Mth.m_14036_((value - edge0) / (edge1 - edge0), 0.0F, 1.0F);
        return t * t * (3.0F - 2.0F * t);
    }

    /**
     * With y uniform in [-1, 1] and the angle uniform, the points are spread uniformly over the
     * unit sphere. The product of two uniforms skews sizes small, within 0.02 to 0.125. Brightness
     * is 175..255 and alpha is 110..255.
     */
    private static Star[] createStars() {
        Random random = new Random(325654610555761889L);
        Star[] stars = new Star[STAR_COUNT];

        for (int i = 0; i < stars.length; ++i) {
            double y = random.nextDouble() * 2.0D - 1.0D;
            double angle = random.nextDouble() * Math.PI * 2.0D;
            double radius = Math.sqrt(Math.max(0.0D, 1.0D - y * y));
            float x = (float) (Math.cos(angle) * radius);
            float z = (float) (Math.sin(angle) * radius);
            float size = 0.020F + random.nextFloat() * random.nextFloat() * 0.105F;
            int brightness = 175 + random.nextInt(81);
            int alpha = 110 + random.nextInt(146);
            stars[i] = new Star(x, (float) y, z, size, brightness, alpha);
        }

        return stars;
    }

    /**
     * Yaw stays within about ±1.125 radians around negative Z, the side the black hole is on; yaw
     * 0 gives (0, y, -h). Height y spans -0.08 to 1.0, skewed low, and h keeps the direction at
     * unit length.
     */
    private static Nebula[] createNebulae() {
        Random random = new Random(4996257039339440207L);
        Nebula[] nebulae = new Nebula[NEBULA_COUNT];

        for (int i = 0; i < nebulae.length; ++i) {
            float yaw = (random.nextFloat() - 0.5F) * 2.25F;
            float y = -0.08F + random.nextFloat() * random.nextFloat() * 1.08F;
            float horizontal = Mth.m_14116_(Math.max(0.0F, 1.0F - y * y));
            float x = Mth.m_14031_(yaw) * horizontal;
            float z = -Mth.m_14089_(yaw) * horizontal;
            float sizeX = 2.6F + random.nextFloat() * 7.4F;
            float sizeY = 1.0F + random.nextFloat() * 3.2F;
            // A roll of 0 widens red to 62..97 and a roll of 2 widens green to 80..123; blue is
            // always 104..173 and alpha only 10..33.
            int colorRoll = random.nextInt(3);
            int red = colorRoll == 0 ? 62 + random.nextInt(36) : 38 + random.nextInt(34);
            int green = colorRoll == 2 ? 80 + random.nextInt(44) : 56 + random.nextInt(38);
            int blue = 104 + random.nextInt(70);
            int alpha = 10 + random.nextInt(24);
            nebulae[i] = new Nebula(x, y, z, sizeX, sizeY, random.nextFloat() * 6.2831855F, red, green, blue, alpha);
        }

        return nebulae;
    }

    /**
     * A unit direction, a half-size for the quad, and a grey level and alpha in 0..255.
     */
    private static final class Star {
        private final float x;
        private final float y;
        private final float z;
        private final float size;
        private final int brightness;
        private final int alpha;

        private Star(float x, float y, float z, float size, int brightness, int alpha) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.size = size;
            this.brightness = brightness;
            this.alpha = alpha;
        }
    }

    /**
     * A unit direction, the ellipse radii in its facing plane, a rotation in radians, and a colour
     * with centre alpha in 0..255.
     */
    private static final class Nebula {
        private final float x;
        private final float y;
        private final float z;
        private final float sizeX;
        private final float sizeY;
        private final float rotation;
        private final int red;
        private final int green;
        private final int blue;
        private final int alpha;

        private Nebula(float x, float y, float z, float sizeX, float sizeY, float rotation, int red, int green, int blue, int alpha) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.sizeX = sizeX;
            this.sizeY = sizeY;
            this.rotation = rotation;
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }
    }

    /**
     * Registered on the mod bus, separate from the Forge-bus render handler above.
     */
    @Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ClientModEvents {
        /**
         * Uses SkyType.NONE, so no vanilla sky is drawn and the AFTER_SKY pass above paints the
         * sky instead.
         */
        private static final DimensionSpecialEffects BLACK_SKY_EFFECTS = new DimensionSpecialEffects(Float.NaN, false, DimensionSpecialEffects.SkyType.NONE, false, false) {
            @Override
            public Vec3 m_5927_(Vec3 fogColor, float brightness) {
                // Returns Vec3.f_82478_ whatever the incoming colour and brightness.
                return Vec3.f_82478_;
            }

            @Override
            public boolean m_5781_(int x, int z) {
                // Returns false for every x and z.
                return false;
            }
        };

        private ClientModEvents() {
        }

        @SubscribeEvent
        public static void registerDimensionSpecialEffects(RegisterDimensionSpecialEffectsEvent event) {
            event.register(HORIZON_OF_EXISTENCE, BLACK_SKY_EFFECTS);
        }
    }
}
