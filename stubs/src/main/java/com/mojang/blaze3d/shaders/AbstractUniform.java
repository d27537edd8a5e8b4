// Stand-in for Minecraft's com.mojang.blaze3d.shaders.AbstractUniform (not the real game): setters that do nothing here; Uniform stores values.
package com.mojang.blaze3d.shaders;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class AbstractUniform {
    public void m_5985_(float x) { }
    public void m_7971_(float x, float y) { }
    public void m_5889_(float x, float y, float z) { }
    public void m_5805_(float x, float y, float z, float w) { }
    public void m_142617_(int x) { }
    public void m_142326_(int x, int y) { }
    public void m_5941_(float[] values) { }
    public void m_142276_(Matrix4f matrix) { }
    public void m_252853_(Vector3f v) { m_5889_(v.x(), v.y(), v.z()); }
    public void m_142558_(Vector4f v) { m_5805_(v.x(), v.y(), v.z(), v.w()); }

    // mapped names used by Kotlin callers
    public void set(float x) { m_5985_(x); }
    public void set(float x, float y) { m_7971_(x, y); }
    public void set(float x, float y, float z) { m_5889_(x, y, z); }
    public void set(float x, float y, float z, float w) { m_5805_(x, y, z, w); }
    public void set(int x) { m_142617_(x); }
    public void set(float[] values) { m_5941_(values); }
}
