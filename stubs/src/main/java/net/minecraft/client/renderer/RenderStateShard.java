// Stand-in for Minecraft's net.minecraft.client.renderer.RenderStateShard (not the real game): named render states; setup/clear run no GL.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

/**
 * Named render states that run their setup and clear actions when asked, with shared instances as
 * static fields. The actions only toggle a few RenderSystem switches. Where Minecraft sets blend
 * functions, depth functions, colour masks, texture filters, lightmap and overlay, this stub does
 * less, as noted at each shard.
 */
public class RenderStateShard {
    protected final String f_110133_;
    private final Runnable setupState;
    private final Runnable clearState;

    public static final TransparencyStateShard f_110134_ = new TransparencyStateShard("no_transparency", RenderSystem::disableBlend, () -> { });
    /**
     * Only blending is switched on here, with no blend function set, unlike Minecraft, which gives
     * each transparency shard its own blend function.
     */
    public static final TransparencyStateShard f_110135_ = new TransparencyStateShard("additive_transparency", RenderSystem::enableBlend, RenderSystem::disableBlend);
    public static final TransparencyStateShard f_110136_ = new TransparencyStateShard("lightning_transparency", RenderSystem::enableBlend, RenderSystem::disableBlend);
    public static final TransparencyStateShard f_110139_ = new TransparencyStateShard("translucent_transparency", RenderSystem::enableBlend, RenderSystem::disableBlend);
    public static final ShaderStateShard f_173096_ = new ShaderStateShard();
    public static final ShaderStateShard f_173093_ = new ShaderStateShard(GameRenderer::m_172811_);
    public static final ShaderStateShard f_173104_ = new ShaderStateShard(GameRenderer::m_172811_);
    public static final TextureStateShard f_110145_ = new TextureStateShard(ResourceLocation.parse("textures/atlas/blocks.png"), false, true);
    public static final EmptyTextureStateShard f_110147_ = new EmptyTextureStateShard();
    public static final DepthTestStateShard f_110111_ = new DepthTestStateShard("always", 519);
    public static final DepthTestStateShard f_110112_ = new DepthTestStateShard("==", 514);
    public static final DepthTestStateShard f_110113_ = new DepthTestStateShard("<=", 515);
    public static final WriteMaskStateShard f_110114_ = new WriteMaskStateShard(true, true);
    public static final WriteMaskStateShard f_110115_ = new WriteMaskStateShard(true, false);
    public static final WriteMaskStateShard f_110116_ = new WriteMaskStateShard(false, true);
    public static final CullStateShard f_110158_ = new CullStateShard(true);
    public static final CullStateShard f_110110_ = new CullStateShard(false);
    public static final LightmapStateShard f_110152_ = new LightmapStateShard(true);
    public static final LightmapStateShard f_110153_ = new LightmapStateShard(false);
    public static final OverlayStateShard f_110154_ = new OverlayStateShard(true);
    public static final OverlayStateShard f_110155_ = new OverlayStateShard(false);

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.f_110133_ = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    public void m_110185_() { setupState.run(); }
    public void m_110188_() { clearState.run(); }

    @Override
    public String toString() { return f_110133_; }

    public static class BooleanStateShard extends RenderStateShard {
        protected final boolean enabled;

