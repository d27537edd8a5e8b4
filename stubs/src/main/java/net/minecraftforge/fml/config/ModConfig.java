// Stand-in for FML's net.minecraftforge.fml.config.ModConfig (not the real library): one config file of a mod, loaded with NightConfig.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ModConfig {
    private final Type type;
    private final IConfigSpec<?> spec;
    private final String modId;
    private final String fileName;
    private final IEventBus bus;
    private CommentedConfig configData;

    public ModConfig(Type type, IConfigSpec<?> spec, String modId, String fileName, IEventBus bus) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
        this.bus = bus;
        ConfigTracker.INSTANCE.trackConfig(this);
    }

    public ModConfig(Type type, IConfigSpec<?> spec, String modId, IEventBus bus) {
        this(type, spec, modId, defaultConfigName(type, modId), bus);
    }

    static String defaultConfigName(Type type, String modId) {
        return String.format("%s-%s.toml", modId, type.extension());
    }

    public Type getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

    public IConfigSpec<?> getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    public CommentedConfig getConfigData() {
        return configData;
    }

    public Path getFullPath() {
        return configData instanceof CommentedFileConfig f ? f.getNioPath() : null;
    }

    /**
     * Host hook: reads {@code <dir>/<fileName>} (created when missing), puts defaults in place of missing or invalid
     * values and writes the file back when anything was corrected, hands the data to the spec and posts
     * ModConfigEvent.Loading (Reloading on a second load) on the mod's bus.
     */
    public void load(Path dir) {
        Path file = dir.resolve(fileName);
        try {
            java.nio.file.Files.createDirectories(file.getParent());
        } catch (java.io.IOException e) {
            throw new RuntimeException("Cannot create config folder " + file.getParent(), e);
        }
        CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        data.load();
        if (!spec.isCorrect(data)) {
            spec.correct(data);
            data.save();
        }
        accept(data);
    }

    /** Host hook: loads the defaults in memory only (no file). */
    public void loadDefaults() {
        CommentedConfig data = CommentedConfig.inMemory();
        spec.correct(data);
        accept(data);
    }

    private void accept(CommentedConfig data) {
        boolean reload = configData != null;
        configData = data;
        spec.acceptConfig(data);
        if (bus != null) {
            bus.post(reload ? new ModConfigEvent.Reloading(this) : new ModConfigEvent.Loading(this));
        }
    }

    /** Writes the current values back to the file (when the config came from a file). */
    public void save() {
        if (configData instanceof CommentedFileConfig f) {
            f.save();
        }
    }

    public enum Type {
        COMMON,
        CLIENT,
        SERVER;

        public String extension() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
