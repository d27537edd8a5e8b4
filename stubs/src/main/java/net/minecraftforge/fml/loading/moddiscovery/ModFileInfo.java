// Stand-in for FML's net.minecraftforge.fml.loading.moddiscovery.ModFileInfo (not the real library): a mod file's description.
package net.minecraftforge.fml.loading.moddiscovery;

import java.util.List;

import net.minecraftforge.forgespi.language.IModInfo;

public class ModFileInfo {
    private final ModFile file;

    public ModFileInfo(List<IModInfo> mods) {
        this.file = new ModFile(mods);
    }

    public ModFile getFile() {
        return file;
    }

    public List<IModInfo> getMods() {
        return file.getModInfos();
    }
}
