// Stand-in for Minecraft's net.minecraft.client.renderer.EffectInstance (not the real game): a post-effect program whose uniforms keep their values.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.Uniform;
import java.util.LinkedHashMap;
import java.util.Map;

public class EffectInstance implements AutoCloseable {
    private final String name;
    private final Map<String, Uniform> uniforms = new LinkedHashMap<>();

    public EffectInstance(String name) {
        this.name = name;
    }

    /** The uniform of that name; this stand-in reads no program JSON, so a uniform exists once asked for. */
    public Uniform m_108952_(String name) {
        return uniforms.computeIfAbsent(name, Uniform::new);
    }

    public Uniform m_108962_(String name) {
        return m_108952_(name);
    }

    public String m_172571_() { return name; }

    @Override
    public void close() { }
}
