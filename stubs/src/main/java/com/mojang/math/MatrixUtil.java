// Stand-in for Minecraft's com.mojang.math.MatrixUtil (not the real game): matrix helpers this mod calls.
package com.mojang.math;

import org.joml.Matrix4f;

public class MatrixUtil {
    /** Multiplies every component of the matrix by the factor. */
    public static void m_253023_(Matrix4f matrix, float factor) {
        float[] v = matrix.get(new float[16]);
        for (int i = 0; i < 16; i++) v[i] *= factor;
        matrix.set(v);
    }
}
