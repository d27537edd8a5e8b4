// Stand-in for Minecraft's net.minecraft.client.renderer.ShaderInstance (not the real game): a named shader whose uniforms keep their values; no GL.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.AbstractUniform;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance implements AutoCloseable {
    private final String name;
    private final VertexFormat vertexFormat;
    private final Map<String, Uniform> uniforms = new LinkedHashMap<>();
    private final Map<String, Object> samplers = new LinkedHashMap<>();
    public boolean applied;

    public ShaderInstance(ResourceProvider provider, ResourceLocation location, VertexFormat format) throws IOException {
        this(provider, location.toString(), format);
    }

    public ShaderInstance(ResourceProvider provider, String name, VertexFormat format) throws IOException {
        this.name = name;
        this.vertexFormat = format;
    }

    /** The uniform of that name; this stand-in reads no shader JSON, so a uniform exists once asked for. */
    public Uniform m_173348_(String name) {
        return uniforms.computeIfAbsent(name, Uniform::new);
    }

    public AbstractUniform m_173356_(String name) {
        return m_173348_(name);
    }

    public void m_173350_(String name, Object texture) {
        samplers.put(name, texture);
    }

    public Object sampler(String name) {
        return samplers.get(name);
    }

    public void m_173363_() { applied = true; }
    public void m_173362_() { applied = false; }
    public String m_173365_() { return name; }
    public VertexFormat m_173364_() { return vertexFormat; }

    @Override
    public void close() { }
}
