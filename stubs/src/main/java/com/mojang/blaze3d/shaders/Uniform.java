// Stand-in for Minecraft's com.mojang.blaze3d.shaders.Uniform (not the real game): a named uniform that keeps the last values written to it.
package com.mojang.blaze3d.shaders;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import org.joml.Matrix4f;

public class Uniform extends AbstractUniform {
    private final String name;
    private final int count;
    private float[] floats;
    private int[] ints;

    public Uniform(String name, int type, int count) {
        this.name = name;
        this.count = count;
        this.floats = new float[count];
        this.ints = new int[count];
    }

    public Uniform(String name) {
        this(name, 4, 4);
    }

    public String m_108952_() { return name; }
    public String getName() { return name; }

    /**
     * Each setter replaces the stored array with exactly its arguments, so its length can differ
     * from count; the game writes into a fixed buffer sized by count.
     */
    private void floats(float... v) { floats = v.clone(); }

    @Override public void m_5985_(float x) { floats(x); }
    @Override public void m_7971_(float x, float y) { floats(x, y); }
    @Override public void m_5889_(float x, float y, float z) { floats(x, y, z); }
    @Override public void m_5805_(float x, float y, float z, float w) { floats(x, y, z, w); }
    @Override public void m_142617_(int x) { ints = new int[]{x}; }
    @Override public void m_142326_(int x, int y) { ints = new int[]{x, y}; }
    @Override public void m_5941_(float[] values) { floats(values); }
    @Override public void m_142276_(Matrix4f matrix) { floats(matrix.get(new float[16])); }

    /** The float values last written. */
    public float[] getFloats() { return floats.clone(); }
    /** The int values last written. */
    public int[] getInts() { return ints.clone(); }

    public FloatBuffer m_166761_() { return FloatBuffer.wrap(floats.clone()); }
    public IntBuffer m_166760_() { return IntBuffer.wrap(ints.clone()); }

    public void m_85633_() { }

    @Override
    public String toString() {
        return "Uniform[" + name + "=" + Arrays.toString(floats) + "]";
    }
}
