// Stand-in for FML's net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext (not the real library): the mod's bus and id.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Made by the host for the mod it constructs. With the one-argument constructor the mod id is read from the
 * {@code @Mod} class found on the call stack when it is first needed (the mod's constructor registering a config).
 */
public class FMLJavaModLoadingContext {
    private final IEventBus modEventBus;
    private String modId;

    public FMLJavaModLoadingContext(IEventBus modEventBus) {
        this(modEventBus, null);
    }

    public FMLJavaModLoadingContext(IEventBus modEventBus, String modId) {
        this.modEventBus = modEventBus;
        this.modId = modId;
        if (modId != null) {
            ModList.get().addMod(modId);
        }
        ModLoadingContext.get().setActiveContainer(this);
    }

    public static FMLJavaModLoadingContext get() {
        return ModLoadingContext.get().extension();
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public String getModId() {
        if (modId == null) {
            String found = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
                    .walk(s -> s.map(StackWalker.StackFrame::getDeclaringClass)
                            .filter(c -> c.isAnnotationPresent(Mod.class))
                            .map(c -> c.getAnnotation(Mod.class).value())
                            .findFirst().orElse(null));
            if (found == null) {
                return "minecraft";
            }
            modId = found;
            ModList.get().addMod(found);
        }
        return modId;
    }

    /** Registers a config of this mod; the file is {@code <modid>-<type>.toml} in the config folder. */
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        new ModConfig(type, spec, getModId(), modEventBus);
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec, String fileName) {
        new ModConfig(type, spec, getModId(), fileName, modEventBus);
    }
}
