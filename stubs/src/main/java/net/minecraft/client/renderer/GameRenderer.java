// Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer (not the real game): camera, current post effect, item-activation display as plain state.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Holds the camera, the current post chain and the item-activation state. Loading an effect closes
 * the previous chain and makes one named by the id and sized to the window, which, unlike
 * Minecraft's, reads no JSON and so has no passes.
 */
public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = builtin("position_color");
    private static final ShaderInstance POSITION_TEX = builtin("position_tex");
    private static final ShaderInstance POSITION = builtin("position");
    private static final ShaderInstance END_PORTAL = builtin("rendertype_end_portal");
    private static final ShaderInstance POSITION_TEX_COLOR = builtin("position_tex_color");

    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    private PostChain postEffect;
    public ItemStack itemActivationItem;
    public int itemActivationTicks;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    private static ShaderInstance builtin(String name) {
        try {
            return new ShaderInstance((net.minecraft.server.packs.resources.ResourceProvider) null, name, null);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ShaderInstance m_172811_() { return POSITION_COLOR; }
    public static ShaderInstance m_172817_() { return POSITION_TEX; }
    public static ShaderInstance m_172808_() { return POSITION; }
    public static ShaderInstance m_172755_() { return END_PORTAL; }
    public static ShaderInstance m_172820_() { return POSITION_TEX_COLOR; }

    public Camera m_109153_() { return mainCamera; }

    /** Loads the post effect of that id as the current one. */
    public void m_109128_(ResourceLocation location) {
        if (postEffect != null) postEffect.close();
        postEffect = new PostChain(null, null, minecraft.m_91385_(), location);
        postEffect.m_110025_(minecraft.m_91268_().m_85441_(), minecraft.m_91268_().m_85442_());
    }

    public void m_109086_() {
        if (postEffect != null) postEffect.close();
        postEffect = null;
    }

    public PostChain m_109149_() { return postEffect; }

    /** Shows the item-activation animation (a totem-like pop) for 40 ticks. */
    public void m_109113_(ItemStack stack) {
        this.itemActivationItem = stack;
        this.itemActivationTicks = 40;
    }

    public Minecraft getMinecraft() { return minecraft; }
}
