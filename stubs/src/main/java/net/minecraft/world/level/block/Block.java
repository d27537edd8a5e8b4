// Stand-in for Minecraft's net.minecraft.world.level.block.Block (not the real game): a block type with one state; state ids are kept in a global list.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    /** UPDATE_NEIGHBORS. */
    public static final int f_152393_ = 1;
    /** UPDATE_CLIENTS. */
    public static final int f_152396_ = 2;
    /** UPDATE_ALL (neighbours and clients). */
    public static final int f_152388_ = 3;

    /** BLOCK_STATE_REGISTRY, as a list: a state's id is its index. */
    private static final List<BlockState> STATE_IDS = new ArrayList<>();
    /** Item.BY_BLOCK: filled when a BlockItem for the block is made. */
    private static final Map<Block, Item> ITEM_BY_BLOCK = new IdentityHashMap<>();

    private final BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        this.defaultBlockState = new BlockState(this);
        synchronized (STATE_IDS) {
            STATE_IDS.add(defaultBlockState);
        }
    }

    /** The settings this block was made with. */
    public BlockBehaviour.Properties m_49965_() {
        return f_60439_;
    }

    /** defaultBlockState(). */
    public final BlockState m_49966_() {
        return defaultBlockState;
    }

    public final BlockState defaultBlockState() {
        return defaultBlockState;
    }

    /** Remembers the item that stands for a block (done by BlockItem). */
    public static void registerItem(Block block, Item item) {
        ITEM_BY_BLOCK.put(block, item);
    }

    /** asItem(). */
    @Override
    public Item m_5456_() {
        return ITEM_BY_BLOCK.getOrDefault(this, Items.f_41852_);
    }

    /** getId(state). */
    public static int m_49956_(BlockState state) {
        synchronized (STATE_IDS) {
            int id = STATE_IDS.indexOf(state);
            return Math.max(id, 0);
        }
    }

    /** stateById(id). */
    public static BlockState m_49803_(int id) {
        synchronized (STATE_IDS) {
            return id >= 0 && id < STATE_IDS.size() ? STATE_IDS.get(id) : Blocks.f_50016_.m_49966_();
        }
    }

    /** shouldRenderFace(state, level, pos, face, neighbourPos): a face is drawn unless the neighbour is an occluding block. */
    public static boolean m_152444_(BlockState state, BlockGetter level, BlockPos pos, Direction face, BlockPos neighbourPos) {
        BlockState neighbour = level.m_8055_(neighbourPos);
        return neighbour.m_60795_() || !neighbour.m_60815_();
    }

    /** playerWillDestroy(level, pos, state, player). */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
    }

    /** getDescriptionId(). */
    public String m_7705_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? "block.unregistered" : "block." + id.m_135827_() + "." + id.m_135815_();
    }

    /** getName(). */
    public Component m_49954_() {
        return Component.m_237115_(m_7705_());
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }
}
