// Stand-in for Minecraft's net.minecraft.client.renderer.PostPass (not the real game): one pass of a post chain with its effect program.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;

public class PostPass implements AutoCloseable {
    private final EffectInstance effect;
    public final RenderTarget f_110052_;
    public final RenderTarget f_110053_;
    public int timesProcessed;

    public PostPass(String programName, RenderTarget inTarget, RenderTarget outTarget) {
        this.effect = new EffectInstance(programName);
        this.f_110052_ = inTarget;
        this.f_110053_ = outTarget;
    }

    public EffectInstance m_110074_() { return effect; }
    public String m_173046_() { return effect.m_172571_(); }
    public void m_110065_(float partialTicks) { timesProcessed++; }

    @Override
    public void close() { }
}
