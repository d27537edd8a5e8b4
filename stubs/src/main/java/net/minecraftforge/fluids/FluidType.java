// Stand-in for Forge's net.minecraftforge.fluids.FluidType (not the real library): a fluid's shared properties.
package net.minecraftforge.fluids;

import net.minecraftforge.common.ForgeMod;

public class FluidType {
    private final String descriptionId;
    private final double motionScale;
    private final boolean canExtinguish;
    private final boolean canDrown;
    private final float fallDistanceModifier;

    public FluidType(Properties properties) {
        this.descriptionId = properties.descriptionId;
        this.motionScale = properties.motionScale;
        this.canExtinguish = properties.canExtinguish;
        this.canDrown = properties.canDrown;
        this.fallDistanceModifier = properties.fallDistanceModifier;
    }

    /** True for the empty (air) fluid type. */
    public boolean isAir() {
        return this == ForgeMod.EMPTY_TYPE.get();
    }

    /**
     * Returns the stored id as given, "" when none was set; Forge instead builds a fluid_type id
     * from the registry name when none was set.
     */
    public String getDescriptionId() {
        return descriptionId;
    }

    public double motionScale(net.minecraft.world.entity.Entity entity) {
        return motionScale;
    }

    public boolean canExtinguish(net.minecraft.world.entity.Entity entity) {
        return canExtinguish;
    }

    public boolean canDrownIn(net.minecraft.world.entity.LivingEntity entity) {
        return canDrown;
    }

    public float getFallDistanceModifier(net.minecraft.world.entity.Entity entity) {
        return fallDistanceModifier;
    }

    @Override
    public String toString() {
        // Forge prints the registry name here, or an unregistered marker; this stub prints the
        // description id.
        return "FluidType[" + descriptionId + "]";
    }

    public static final class Properties {
        private String descriptionId = "";
        private double motionScale = 0.014D;
        private boolean canExtinguish;
        private boolean canDrown;
        private float fallDistanceModifier = 0.5F;

        private Properties() {
        }

        public static Properties create() {
            return new Properties();
        }

        public Properties descriptionId(String descriptionId) {
            this.descriptionId = descriptionId;
            return this;
        }

        public Properties motionScale(double motionScale) {
            this.motionScale = motionScale;
            return this;
        }

        public Properties canExtinguish(boolean canExtinguish) {
            this.canExtinguish = canExtinguish;
            return this;
        }

        public Properties canDrown(boolean canDrown) {
            this.canDrown = canDrown;
            return this;
        }

        public Properties fallDistanceModifier(float fallDistanceModifier) {
            this.fallDistanceModifier = fallDistanceModifier;
            return this;
        }
    }
}
