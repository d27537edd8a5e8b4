// Stand-in for Minecraft's net.minecraft.client.resources.model.ModelManager (not the real game): baked models by id, with an atlas.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    private final Map<ResourceLocation, BakedModel> models = new HashMap<>();
    private final Map<ResourceLocation, TextureAtlas> atlases = new HashMap<>();
    private BakedModel missingModel;

    /**
     * An unknown id gives null until setMissingModel runs; the game's missing model is set once
     * models load.
     */
    public BakedModel getModel(ResourceLocation id) { return models.getOrDefault(id, missingModel); }
    public Map<ResourceLocation, BakedModel> models() { return models; }
    public BakedModel m_119409_() { return missingModel; }
    public void setMissingModel(BakedModel model) { this.missingModel = model; }
    public TextureAtlas m_119428_(ResourceLocation atlas) { return atlases.computeIfAbsent(atlas, TextureAtlas::new); }
}
