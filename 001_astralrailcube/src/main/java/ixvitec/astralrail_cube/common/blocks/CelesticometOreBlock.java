/*
 * Fixed-property block with no state of its own, drawn from its ordinary block model.
 */
package ixvitec.astralrail_cube.common.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class CelesticometOreBlock extends Block {
    public CelesticometOreBlock() {
        // All behaviour comes from this one chained property set, built once per instance.
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283947_)
                .m_60999_()
                .m_60913_(3f, 3f)
                .m_60918_(SoundType.f_56742_)
        );
    }

    /**
     * MODEL means the block is drawn from its block model rather than by a block-entity renderer.
     */
    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }
}
