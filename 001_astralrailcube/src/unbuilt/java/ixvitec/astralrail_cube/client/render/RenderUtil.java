/*
 * Draws an animated glitch marker at the caller's current pose. It layers three jittered
 * translucent cubes offset against each other, a varying number of flickering lines, a horizontal
 * plane sweeping upward with a trailing copy, and, in some time slots, a scatter of small squares.
 * drawError is the only public entry point; it computes one time value from the wall clock and
 * passes it to every helper, so all the layers animate in step. The shared RANDOM is used both to
 * drop cube faces and, after reseeding, to place fragments, so the two effects influence each
 * other across frames.
 */
package ixvitec.astralrail_cube.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Random;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;

/**
 * 错误指示器：通过多层交错的猩红矩阵，展现结构的崩溃与扭曲。
 */
@OnlyIn(Dist.CLIENT)
@AstralrailCubeMod
public final class RenderUtil{
    /**
     * Static and shared across calls. renderFragmentedFaces reseeds it, so the face-drop rolls in
     * later renderGlitchCube calls continue from that seed rather than from 12345.
     */
    private static final Random RANDOM = new Random(12345L);
    /**
     * Edge length of the cube in pose units. Every layer, line and fragment is positioned within
     * the range 0 to CUBE_SIZE.
     */
    private static final float CUBE_SIZE = 0.5F;

    public static void drawError(PoseStack matrices, MultiBufferSource buffer, int light, int overlay) {
        // Seconds within a 100-second cycle. For example, a clock value ending in 12345 ms gives
        // 12.345, and the value wraps back to 0 every 100 s.
        float time = (System.currentTimeMillis() % 100000L) / 1000.0F;

        // Opened here and closed by the final m_85849_, so the offset applied below does not leak
        // into the caller's pose.
        matrices.m_85836_();

        // ① 主核心：不稳定的猩红核心 (Primary Crimson Matrix)
        matrices.m_252880_(-CUBE_SIZE / 2, -CUBE_SIZE / 2, -CUBE_SIZE / 2);
        // Red at 0.6 alpha. The two layers below are fainter and offset relative to this one.
        renderGlitchCube(matrices, buffer, time, 0xFF0000, 0.6f, light);

        // ② 交错矩阵 1：随时间偏移的应力层 (Internal Stress Layer)
        matrices.m_85836_();
        float in1 = Mth.m_14031_(time * 3.0f) * 0.05f;
        float in2 = Mth.m_14089_(time * 2.5f) * 0.05f;
        // The inner m_85836_/m_85849_ pair confines this offset to layer two; layer three then
        // starts again from the primary cube's offset.
        matrices.m_252880_(in1, in2, 0.02f);
        renderGlitchCube(matrices, buffer, time + 0.5f, 0xFF0040, 0.3f, light);
        matrices.m_85849_();

        // ③ 交错矩阵 2：反向偏移的逻辑边界 (Boundary Logic Layer)
        matrices.m_85836_();
        // Mirrors layer two at 70% of its offset and on the opposite z side. For example, in1 =
        // 0.05 puts layer two at x + 0.05 and layer three at x − 0.035.
        matrices.m_252880_(-in1 * 0.7f, -in2 * 0.7f, -0.02f);
        renderGlitchCube(matrices, buffer, time + 1.0f, 0x00FFFF, 0.2f, light); // 故障蓝交错
        matrices.m_85849_();

        // ④ 飞扬的错误行 (Flying Error Lines)
        renderErrorLines(matrices, buffer, time);

        // ⑤ 扫描线 (Scan Lines)
        renderScanLines(matrices, buffer, time, light);

        // ⑥ 随机剥落的碎片 (Shedding Fragments)
        if ((int)(time * 10) % 3 == 0) {
            // Runs only in one of every three 0.1-second slots. time 12.345 gives 123 % 3 = 0, so
            // fragments are drawn; 12.4 gives 124 % 3 = 1, so they are skipped.
            renderFragmentedFaces(matrices, buffer, time, light);
        }

        matrices.m_85849_();
    }

    private static void renderGlitchCube(PoseStack matrices, MultiBufferSource buffer, float time, int color, float alpha, int light) {
        // Fetched again on each call, so each of the three layers asks the buffer source for this
        // type.
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110470_(Static.getMinecraftLocation("textures/misc/forcefield.png")));
        Matrix4f mat = matrices.m_85850_().m_252922_();

        // Unpacks 0xRRGGBB into 0–1 floats. For example, 0xFF0040 gives r = 1.0, g = 0.0, b =
        // 64/255 ≈ 0.251.
        float r = ((color >> 16) & 0xFF) / 255.0f;
        float g = ((color >> 8) & 0xFF) / 255.0f;
        float b = (color & 0xFF) / 255.0f;

