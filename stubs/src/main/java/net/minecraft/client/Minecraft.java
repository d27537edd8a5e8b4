// Stand-in for Minecraft's net.minecraft.client.Minecraft (not the real game): the client singleton holding player, level, screen, options, window; only members this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final Window f_90990_ = new Window(854, 480);
    public final Font f_91062_ = new Font(id -> null, false);
    public final GameRenderer f_91063_ = new GameRenderer(this);
    public final Gui f_91065_ = new Gui(this);
    public final LevelRenderer f_91060_ = new LevelRenderer(this);
    public final EntityModelSet entityModels = new EntityModelSet();
    public final EntityRenderDispatcher f_90994_ = new EntityRenderDispatcher(this);
    public final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    public final ItemRenderer itemRenderer = new ItemRenderer(this);
    public final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    public final RenderBuffers renderBuffers = new RenderBuffers();
    public final SoundManager soundManager = new SoundManager();
    public final RenderTarget mainRenderTarget = new RenderTarget(true);
    public final TextureManager textureManager = new TextureManager();
    /** The client's resources: the mod's own assets on the classpath, with its reload listeners. */
    public ResourceManager resourceManager = new ReloadableResourceManager(PackType.CLIENT_RESOURCES);
    public ProfilerFiller profiler = new ProfilerFiller.Stack();
    public ClientPacketListener connection;
    public float partialTick;

    public Minecraft() {
        instance = this;
        mainRenderTarget.m_83941_(f_90990_.m_85441_(), f_90990_.m_85442_(), false);
    }

    /** The client singleton; made on first use when no launcher has made one. */
    public static Minecraft m_91087_() {
        // Unlike the game, whose getter only returns the instance its constructor stored at
        // startup, this one builds a new client when none exists.
        if (instance == null) {
            new Minecraft();
        }
        return instance;
    }

    /** Stores the screen and initialises it with the window's GUI size (a null screen closes the current one). */
    public void m_91152_(Screen screen) {
        if (this.f_91080_ != null && screen != this.f_91080_) {
            this.f_91080_.m_7861_();
        }
        // A null screen simply stays null in this stub, while the game opens the title screen when
        // no level is loaded and handles the death screen for a dead player.
        this.f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, f_90990_.m_85445_(), f_90990_.m_85446_());
        }
    }

    public void setScreen(Screen screen) {
        m_91152_(screen);
    }

    public Window m_91268_() { return f_90990_; }
    public RenderBuffers m_91269_() { return renderBuffers; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    public EntityRenderDispatcher m_91290_() { return f_90994_; }
    public BlockRenderDispatcher m_91289_() { return blockRenderer; }
    public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderDispatcher; }
    public EntityModelSet m_167973_() { return entityModels; }
    public SoundManager m_91106_() { return soundManager; }
    public ResourceManager m_91098_() { return resourceManager; }
    public RenderTarget m_91385_() { return mainRenderTarget; }
    public TextureManager m_91097_() { return textureManager; }
    public ProfilerFiller m_91307_() { return profiler; }
    public float m_91296_() { return partialTick; }
    public ClientPacketListener m_91403_() { return connection; }
    public LocalPlayer getPlayer() { return f_91074_; }

    /** Runs the task on the client thread; this stand-in has a single thread, so it runs now. */
    public void execute(Runnable task) {
        task.run();
    }

    public void m_18707_(Runnable task) {
        execute(task);
    }

    public boolean m_91104_() {
        return false;
    }
}
