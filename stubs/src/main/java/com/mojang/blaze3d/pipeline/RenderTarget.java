// Stand-in for Minecraft's com.mojang.blaze3d.pipeline.RenderTarget (not the real game): a framebuffer's size and bound state; no GL.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    public int f_83915_;
    public int f_83916_;
    public int f_83917_;
    public int f_83918_;
    public final boolean f_83919_;
    public boolean boundForWrite;

    public RenderTarget(boolean useDepth) {
        this.f_83919_ = useDepth;
    }

    /**
     * Only stores the sizes; the game's method also builds the GL buffers.
     */
    public void m_83941_(int width, int height, boolean clearError) {
        this.f_83915_ = width;
        this.f_83916_ = height;
        this.f_83917_ = width;
        this.f_83918_ = height;
    }

    public void m_83947_(boolean setViewport) { boundForWrite = true; }
    public void m_83970_() { boundForWrite = false; }
    public void m_83954_(boolean clearError) { }
    public void m_83930_() { }
    public int m_83975_() { return 0; }
}
