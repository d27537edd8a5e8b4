// Stand-in for FML's net.minecraftforge.fml.loading.LoadingModList (not the real library): one mod file per loaded mod id.
package net.minecraftforge.fml.loading;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.minecraftforge.forgespi.language.IModInfo;

public class LoadingModList {
    public static LoadingModList get() {
        return new LoadingModList();
    }

    public List<ModFileInfo> getModFiles() {
        List<ModFileInfo> out = new ArrayList<>();
        for (IModInfo info : ModList.get().getMods()) {
            // Each mod gets its own one-mod file in this stub, whereas in FML one jar's file may
            // declare several mods.
            out.add(new ModFileInfo(List.of(info)));
        }
        return out;
    }

    public ModFileInfo getModFileById(String modId) {
        for (ModFileInfo file : getModFiles()) {
            if (file.getFile().getModInfos().get(0).getModId().equals(modId)) {
                return file;
            }
        }
        return null;
    }

    public List<IModInfo> getMods() {
        return ModList.get().getMods();
    }
}
