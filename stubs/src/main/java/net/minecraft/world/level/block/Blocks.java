// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks (not the real game): the vanilla blocks this mod names, registered under their ids.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only four vanilla blocks are made here, unlike the game's full list.
 */
public class Blocks {
    /** AIR. */
    public static final Block f_50016_ = register("air", new AirBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_222994_().m_60996_()));
    public static final Block AIR = f_50016_;
    /** COBWEB. */
    public static final Block COBWEB = register("cobweb", new Block(BlockBehaviour.Properties.m_284310_().m_60910_().m_60999_().m_60978_(4.0F)));
    /** STONE. */
    public static final Block f_50069_ = register("stone", new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)));
    /** BEDROCK. */
    public static final Block f_50752_ = register("bedrock", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3600000.0F).m_222994_()));

    private static Block register(String path, Block block) {
        ResourceLocation id = ResourceLocation.m_214293_("minecraft", path);
        // A taken id is skipped here, unlike the game, which registers every block without such a
        // check.
        if (!ForgeRegistries.BLOCKS.containsKey(id)) ForgeRegistries.BLOCKS.register(id, block);
        return block;
    }
}
