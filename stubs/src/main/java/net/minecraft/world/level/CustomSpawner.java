// Stand-in for Minecraft's net.minecraft.world.level.CustomSpawner (not the real game): a per-tick spawner of a level.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface CustomSpawner {
    /** tick(level, spawnEnemies, spawnFriendlies): returns how many were spawned. */
    int m_7995_(ServerLevel level, boolean spawnEnemies, boolean spawnFriendlies);
}
