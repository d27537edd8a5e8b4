// Stand-in for FML's net.minecraftforge.fml.config.ConfigTracker (not the real library): the registered configs, by type.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final List<ModConfig> configs = new CopyOnWriteArrayList<>();

    void trackConfig(ModConfig config) {
        configs.add(config);
    }

    /** Host hook: loads every config of this type from {@code configDir} (e.g. FMLPaths.CONFIGDIR.get()). */
    public void loadConfigs(ModConfig.Type type, Path configDir) {
        for (ModConfig config : configs(type)) {
            config.load(configDir);
        }
    }

    /** Host hook: gives every config of this type its default values, in memory. */
    public void loadDefaultConfigs(ModConfig.Type type) {
        for (ModConfig config : configs(type)) {
            config.loadDefaults();
        }
    }

    public List<ModConfig> configs(ModConfig.Type type) {
        List<ModConfig> out = new ArrayList<>();
        for (ModConfig config : configs) {
            if (config.getType() == type) {
                out.add(config);
            }
        }
        return out;
    }

    public List<ModConfig> configs() {
        return List.copyOf(configs);
    }
}
