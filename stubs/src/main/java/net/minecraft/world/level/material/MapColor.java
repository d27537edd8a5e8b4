// Stand-in for Minecraft's net.minecraft.world.level.material.MapColor (not the real game): a block's map colour (the three this mod names).
package net.minecraft.world.level.material;

public class MapColor {
    /** NONE. */
    public static final MapColor f_283808_ = new MapColor(0, 0);
    /** The map colour of PathAscensionBlock (vanilla entry not named in this stand-in). */
    public static final MapColor f_283818_ = new MapColor(-1, 0);
    /** The map colour of BlackHoleBlock. */
    public static final MapColor f_283927_ = new MapColor(-2, 0);
    /** The map colour of CelesticometOreBlock. */
    public static final MapColor f_283947_ = new MapColor(-3, 0);

    /** id. */
    public final int f_283805_;
    /** col. */
    public final int f_283871_;

    public MapColor(int id, int color) {
        this.f_283805_ = id;
        this.f_283871_ = color;
    }
}
