// Stand-in for Minecraft's net.minecraft.server.MinecraftServer (not the real game): holds the levels, player list, commands and world folder.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;

/**
 * This class is concrete here, with a fixed MOTD, isDedicatedServer always true, and a halt that
 * only clears the running flag. Minecraft's class is abstract, and its halt(true) also waits for
 * the server thread.
 */
public class MinecraftServer implements CommandSource {
    /** The overworld's key. */
    public static final ResourceKey<net.minecraft.world.level.Level> OVERWORLD =
            ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));

    private final Map<ResourceKey<net.minecraft.world.level.Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this, 20);
    private final Commands commands = new Commands();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final ReloadableResourceManager resourceManager = new ReloadableResourceManager(PackType.SERVER_DATA);
    private final List<Component> systemMessages = new ArrayList<>();
    private final Path worldDirectory;
    private ServerPlayer operator;
    private int tickCount;
    private boolean running = true;

    public MinecraftServer(Path worldDirectory) { this.worldDirectory = worldDirectory; }

    /**
     * A server with an overworld and one operator player standing at 0 64 0. The world folder is the system property
     * {@code standin.world} or a new temporary folder.
     */
    public static MinecraftServer createStandIn(String operatorName) {
        Path dir;
        try {
            String configured = System.getProperty("standin.world");
            dir = configured != null ? Files.createDirectories(Path.of(configured)) : Files.createTempDirectory("standin-world");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MinecraftServer server = new MinecraftServer(dir);
        ServerLevel overworld = new ServerLevel(server, Runnable::run, null, null, OVERWORLD, null, null, false, 0L,
                List.of(), true, null);
        server.addLevel(OVERWORLD, overworld);
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + operatorName).getBytes(StandardCharsets.UTF_8));
        GameProfile profile = new GameProfile(id, operatorName);
        ServerPlayer player = new ServerPlayer(server, overworld, profile);
        player.m_6034_(0.0, 64.0, 0.0);
        overworld.m_7967_(player);
        server.playerList.addPlayer(player);
        server.playerList.m_5749_(profile);
        server.operator = player;
        return server;
    }

    public void addLevel(ResourceKey<net.minecraft.world.level.Level> key, ServerLevel level) { levels.put(key, level); }

    /** The stand-in's operator player, or null. */
    public ServerPlayer operator() { return operator; }

    /**
     * The operator's command source: permission level 4, at the player, with feedback printed to standard output and
     * shown to the player as a system message.
     */
    public CommandSourceStack operatorSource() {
        ServerPlayer p = operator;
        if (p == null) return m_129893_();
        CommandSource out = new CommandSource() {
            @Override public void m_213846_(Component message) {
                System.out.println(message.getString());
                p.m_5661_(message, false);
            }
            @Override public boolean m_6999_() { return true; }
            @Override public boolean m_7028_() { return true; }
            @Override public boolean m_6102_() { return true; }
        };
        return new CommandSourceStack(out, p.m_20182_(), new net.minecraft.world.phys.Vec2(p.m_146909_(), p.m_146908_()),
                (ServerLevel) p.m_9236_(), 4, p.m_7755_().getString(), p.m_5446_(), this, p);
    }

    /** createCommandSourceStack(): the server console at the overworld's origin, permission level 4. */
    public CommandSourceStack m_129893_() {
        // The console sits at 0 0 0 here; Minecraft's places it at the overworld's shared spawn
        // position.
        return new CommandSourceStack(this, new net.minecraft.world.phys.Vec3(0.0, 0.0, 0.0), new net.minecraft.world.phys.Vec2(0.0F, 0.0F),
                m_129783_(), 4, "Server", Component.m_237113_("Server"), this, null);
    }

    /** getCommands() */
    public Commands m_129892_() { return commands; }
    /** getPlayerList() */
    public PlayerList m_6846_() { return playerList; }
    /** getLevel(key) */
    public ServerLevel m_129880_(ResourceKey<net.minecraft.world.level.Level> key) { return levels.get(key); }
    /** overworld() */
    public ServerLevel m_129783_() { return levels.get(OVERWORLD); }
    /** getAllLevels() */
    public Iterable<ServerLevel> m_129785_() { return Collections.unmodifiableCollection(levels.values()); }
    /** levelKeys() */
    public java.util.Set<ResourceKey<net.minecraft.world.level.Level>> m_129784_() { return levels.keySet(); }
    /** getAdvancements() */
    public ServerAdvancementManager m_129889_() { return advancements; }
    /** getResourceManager() */
    public ResourceManager m_177941_() { return resourceManager; }
    /** registryAccess() */
    public RegistryAccess m_206579_() { return RegistryAccess.standIn(); }
    /** getWorldPath(resource) */
    public Path m_129843_(net.minecraft.world.level.storage.LevelResource resource) { return worldDirectory.resolve(resource.m_78187_()); }
    public Path worldDirectory() { return worldDirectory; }
    /** getTickCount() */
    public int m_129921_() { return tickCount; }
    /** isRunning() */
    public boolean m_129918_() { return running; }
    /** halt(wait) */
    public void m_7570_(boolean waitForShutdown) { running = false; }
    /** isDedicatedServer() */
    public boolean m_6982_() { return true; }
    /** getMotd() */
    public String m_129916_() { return "A Minecraft Server"; }

    /** tickServer(haveTime): one tick of every level. */
    public void m_5705_(BooleanSupplier haveTime) {
        // Only counts the tick and ticks each level; Minecraft's tickServer also ticks connections
        // and the player list and runs autosaves.
        tickCount++;
        for (ServerLevel level : new ArrayList<>(levels.values())) level.m_8793_(haveTime);
    }

    // ---- CommandSource: the console ----
    @Override public void m_213846_(Component message) {
        // Keeps and prints the message, where Minecraft's console logs it.
        systemMessages.add(message);
        System.out.println(message.getString());
    }
    @Override public boolean m_6999_() { return true; }
    @Override public boolean m_7028_() { return true; }
    @Override public boolean m_6102_() { return true; }

    /** What the console was sent, oldest first. */
    public List<Component> systemMessages() { return systemMessages; }
}