        Vector3f[] v = new Vector3f[8];
        final float jitter = 0.02f;
        for (int i = 0; i < 8; i++) {
            // Bits 0, 1 and 2 of i pick x, y and z, so i = 5 (binary 101) is corner (0.5, 0, 0.5).
            // Each corner then wobbles by up to 0.02 on its own phase.
            float x = (i & 1) * CUBE_SIZE;
            float y = ((i >> 1) & 1) * CUBE_SIZE;
            float z = ((i >> 2) & 1) * CUBE_SIZE;
            float jx = Mth.m_14031_(time * 5.0f + i * 1.5f) * jitter;
            float jy = Mth.m_14089_(time * 4.0f + i * 2.0f) * jitter;
            float jz = Mth.m_14031_(time * 6.0f + i * 1.2f) * jitter;
            v[i] = new Vector3f(x + jx, y + jy, z + jz);
        }

        int[][] faces = {
                {0,1,3,2}, {4,5,7,6}, // 前后
                {0,1,5,4}, {2,3,7,6}, // 上下
                {0,2,6,4}, {1,3,7,5}  // 左右
        };

        for (int[] f : faces) {
            // Each face independently has a 5% chance per call to be skipped, so a frame can lose
            // zero to six faces.
            if (RANDOM.nextFloat() < 0.05f) continue; // 面剥落
            drawFace(mat, vc, v, f, r, g, b, alpha, light);
        }
    }

    /**
     * Every face array lists its corners in cyclic order around the quad; the two triangles
     * (0,1,2) and (0,2,3) rely on that order to cover the quad without a gap.
     */
    private static void drawFace(Matrix4f m, VertexConsumer vc, Vector3f[] v, int[] idx,
                                 float r, float g, float b, float a, int light) {
        // 拆成两个三角形绘制
        vertex(vc, m, v[idx[0]], r, g, b, a, 0, 0, light);
        vertex(vc, m, v[idx[1]], r, g, b, a, 1, 0, light);
        vertex(vc, m, v[idx[2]], r, g, b, a, 1, 1, light);

        vertex(vc, m, v[idx[0]], r, g, b, a, 0, 0, light);
        vertex(vc, m, v[idx[2]], r, g, b, a, 1, 1, light);
        vertex(vc, m, v[idx[3]], r, g, b, a, 0, 1, light);
    }

    private static void vertex(VertexConsumer vc, Matrix4f m, Vector3f p, float r, float g, float b, float a, float u, float v, int light) {
        // Writes one vertex whose position is transformed by m. The 0 and (0,1,0) arguments are
        // the same for every vertex; only the colour, UV and light vary.
        vc.m_252986_(m, p.x, p.y, p.z).m_85950_(r, g, b, a).m_7421_(u, v).m_86008_(0).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
    }

    private static void renderErrorLines(PoseStack matrices, MultiBufferSource buffer, float time) {
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110504_());
        Matrix4f mat = matrices.m_85850_().m_252922_();
        float r = 1.0f, g = 0.0f, b = 0.2f;

        // Math.sin times 3 lies in [−3, 3], and truncation toward zero gives −3..3, so the count
        // runs from 2 to 8. For example, sin = 0.9 gives 2.7, which truncates to 2, for 7 lines.
        int lines = 5 + (int)(Math.sin(time * 8.0f) * 3);
        for (int i = 0; i < lines; i++) {
            float phase = i + time * 2.0f;
            float x1 = Mth.m_14031_(phase) * CUBE_SIZE * 0.4f + CUBE_SIZE * 0.5f;
            float y1 = Mth.m_14089_(phase * 1.3f) * CUBE_SIZE * 0.4f + CUBE_SIZE * 0.5f;
            float z1 = Mth.m_14031_(phase * 0.7f) * CUBE_SIZE * 0.4f + CUBE_SIZE * 0.5f;
            float x2 = x1 + Mth.m_14031_(phase * 3.0f) * 0.2f;
            float y2 = y1 + Mth.m_14089_(phase * 2.5f) * 0.2f;
            // The sign of the wave picks a fixed ±0.15 z step, so each line snaps between leaning
            // forward and leaning back rather than sliding.
            float z2 = z1 + (Mth.m_14031_(time * 10.0f + i) > 0 ? 0.15f : -0.15f);
            float alpha = (Mth.m_14031_(time * 15.0f + i) + 1.0f) * 0.5f;
            drawLine(mat, vc, x1, y1, z1, x2, y2, z2, r, g, b, alpha);
        }
    }

    private static void drawLine(Matrix4f m, VertexConsumer vc, float x1, float y1, float z1, float x2, float y2, float z2, float r, float g, float b, float a) {
        vc.m_252986_(m, x1, y1, z1).m_85950_(r, g, b, a).m_5601_(0, 0, 1).m_5752_();
        vc.m_252986_(m, x2, y2, z2).m_85950_(r, g, b, a).m_5601_(0, 0, 1).m_5752_();
    }

    private static void renderScanLines(PoseStack matrices, MultiBufferSource buffer, float time, int light) {
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(Static.getMinecraftLocation("textures/misc/forcefield.png")));
        Matrix4f mat = matrices.m_85850_().m_252922_();

        // Rises from 0 to CUBE_SIZE once every 2 seconds. For example, time 12.345 gives 6.1725 %
        // 1 = 0.1725, so scanY = 0.08625.
        float scanY = (time * 0.5f % 1.0f) * CUBE_SIZE; // 扫描线掠过
        float r = 1.0f, g = 0.2f, b = 0.2f;

        // 主扫描线
        vertex(vc, mat, new Vector3f(0, scanY, 0), r, g, b, 0.8f, 0, 0, light);
        vertex(vc, mat, new Vector3f(CUBE_SIZE, scanY, 0), r, g, b, 0.8f, 1, 0, light);
        vertex(vc, mat, new Vector3f(CUBE_SIZE, scanY, CUBE_SIZE), r, g, b, 0.8f, 1, 1, light);
        vertex(vc, mat, new Vector3f(0, scanY, 0), r, g, b, 0.8f, 0, 0, light);
        vertex(vc, mat, new Vector3f(CUBE_SIZE, scanY, CUBE_SIZE), r, g, b, 0.8f, 1, 1, light);
        vertex(vc, mat, new Vector3f(0, scanY, CUBE_SIZE), r, g, b, 0.8f, 0, 1, light);

        // 拖尾效果
        float trailY = scanY - 0.05f;
        // The trail sits 0.05 below the scan plane and is skipped while scanY ≤ 0.05, so the first
        // 0.2 s of each sweep has no trail.
        if (trailY > 0) {
            r = 0.5f; g = 0.0f; b = 0.0f;
            vertex(vc, mat, new Vector3f(0, trailY, 0), r, g, b, 0.3f, 0, 0, light);
            vertex(vc, mat, new Vector3f(CUBE_SIZE, trailY, 0), r, g, b, 0.3f, 1, 0, light);
            vertex(vc, mat, new Vector3f(CUBE_SIZE, trailY, CUBE_SIZE), r, g, b, 0.3f, 1, 1, light);
            vertex(vc, mat, new Vector3f(0, trailY, 0), r, g, b, 0.3f, 0, 0, light);
            vertex(vc, mat, new Vector3f(CUBE_SIZE, trailY, CUBE_SIZE), r, g, b, 0.3f, 1, 1, light);
            vertex(vc, mat, new Vector3f(0, trailY, CUBE_SIZE), r, g, b, 0.3f, 0, 1, light);
        }
    }

    /**
     * 渲染破碎的方块碎片
     */
    private static void renderFragmentedFaces(PoseStack matrices, MultiBufferSource buffer, float time, int light) {
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(Static.getMinecraftLocation("textures/misc/forcefield.png")));
        Matrix4f mat = matrices.m_85850_().m_252922_();

        // Reseeding from the 0.1-second slot makes every frame within one slot draw the same
        // fragments, so the pattern holds for the slot and then jumps.
        RANDOM.setSeed((long)(time * 10));
        // From 3 to 6 fragments. Each fragment starts in [0, 0.4) on every axis and has a size in
        // [0.05, 0.15).
        int fragments = 3 + RANDOM.nextInt(4);

        for (int i = 0; i < fragments; i++) {
            // 碎片随机位置和大小
            float fx = RANDOM.nextFloat() * CUBE_SIZE * 0.8f;
            float fy = RANDOM.nextFloat() * CUBE_SIZE * 0.8f;
            float fz = RANDOM.nextFloat() * CUBE_SIZE * 0.8f;
            float size = 0.05f + RANDOM.nextFloat() * 0.1f;

            // 闪烁效果
            float flicker = RANDOM.nextFloat();
            float r = 1.0f;
            float g = flicker * 0.5f;
            float b = flicker * 0.3f;
            float a = 0.6f + RANDOM.nextFloat() * 0.4f;

            drawFragment(mat, vc, fx, fy, fz, size, r, g, b, a, light);
        }
    }

    /**
     * 绘制单个碎片
     */
    private static void drawFragment(Matrix4f m, VertexConsumer vc,
                                     float x, float y, float z, float size,
                                     float r, float g, float b, float a, int light) {
        // One square facing along z, split into the two triangles (0,1,2) and (0,2,3) like
        // drawFace.
        vertex(vc, m, new Vector3f(x, y, z), r, g, b, a, 0, 0, light);
        vertex(vc, m, new Vector3f(x + size, y, z), r, g, b, a, 1, 0, light);
        vertex(vc, m, new Vector3f(x + size, y + size, z), r, g, b, a, 1, 1, light);
        vertex(vc, m, new Vector3f(x, y, z), r, g, b, a, 0, 0, light);
        vertex(vc, m, new Vector3f(x + size, y + size, z), r, g, b, a, 1, 1, light);
        vertex(vc, m, new Vector3f(x, y + size, z), r, g, b, a, 0, 1, light);
    }

}
