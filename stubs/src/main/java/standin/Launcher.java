// Stand-in for the game's mod loader (FML) and dedicated server: starts this mod the way the game would, then reads commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * {@code java standin.Launcher [server|client]}: chooses the side, finds the {@code @Mod} class and every
 * {@code @Mod.EventBusSubscriber} class of the mod, registers the subscribers on the bus of their side, constructs the mod
 * and fires the loading events through {@link Host}, then dispatches each line of standard input as a command.
 */
public final class Launcher {
    static final String ROOT_PACKAGE = "ixvitec.astralrail_cube";

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        Dist dist = args.length > 0 && args[0].equals("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        Host host = start(dist);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                host.runCommand(line.strip());
            }
        }
    }

    /** Loads the mod on the given side and returns the running host. */
    public static Host start(Dist dist) throws Exception {
        FMLEnvironment.dist = dist;
        List<Class<?>> classes = modClasses();
        Class<?> modClass = null;
        IEventBus modBus = Host.newModBus();
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Mod.class)) {
                modClass = c;
            }
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(dist)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("no @Mod class under " + ROOT_PACKAGE);
        }
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modBus);
        Constructor<?> constructor = modClass.getDeclaredConstructor(FMLJavaModLoadingContext.class);
        constructor.setAccessible(true);
        constructor.newInstance(context);
        return Host.load(dist, modBus, context);
    }

    /** Every class of the mod's package in the build output that holds this class's mod. */
    static List<Class<?>> modClasses() throws IOException {
        List<Class<?>> out = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path root = Path.of(entry);
            Path dir = root.resolve(ROOT_PACKAGE.replace('.', '/'));
            if (!Files.isDirectory(dir)) {
                continue;
            }
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(p).toString().replace(File.separatorChar, '.');
                    try {
                        out.add(Class.forName(name.substring(0, name.length() - 6), false, Launcher.class.getClassLoader()));
                    } catch (ClassNotFoundException | LinkageError e) {
                        System.err.println("skipped " + name + ": " + e);
                    }
                }
            }
        }
        return out;
    }
}
