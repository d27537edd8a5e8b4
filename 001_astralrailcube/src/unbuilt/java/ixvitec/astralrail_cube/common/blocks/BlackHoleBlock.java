/*
 * Block that owns a BlackHoleBlockEntity and has it do the drawing and ticking. The block supplies
 * a full-cube shape and creates one entity per placed block. Its ticker forwards each tick to the
 * entity's static tick method.
 */
package ixvitec.astralrail_cube.common.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.common.blocks.entities.BlackHoleBlockEntity;
import ixvitec.astralrail_cube.common.register.ACBlockEntities;

public class BlackHoleBlock extends BaseEntityBlock {
    public BlackHoleBlock() {
        // Properties are chained once here; the second strength argument is far larger than the
        // ore block's.
        super(
                BlockBehaviour.Properties.m_284310_()
                        .m_284180_(MapColor.f_283927_)
                        .m_60910_()
                        .m_60913_(-1f, 3600000f)
                        .m_222994_()
        );
    }

    @Override
    public @NotNull RenderShape m_7514_(BlockState pState) {
        // ENTITYBLOCK_ANIMATED leaves rendering to the block entity's renderer instead of a baked
        // model, which suits the entity's unbounded render box.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Returns the same full-cube shape for every state and position, ignoring the collision
        // context.
        return Shapes.m_83144_();
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
        // Each placed block gets its own new entity, and that entity registers itself in the
        // client list on load.
        return new BlackHoleBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level pLevel, @NotNull BlockState pState, @NotNull BlockEntityType<T> pBlockEntityType) {
        // The base helper gets the requested type and the registered black-hole type, and the
        // lambda's cast to BlackHoleBlockEntity depends on the helper only using it for that
        // registered type.
        return m_152132_(
                pBlockEntityType,
                ACBlockEntities.BLACK_HOLE_BLOCK_ENTITY.get(),
                (level, pos, state, be) -> BlackHoleBlockEntity.tick(level, pos, state, (BlackHoleBlockEntity) be)
        );
    }
}
