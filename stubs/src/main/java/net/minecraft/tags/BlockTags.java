// Stand-in for Minecraft's net.minecraft.tags.BlockTags (not the real game): the block tag keys the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private BlockTags() {}

    public static TagKey<Block> create(ResourceLocation location) { return TagKey.m_203882_(Registries.BLOCK, location); }

    public static final TagKey<Block> f_13106_ = create(new ResourceLocation("f_13106_"));
}
