// Stand-in for FML's net.minecraftforge.fml.loading.moddiscovery.ModFile (not the real library): the mods one file declares.
package net.minecraftforge.fml.loading.moddiscovery;

import java.util.List;

import net.minecraftforge.forgespi.language.IModInfo;

public class ModFile {
    private final List<IModInfo> mods;

    public ModFile(List<IModInfo> mods) {
        this.mods = List.copyOf(mods);
    }

    public List<IModInfo> getModInfos() {
        return mods;
    }
}