        public BooleanStateShard(String name, Runnable setup, Runnable clear, boolean enabled) {
            super(name, setup, clear);
            this.enabled = enabled;
        }
    }

    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name, Runnable setup, Runnable clear) {
            super(name, setup, clear);
        }
    }

    public static class ShaderStateShard extends RenderStateShard {
        private final Optional<Supplier<ShaderInstance>> shader;

        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            super("shader", () -> RenderSystem.setShader(shader), () -> { });
            this.shader = Optional.of(shader);
        }

        public ShaderStateShard() {
            super("shader", () -> RenderSystem.setShader(() -> null), () -> { });
            this.shader = Optional.empty();
        }

        public Optional<Supplier<ShaderInstance>> shader() { return shader; }
    }

    public static class EmptyTextureStateShard extends RenderStateShard {
        public EmptyTextureStateShard(Runnable setup, Runnable clear) {
            super("texture", setup, clear);
        }

        public EmptyTextureStateShard() {
            this(() -> { }, () -> { });
        }

        protected Optional<ResourceLocation> m_142706_() { return Optional.empty(); }
    }

    public static class TextureStateShard extends EmptyTextureStateShard {
        private final Optional<ResourceLocation> texture;
        protected final boolean blur;
        protected final boolean mipmap;

        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            // Blur and mipmap are stored but not applied. Only texture unit 0 is set, whereas
            // Minecraft also sets the texture's filter from these flags.
            super(() -> RenderSystem.setShaderTexture(0, texture), () -> { });
            this.texture = Optional.of(texture);
            this.blur = blur;
            this.mipmap = mipmap;
        }

        @Override
        protected Optional<ResourceLocation> m_142706_() { return texture; }
    }

    public static class MultiTextureStateShard extends EmptyTextureStateShard {
        private final List<ResourceLocation> textures;

        MultiTextureStateShard(List<ResourceLocation> textures) {
            super(() -> {
                for (int i = 0; i < textures.size(); i++) RenderSystem.setShaderTexture(i, textures.get(i));
            }, () -> { });
            this.textures = List.copyOf(textures);
        }

        public List<ResourceLocation> textures() { return textures; }

        @Override
        protected Optional<ResourceLocation> m_142706_() {
            return textures.isEmpty() ? Optional.empty() : Optional.of(textures.get(0));
        }

        public static Builder m_173127_() { return new Builder(); }

        public static final class Builder {
            private final List<ResourceLocation> textures = new ArrayList<>();

            public Builder m_173132_(ResourceLocation texture, boolean blur, boolean mipmap) {
                textures.add(texture);
                return this;
            }

            public MultiTextureStateShard m_173131_() { return new MultiTextureStateShard(textures); }
        }
    }

    public static class DepthTestStateShard extends RenderStateShard {
        public DepthTestStateShard(String name, int function) {
            // The function argument is ignored and the depth test is always enabled, whereas
            // Minecraft applies the given depth function.
            super("depth_test", RenderSystem::enableDepthTest, RenderSystem::disableDepthTest);
        }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        public WriteMaskStateShard(boolean writeColor, boolean writeDepth) {
            // The writeColor flag is ignored, so the colour mask is never changed, unlike
            // Minecraft, which masks colour writes when it is false.
            super("write_mask_state", () -> RenderSystem.depthMask(writeDepth), () -> RenderSystem.depthMask(true));
        }
    }

    public static class CullStateShard extends BooleanStateShard {
        public CullStateShard(boolean cull) {
            super("cull", () -> { if (!cull) RenderSystem.disableCull(); }, RenderSystem::enableCull, cull);
        }
    }

    public static class LightmapStateShard extends BooleanStateShard {
        public LightmapStateShard(boolean lightmap) {
            // Setup and clear do nothing here, whereas Minecraft turns the light layer on and off
            // for an enabled lightmap shard.
            super("lightmap", () -> { }, () -> { }, lightmap);
        }
    }

    public static class OverlayStateShard extends BooleanStateShard {
        public OverlayStateShard(boolean overlay) {
            // Setup and clear do nothing here, whereas Minecraft sets up and tears down the
            // overlay colour for an enabled overlay shard.
            super("overlay", () -> { }, () -> { }, overlay);
        }
    }

    public static class OutputStateShard extends RenderStateShard {
        public OutputStateShard(String name, Runnable setup, Runnable clear) {
            super(name, setup, clear);
        }
    }

    public static class LayeringStateShard extends RenderStateShard {
        public LayeringStateShard(String name, Runnable setup, Runnable clear) {
            super(name, setup, clear);
        }
    }
}
