// Stand-in for FML's net.minecraftforge.fml.loading.FMLLoader (not the real library): side, dev flag and the loaded mod list.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

import net.minecraftforge.api.distmarker.Dist;

public class FMLLoader {
    public static boolean isProduction() {
        return FMLEnvironment.production;
    }

    public static Dist getDist() {
        return FMLEnvironment.dist;
    }

    public static LoadingModList getLoadingModList() {
        return LoadingModList.get();
    }

    public static Path getGamePath() {
        return FMLPaths.GAMEDIR.get();
    }
}
