// Stand-in for Minecraft's net.minecraft.client.renderer.RenderType (not the real game): named render types with format, mode and state; no GL.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.google.common.collect.ImmutableList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

public class RenderType extends RenderStateShard {
    private static final Map<String, RenderType> CACHE = new ConcurrentHashMap<>();

    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;
    private final boolean affectsCrumbling;
    private final boolean sortOnUpload;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
                      boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
        this.affectsCrumbling = affectsCrumbling;
        this.sortOnUpload = sortOnUpload;
    }

    public static CompositeRenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                                boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    public static CompositeRenderType m_173209_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, CompositeState state) {
        return m_173215_(name, format, mode, bufferSize, false, false, state);
    }

    /**
     * Every type built here gets a 256 buffer size, no crumbling, upload sorting on, and only the
     * default shards plus any set by the caller; the game gives each type its own sizes, flags,
     * shader, lightmap and other shards (solid, for instance, has a 2097152 buffer size and
     * affects crumbling).
     */
    private static RenderType cached(String key, VertexFormat format, VertexFormat.Mode mode, CompositeState.CompositeStateBuilder state) {
        return CACHE.computeIfAbsent(key, k -> m_173215_(k, format, mode, 256, false, true, state.m_110691_(false)));
    }

    private static RenderType textured(String name, ResourceLocation texture, VertexFormat format) {
        return cached(name + ":" + texture, format, VertexFormat.Mode.QUADS,
                CompositeState.m_110628_().m_173290_(new TextureStateShard(texture, false, false)).m_110685_(f_110139_));
    }

    public static RenderType m_110451_() { return cached("solid", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, CompositeState.m_110628_()); }
    public static RenderType m_110457_() { return cached("cutout", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, CompositeState.m_110628_()); }
    public static RenderType m_110463_() { return cached("cutout_mipped", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, CompositeState.m_110628_()); }
    public static RenderType m_110466_() { return cached("translucent", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, CompositeState.m_110628_().m_110685_(f_110139_)); }
    public static RenderType m_110502_() { return cached("lightning", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, CompositeState.m_110628_().m_110685_(f_110136_)); }
    public static RenderType m_110504_() { return cached("lines", DefaultVertexFormat.f_166851_, VertexFormat.Mode.LINES, CompositeState.m_110628_()); }
    public static RenderType m_173239_() { return cached("end_gateway", DefaultVertexFormat.f_85814_, VertexFormat.Mode.QUADS, CompositeState.m_110628_()); }
    public static RenderType m_173240_() { return cached("end_portal", DefaultVertexFormat.f_85814_, VertexFormat.Mode.QUADS, CompositeState.m_110628_()); }
    public static RenderType m_285907_() { return cached("gui", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, CompositeState.m_110628_().m_110685_(f_110139_)); }
    public static RenderType m_110473_(ResourceLocation texture) { return textured("entity_translucent", texture, DefaultVertexFormat.f_85812_); }
    public static RenderType m_110470_(ResourceLocation texture) { return textured("entity_translucent_cull", texture, DefaultVertexFormat.f_85812_); }
    public static RenderType m_110446_(ResourceLocation texture) { return textured("entity_cutout", texture, DefaultVertexFormat.f_85812_); }
    public static RenderType m_110452_(ResourceLocation texture) { return textured("entity_cutout_no_cull", texture, DefaultVertexFormat.f_85812_); }
    public static RenderType m_110458_(ResourceLocation texture) { return textured("entity_solid", texture, DefaultVertexFormat.f_85812_); }
    public static RenderType m_110497_(ResourceLocation texture) { return textured("text", texture, DefaultVertexFormat.f_85820_); }

    public static RenderType m_110436_(ResourceLocation texture, float u, float v) {
        return cached("energy_swirl:" + texture + ":" + u + ":" + v, DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS,
                CompositeState.m_110628_().m_173290_(new TextureStateShard(texture, false, false)).m_110685_(f_110135_));
    }

    /**
     * The game's list also includes tripwire after translucent; this one has only four layers.
     */
    public static List<RenderType> m_110506_() {
        return ImmutableList.of(m_110451_(), m_110463_(), m_110457_(), m_110466_());
    }

    public VertexFormat m_110508_() { return format; }
    public VertexFormat.Mode m_173186_() { return mode; }
    public int m_110507_() { return bufferSize; }
    public boolean m_110405_() { return affectsCrumbling; }
    public boolean m_110406_() { return false; }

    /** Ends the builder's batch: sets the state, "draws" (stand-in: records the buffer), clears the state. */
    public void m_276775_(BufferBuilder builder) {
        // The game's version also takes a vertex sorting and applies it to the builder before
        // ending it when sortOnUpload is set; here quads are never sorted, so sortOnUpload has no
        // effect.
        if (!builder.m_85732_()) return;
        BufferBuilder.RenderedBuffer rendered = builder.m_231175_();
        m_110185_();
        BufferUploader.m_231202_(rendered);
        m_110188_();
    }

    public static final class CompositeRenderType extends RenderType {
        private final CompositeState state;

        CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
                            boolean sortOnUpload, CompositeState state) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload,
                    () -> state.states.forEach(RenderStateShard::m_110185_),
                    () -> state.states.forEach(RenderStateShard::m_110188_));
            this.state = state;
        }

        public CompositeState m_173265_() { return state; }
    }

    public static final class CompositeState {
        final List<RenderStateShard> states;
        final boolean outline;

        CompositeState(List<RenderStateShard> states, boolean outline) {
            this.states = states;
            this.outline = outline;
        }

        public List<RenderStateShard> states() { return states; }

        public static CompositeStateBuilder m_110628_() { return new CompositeStateBuilder(); }

        public static class CompositeStateBuilder {
            private EmptyTextureStateShard texture = f_110147_;
            private ShaderStateShard shader = f_173096_;
            private TransparencyStateShard transparency = f_110134_;
            private DepthTestStateShard depthTest = f_110113_;
            private CullStateShard cull = f_110158_;
            private LightmapStateShard lightmap = f_110153_;
            private OverlayStateShard overlay = f_110155_;
            /**
             * The game's builder starts layering and output at no-layering and the main target
             * instead of null, so both are always present, and it also carries texturing and
             * line-width shards this builder lacks.
             */
            private LayeringStateShard layering;
            private OutputStateShard output;
            private WriteMaskStateShard writeMask = f_110114_;

            public CompositeStateBuilder m_173290_(EmptyTextureStateShard s) { texture = s; return this; }
            public CompositeStateBuilder m_173292_(ShaderStateShard s) { shader = s; return this; }
            public CompositeStateBuilder m_110685_(TransparencyStateShard s) { transparency = s; return this; }
            public CompositeStateBuilder m_110663_(DepthTestStateShard s) { depthTest = s; return this; }
            public CompositeStateBuilder m_110661_(CullStateShard s) { cull = s; return this; }
            public CompositeStateBuilder m_110671_(LightmapStateShard s) { lightmap = s; return this; }
            public CompositeStateBuilder m_110677_(OverlayStateShard s) { overlay = s; return this; }
            public CompositeStateBuilder m_110669_(LayeringStateShard s) { layering = s; return this; }
            public CompositeStateBuilder m_110675_(OutputStateShard s) { output = s; return this; }
            public CompositeStateBuilder m_110687_(WriteMaskStateShard s) { writeMask = s; return this; }

            public CompositeState m_110691_(boolean outline) {
                List<RenderStateShard> list = new java.util.ArrayList<>(List.of(texture, shader, transparency, depthTest, cull, lightmap, overlay, writeMask));
                if (layering != null) list.add(layering);
                if (output != null) list.add(output);
                return new CompositeState(List.copyOf(list), outline);
            }
        }
    }
}
