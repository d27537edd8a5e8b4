// Stand-in for Minecraft's net.minecraft.world.level.material.FogType (not the real game): what the camera is inside.
package net.minecraft.world.level.material;

public enum FogType {
    LAVA,
    WATER,
    POWDER_SNOW,
    NONE
}
