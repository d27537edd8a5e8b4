// Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexConsumer (not the real game): vertex chain calls; only members this mod calls.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.block.model.BakedQuad;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);
    VertexConsumer m_6122_(int r, int g, int b, int a);
    VertexConsumer m_7421_(float u, float v);
    VertexConsumer m_7122_(int u, int v);
    VertexConsumer m_7120_(int u, int v);
    VertexConsumer m_5601_(float x, float y, float z);
    void m_5752_();

    default VertexConsumer m_85950_(float r, float g, float b, float a) {
        return m_6122_((int) (r * 255f), (int) (g * 255f), (int) (b * 255f), (int) (a * 255f));
    }
    default VertexConsumer m_193479_(int argb) {
        return m_6122_(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >>> 24);
    }
    default VertexConsumer m_85969_(int packedLight) { return m_7120_(packedLight & 0xFFFF, packedLight >> 16 & 0xFFFF); }
    default VertexConsumer m_86008_(int packedOverlay) { return m_7122_(packedOverlay & 0xFFFF, packedOverlay >> 16 & 0xFFFF); }

    default VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) {
        Vector4f v = m.transform(new Vector4f(x, y, z, 1f));
        return m_5483_(v.x(), v.y(), v.z());
    }
    default VertexConsumer m_252939_(Matrix3f m, float x, float y, float z) {
        Vector3f v = m.transform(new Vector3f(x, y, z));
        return m_5601_(v.x(), v.y(), v.z());
    }
    default void m_5954_(float x, float y, float z, float r, float g, float b, float a, float u, float v, int overlay, int light, float nx, float ny, float nz) {
        m_5483_(x, y, z);
        m_85950_(r, g, b, a);
        m_7421_(u, v);
        m_86008_(overlay);
        m_85969_(light);
        m_5601_(nx, ny, nz);
        m_5752_();
    }
    /**
     * Empty in this stub, so the quad adds no vertices; the game's version writes each of the
     * quad's vertices with the given color, light and overlay.
     */
    default void m_85987_(PoseStack.Pose pose, BakedQuad quad, float r, float g, float b, int light, int overlay) {
    }

    // mapped names used by Kotlin callers
    default VertexConsumer vertex(double x, double y, double z) { return m_5483_(x, y, z); }
    default VertexConsumer vertex(Matrix4f m, float x, float y, float z) { return m_252986_(m, x, y, z); }
    default VertexConsumer color(int r, int g, int b, int a) { return m_6122_(r, g, b, a); }
    default VertexConsumer color(float r, float g, float b, float a) { return m_85950_(r, g, b, a); }
    default VertexConsumer uv(float u, float v) { return m_7421_(u, v); }
    default VertexConsumer overlayCoords(int overlay) { return m_86008_(overlay); }
    default VertexConsumer uv2(int light) { return m_85969_(light); }
    default VertexConsumer normal(float x, float y, float z) { return m_5601_(x, y, z); }
    default VertexConsumer normal(Matrix3f m, float x, float y, float z) { return m_252939_(m, x, y, z); }
    default void endVertex() { m_5752_(); }
}
