// Stand-in for Minecraft's net.minecraft.world.level.storage.LevelResource (not the real game): a named place inside the world folder.
package net.minecraft.world.level.storage;

public class LevelResource {
    /** ROOT ("."). */
    public static final LevelResource f_78182_ = new LevelResource(".");
    /** PLAYER_DATA_DIR. */
    public static final LevelResource f_78176_ = new LevelResource("playerdata");

    private final String id;

    public LevelResource(String id) {
        this.id = id;
    }

    /** getId(). */
    public String m_78187_() {
        return id;
    }

    @Override
    public String toString() {
        return "/" + id;
    }
}
