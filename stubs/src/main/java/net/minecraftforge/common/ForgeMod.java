// Stand-in for Forge's net.minecraftforge.common.ForgeMod (not the real library): Forge's own registered fluid types.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    public static final String MOD_ID = "forge";

    public static final RegistryObject<FluidType> EMPTY_TYPE = fluidType("empty", FluidType.Properties.create()
            .descriptionId("block.minecraft.air").motionScale(1.0D).canDrown(false).fallDistanceModifier(1.0F));
    public static final RegistryObject<FluidType> WATER_TYPE = fluidType("water", FluidType.Properties.create()
            .descriptionId("block.minecraft.water").canExtinguish(true).canDrown(true).fallDistanceModifier(0.0F));
    public static final RegistryObject<FluidType> LAVA_TYPE = fluidType("lava", FluidType.Properties.create()
            .descriptionId("block.minecraft.lava").motionScale(0.0023333333333333335D).canDrown(false).fallDistanceModifier(0.5F));

    /**
     * Registers each type straight into the registry when the class loads; Forge instead queues
     * them in a deferred register that fills the registry during registration.
     */
    private static RegistryObject<FluidType> fluidType(String name, FluidType.Properties properties) {
        ResourceLocation id = ResourceLocation.m_214293_(MOD_ID, name);
        ForgeRegistries.FLUID_TYPES.register(id, new FluidType(properties));
        return RegistryObject.create(id, ForgeRegistries.FLUID_TYPES);
    }
}
