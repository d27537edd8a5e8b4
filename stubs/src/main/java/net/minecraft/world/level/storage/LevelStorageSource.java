// Stand-in for Minecraft's net.minecraft.world.level.storage.LevelStorageSource (not the real game): the saves folder and one world's access to it.
package net.minecraft.world.level.storage;

import java.nio.file.Path;

public class LevelStorageSource {
    private final Path baseDir;

    public LevelStorageSource(Path baseDir) {
        this.baseDir = baseDir;
    }

    public Path getBaseDir() {
        return baseDir;
    }

    public class LevelStorageAccess {
        private final String levelId;

        public LevelStorageAccess(String levelId) {
            this.levelId = levelId;
        }

        /** getLevelId(). */
        public String m_78277_() {
            return levelId;
        }

        /** getLevelPath(resource). */
        public Path m_78283_(LevelResource resource) {
            return baseDir.resolve(levelId).resolve(resource.m_78187_());
        }
    }
}
