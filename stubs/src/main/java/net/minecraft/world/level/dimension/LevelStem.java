// Stand-in for Minecraft's net.minecraft.world.level.dimension.LevelStem (not the real game): a dimension's definition (only its name here).
package net.minecraft.world.level.dimension;

public record LevelStem(String name) {
}
