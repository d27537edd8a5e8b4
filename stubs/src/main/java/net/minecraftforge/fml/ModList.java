// Stand-in for FML's net.minecraftforge.fml.ModList (not the real library): the ids of the loaded mods.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.forgespi.language.IModInfo;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final List<String> ids = new CopyOnWriteArrayList<>(List.of("minecraft", "forge"));

    public static ModList get() {
        return INSTANCE;
    }

    /** Host hook: marks a mod id as loaded (the context of a constructed mod adds its own id). */
    public void addMod(String modId) {
        if (!ids.contains(modId)) {
            ids.add(modId);
        }
    }

    public boolean isLoaded(String modId) {
        return ids.contains(modId);
    }

    public List<IModInfo> getMods() {
        List<IModInfo> out = new ArrayList<>();
        for (String id : ids) {
            out.add(() -> id);
        }
        return out;
    }

    public int size() {
        return ids.size();
    }
}
