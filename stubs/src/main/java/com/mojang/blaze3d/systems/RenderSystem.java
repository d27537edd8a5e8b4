// Stand-in for Minecraft's com.mojang.blaze3d.systems.RenderSystem (not the real game): no GL; keeps the render state the mod sets so it can be read back.
package com.mojang.blaze3d.systems;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;

public final class RenderSystem {
    public static boolean blend;
    public static boolean depthTest;
    public static boolean depthMask = true;
    public static boolean cull = true;
    public static boolean polygonOffset;
    public static float polygonFactor, polygonUnits;
    public static int blendSrc, blendDst;
    public static float lineWidth = 1f;
    public static final float[] shaderColor = {1f, 1f, 1f, 1f};
    public static Supplier<ShaderInstance> shader;
    public static final Map<Integer, ResourceLocation> shaderTextures = new HashMap<>();
    private static final Matrix4f modelViewMatrix = new Matrix4f();
    private static final Matrix4f projectionMatrix = new Matrix4f();

    private RenderSystem() { }

    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() { blendSrc = 770; blendDst = 771; }
    public static void blendFunc(int src, int dst) { blendSrc = src; blendDst = dst; }
    public static void enableDepthTest() { depthTest = true; }
    public static void disableDepthTest() { depthTest = false; }
    public static void depthMask(boolean mask) { depthMask = mask; }
    public static void enableCull() { cull = true; }
    public static void disableCull() { cull = false; }
    public static void enablePolygonOffset() { polygonOffset = true; }
    public static void disablePolygonOffset() { polygonOffset = false; }
    public static void polygonOffset(float factor, float units) { polygonFactor = factor; polygonUnits = units; }
    public static void lineWidth(float width) { lineWidth = width; }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a;
    }

    public static float[] getShaderColor() { return shaderColor.clone(); }

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier; }

    public static ShaderInstance getShader() { return shader == null ? null : shader.get(); }

    public static void setShaderTexture(int unit, ResourceLocation texture) { shaderTextures.put(unit, texture); }

    public static Matrix4f getModelViewMatrix() { return modelViewMatrix; }

    public static Matrix4f getProjectionMatrix() { return projectionMatrix; }

    public static void applyModelViewMatrix() { }

    /**
     * Always true here; the game checks the calling thread against the render thread.
     */
    public static boolean isOnRenderThread() { return true; }

    /**
     * Runs the call at once; the game queues it when called off the render thread.
     */
    public static void recordRenderCall(Runnable call) { call.run(); }
}
