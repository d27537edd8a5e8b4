// Stand-in for Minecraft's net.minecraft.world.level.material.Fluid (not the real game): a kind of fluid; only the empty one exists here.
package net.minecraft.world.level.material;

import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.FluidType;

public class Fluid {
    /** The empty fluid. */
    public static final Fluid EMPTY = new Fluid();

    private final FluidState defaultState = new FluidState(this);

    /** defaultFluidState(). */
    public FluidState m_76145_() {
        return defaultState;
    }

    /** isEmpty(). */
    public boolean m_6759_() {
        return this == EMPTY;
    }

    /** Forge: the fluid's shared type. */
    public FluidType getFluidType() {
        return ForgeMod.EMPTY_TYPE.get();
    }
}
