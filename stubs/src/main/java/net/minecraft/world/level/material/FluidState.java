// Stand-in for Minecraft's net.minecraft.world.level.material.FluidState (not the real game): the fluid in a block (always empty in this stand-in).
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraftforge.fluids.FluidType;

public class FluidState {
    private final Fluid fluid;

    public FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    /** getType(). */
    public Fluid m_76152_() {
        return fluid;
    }

    /** isEmpty(). */
    public boolean m_76178_() {
        return fluid.m_6759_();
    }

    /** getHeight(level, pos): an empty fluid has no height. */
    public float m_76155_(BlockGetter level, BlockPos pos) {
        return m_76178_() ? 0.0F : 1.0F;
    }

    /** getOwnHeight(). */
    public float m_76182_() {
        return m_76178_() ? 0.0F : 1.0F;
    }

    /** is(tag): no fluid tags are loaded here. */
    public boolean m_205070_(TagKey<Fluid> tag) {
        return false;
    }

    /** Forge: the fluid's shared type. */
    public FluidType getFluidType() {
        return fluid.getFluidType();
    }
}
