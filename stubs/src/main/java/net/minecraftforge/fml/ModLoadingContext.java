// Stand-in for FML's net.minecraftforge.fml.ModLoadingContext (not the real library): the mod being loaded, its configs and extension points.
package net.minecraftforge.fml;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new ConcurrentHashMap<>();
    private FMLJavaModLoadingContext active;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Set by FMLJavaModLoadingContext's constructor. */
    public void setActiveContainer(FMLJavaModLoadingContext context) {
        this.active = context;
    }

    public FMLJavaModLoadingContext extension() {
        return active;
    }

    public String getActiveNamespace() {
        return active == null ? "minecraft" : active.getModId();
    }

    public <T extends Record & IExtensionPoint<T>> void registerExtensionPoint(Class<? extends IExtensionPoint<T>> point, Supplier<T> extension) {
        // One map serves all mods, so a later registration of the same point replaces an earlier
        // one; FML keeps extension points per mod container.
        extensionPoints.put(point, extension);
    }

    /** Host hook: the extension registered for this point (e.g. ConfigScreenHandler.ConfigScreenFactory). */
    @SuppressWarnings("unchecked")
    public <T extends Record & IExtensionPoint<T>> Optional<T> getExtensionPoint(Class<? extends IExtensionPoint<T>> point) {
        Supplier<?> s = extensionPoints.get(point);
        return s == null ? Optional.empty() : Optional.of((T) s.get());
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        requireActive().registerConfig(type, spec);
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec, String fileName) {
        requireActive().registerConfig(type, spec, fileName);
    }

    private FMLJavaModLoadingContext requireActive() {
        if (active == null) {
            throw new IllegalStateException("No mod is being loaded (no FMLJavaModLoadingContext was constructed)");
        }
        return active;
    }
}
