// Stand-in for Minecraft's net.minecraft.client.renderer.block.model.ItemTransforms (not the real game): per-context item transforms (identity here).
package net.minecraft.client.renderer.block.model;

public class ItemTransforms {
    public static final ItemTransforms f_111786_ = new ItemTransforms();
}
