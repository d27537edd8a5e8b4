/*
 * Describes a named screen effect tied to a post-processing shader location, updated every render
 * tick and gated by canUse.
 */
package ixvitec.astralrail_cube.client.render.shader;

import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;

import ixvitec.astralrail_cube.client.render.shader.post.PostProcessingShaders;

public interface CustomScreenEffect {
    String getName();
    ResourceLocation getShaderLocation();
    void onRenderTick(float partialTicks);
    boolean canUse();
    /**
     * Looks up the chain using this effect instance as the key in the shared postChains registry.
     */
    default PostChain current() {
        return PostProcessingShaders.postChains.get(this);
    }
}
