/*
 * Saves one player's position, health and facing to a JSON file in the world folder, and later
 * restores it. setRecallData writes a snapshot only when none exists yet. runRecall reads it back,
 * teleports the player to the saved dimension and restores health, then deletes the file so each
 * snapshot is used once. Every path is built by getDataDirectory, which needs a running server;
 * without one, each public method returns null or false.
 */
package ixvitec.astralrail_cube.util.level.recall;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.server.ServerLifecycleHooks;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.util.entity.EntityUtil;

public final class RecallHandler {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String DATA_FOLDER = "astralrail_cube/recall";
    
    /**
     * Returns null when no server is running, and callers treat that as "no data". Otherwise the
     * folder is created on demand under the world's save path.
     */
    private static File getDataDirectory() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return null;
        
        Path worldPath = server.m_129843_(LevelResource.f_78182_);
        File dir = worldPath.resolve(DATA_FOLDER).toFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
    
    private static File getPlayerFile(ServerPlayer player) {
        File dir = getDataDirectory();
        if (dir == null) return null;
        // Each player gets one file named from m_20148_ plus ".json", so repeated calls for the
        // same player hit the same file.
        return new File(dir, player.m_20148_().toString() + ".json");
    }
    
    public static RecallData getPlayerRecallData(ServerPlayer serverPlayer) {
        File file = getPlayerFile(serverPlayer);
        // A missing file means nothing is stored and gives null. A read failure is logged and also
        // gives null.
        if (file == null || !file.exists()) return null;
        
        try (FileReader reader = new FileReader(file)) {
            return GSON.fromJson(reader, RecallData.class);
        } catch (IOException e) {
            Static.LOGGER.error("Failed to load recall data for player: {}", serverPlayer.m_7755_().getString(), e);
            return null;
        }
    }
    
    public static boolean setRecallData(ServerPlayer serverPlayer) {
        File file = getPlayerFile(serverPlayer);
        // Does not overwrite: an existing snapshot makes this return false, so the first saved
        // position stays until runRecall or removeRecallData deletes it.
        if (file == null || getPlayerRecallData(serverPlayer) != null) return false;
        if (file.exists()) return false;
        
        // Stored as the dimension key's location string, such as "minecraft:overworld", which
        // runRecall parses back.
        String levelName = serverPlayer.m_9236_().m_46472_().m_135782_().toString();
        // Position is floored to block coordinates; for example, x = -3.7 becomes -4, where a
        // plain cast would give -3.
        RecallData data = new RecallData(
                levelName,
                (int) Math.floor(serverPlayer.m_20185_()),
                (int) Math.floor(serverPlayer.m_20186_()),
                (int) Math.floor(serverPlayer.m_20189_()),
                serverPlayer.m_21223_(),
                serverPlayer.m_146908_(),
                serverPlayer.m_146909_()
        );
        
        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(data, writer);
            Static.LOGGER.info("Saved recall data for player: {} at {}", serverPlayer.m_7755_().getString(), data);
            return true;
        } catch (IOException e) {
            Static.LOGGER.error("Failed to save recall data for player: {}", serverPlayer.m_7755_().getString(), e);
            return false;
        }
    }
    
    public static boolean runRecall(ServerPlayer serverPlayer) {
        RecallData data = getPlayerRecallData(serverPlayer);
        if (data == null) return false;
        
        // The server comes from the player here rather than from ServerLifecycleHooks.
        MinecraftServer server = serverPlayer.m_20194_();
        if (server == null) return false;
        
        // If the saved dimension is not loaded, this returns false before deleting anything, so
        // the snapshot is kept for a later try.
        ResourceKey<Level> dimensionKey = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse(data.levelName()));
        ServerLevel targetLevel = server.m_129880_(dimensionKey);
        if (targetLevel == null) {
            Static.LOGGER.error("Could not find dimension: {} for player {}", data.levelName(), serverPlayer.m_7755_().getString());
            return false;
        }
        
        // Teleport to the centre of the saved block
        serverPlayer.m_8999_(targetLevel, data.x() + 0.5, data.y(), data.z() + 0.5, data.yRot(), data.xRot());
        EntityUtil.forceSetHealth(serverPlayer, data.health());
        Static.LOGGER.info("Recalled player: {} to {}", serverPlayer.m_7755_().getString(), data);
        
        // The file is deleted only after the teleport. A failed delete is logged but still returns
        // true, leaving the same snapshot available to recall again.
        if (removeRecallData(serverPlayer)) Static.LOGGER.info("Removed recall data for player: {}", serverPlayer.m_7755_().getString());
        else Static.LOGGER.error("Failed to remove recall data for player: {}", serverPlayer.m_7755_().getString());
        
        return true;
    }
    
    public static boolean removeRecallData(ServerPlayer serverPlayer) {
        File file = getPlayerFile(serverPlayer);
        if (file == null || !file.exists()) return false;
        
        // File.delete signals failure by returning false, not by throwing.
        boolean deleted = file.delete();
        if (deleted) Static.LOGGER.debug("Removed recall data for player: {}", serverPlayer.m_7755_().getString());
        else Static.LOGGER.error("Failed to delete recall data file for player: {}", serverPlayer.m_7755_().getString());
        
        return deleted;
    }
}
