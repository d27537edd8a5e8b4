// Stand-in for Minecraft's net.minecraft.tags.FluidTags (not the real game): the water and lava tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    private FluidTags() {}

    public static final TagKey<Fluid> f_13131_ = TagKey.m_203882_(Registries.FLUID, new ResourceLocation("water"));
    public static final TagKey<Fluid> f_13132_ = TagKey.m_203882_(Registries.FLUID, new ResourceLocation("lava"));
    public static final TagKey<Fluid> WATER = f_13131_;
    public static final TagKey<Fluid> LAVA = f_13132_;
}
