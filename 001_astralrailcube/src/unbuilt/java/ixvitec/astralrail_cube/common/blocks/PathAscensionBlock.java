/*
 * Workbench-style block backed by a PathAscensionBlockEntity. On use on the server it opens that
 * entity's menu. Before removal by a player it spills copies of the recipe slots as item entities.
 * Each tick goes to the entity's static tick, which retries the result preview.
 */
package ixvitec.astralrail_cube.common.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.common.blocks.entities.PathAscensionBlockEntity;
import ixvitec.astralrail_cube.common.register.ACBlockEntities;

public class PathAscensionBlock extends BaseEntityBlock {
    public PathAscensionBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283818_)
                .m_60953_(state -> 3)
                .m_60918_(SoundType.f_56736_)
                .m_60913_(1.5f, 6f)
        );
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new PathAscensionBlockEntity(blockPos, blockState);
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState pState) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level pLevel, @NotNull BlockState pState, @NotNull BlockEntityType<T> pBlockEntityType) {
        return m_152132_(
                pBlockEntityType,
                ACBlockEntities.PATH_ASCENSION_BLOCK_ENTITY.get(),
                (level, pos, state, be) -> PathAscensionBlockEntity.tick(level, pos, state, (PathAscensionBlockEntity) be)
        );
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        // Only the server opens screens, and only for a ServerPlayer; the client side falls
        // straight through to the return.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof PathAscensionBlockEntity blockEntity) {
                // Passing pos lets Forge write the block position into the open packet, so the
                // client-side menu can find the same entity.
                NetworkHooks.openScreen(serverPlayer, blockEntity, pos);
            }
        }
        // The returned result depends only on whether this call runs on the client; it does not
        // depend on whether a menu opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // Drops are spawned on the server only, so items are not spawned twice.
        if (!level.f_46443_) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof PathAscensionBlockEntity blockEntity) {
                IItemHandler handler = blockEntity.getItemHandler();

                // 索引 0-3 为配方槽，4 为结果槽。我们返还前 4 个格子的物品。
                for (int i = 0; i < handler.getSlots() - 1; i++) {
                    ItemStack stack = handler.getStackInSlot(i);
                    if (!stack.m_41619_()) {
                        // Each drop is a copy placed at the block centre (+0.5 on every axis); the
                        // handler's own stacks are left as they are.
                        ItemEntity itemEntity = new ItemEntity(
                                level,
                                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                                stack.m_41777_()
                        );
                        itemEntity.m_32060_();
                        level.m_7967_(itemEntity);
                    }
                }
            }
        }
        // The superclass runs after the drops, so the entity is still reachable above.
        super.m_5707_(level, pos, state, player);
    }
}
