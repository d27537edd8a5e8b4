// Stand-in for Minecraft's net.minecraft.client.Options (not the real game): key mappings and option values as plain state.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    public final KeyMapping f_92085_ = new KeyMapping("key.forward", InputConstants.Type.KEYSYM, 87, "key.categories.movement");
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", InputConstants.Type.KEYSYM, 32, "key.categories.movement");
    public final KeyMapping f_92090_ = new KeyMapping("key.sneak", InputConstants.Type.KEYSYM, 340, "key.categories.movement");
    public final KeyMapping f_92092_ = new KeyMapping("key.inventory", InputConstants.Type.KEYSYM, 69, "key.categories.inventory");
    public final KeyMapping f_92096_ = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
    public final KeyMapping f_92095_ = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);
    private final OptionInstance<Double> fovEffectScale = new OptionInstance<>(1.0);
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12);
    private final OptionInstance<Double> textBackgroundOpacity = new OptionInstance<>(0.5);
    private final OptionInstance<Boolean> backgroundForChatOnly = new OptionInstance<>(true);
    public boolean f_92062_;
    public int serverRenderDistance;

    public OptionInstance<Integer> m_231837_() { return fov; }
    public OptionInstance<Double> m_231925_() { return fovEffectScale; }
    public OptionInstance<Integer> m_231984_() { return renderDistance; }

    /** Render distance in chunks: the server's when it set one, else the option. */
    public int m_193772_() {
        return serverRenderDistance > 0 ? serverRenderDistance : renderDistance.m_231551_();
    }

    /** Text background opacity, or the given default when the background is for chat only. */
    public float m_92141_(float defaultOpacity) {
        return backgroundForChatOnly.m_231551_() ? defaultOpacity : textBackgroundOpacity.m_231551_().floatValue();
    }

    public int m_92170_(int defaultColor) {
        return backgroundForChatOnly.m_231551_() ? defaultColor : (int) (textBackgroundOpacity.m_231551_() * 255.0) << 24;
    }
}
