// Stand-in for Minecraft's net.minecraft.world.item.context.UseOnContext (not the real game): who used an item on which block.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    @Nullable
    private final Player player;
    private final InteractionHand hand;
    private final Level level;
    private final ItemStack itemStack;
    private final BlockPos pos;

    /**
     * Takes a bare position, unlike the game, whose context is built from a BlockHitResult that
     * carries the clicked face and hit point.
     */
    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack itemStack, BlockPos pos) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.itemStack = itemStack;
        this.pos = pos;
    }

    /** getClickedPos(). */
    public BlockPos m_8083_() {
        return pos;
    }

    /** getPlayer(). */
    @Nullable
    public Player m_43723_() {
        return player;
    }

    /** getHand(). */
    public InteractionHand m_43724_() {
        return hand;
    }

    /** getLevel(). */
    public Level m_43725_() {
        return level;
    }

    /** getItemInHand(). */
    public ItemStack m_43722_() {
        return itemStack;
    }
}
