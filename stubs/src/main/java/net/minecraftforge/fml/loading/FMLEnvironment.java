// Stand-in for FML's net.minecraftforge.fml.loading.FMLEnvironment (not the real library): the side chosen by the launcher.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** Set by the launcher before the mod's classes load. */
    public static Dist dist = Dist.DEDICATED_SERVER;
    public static boolean production = false;
    public static String naming = "srg";
}
