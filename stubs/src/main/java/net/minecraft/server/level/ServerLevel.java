// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel (not the real game): a server world whose entities live in an entity manager and a tick list; only members this mod calls or overrides.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.progress.ChunkProgressListener;
import net.minecraft.util.AbortableIterationConsumer;
import net.minecraft.world.RandomSequences;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.entity.EntityTickList;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.entity.LevelCallback;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.ServerLevelData;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    @Nullable
    private final ServerLevelData serverLevelData;
    private final List<CustomSpawner> customSpawners;
    private final ServerChunkCache chunkSource;
    /** entityTickList. */
    public EntityTickList f_143243_ = new EntityTickList();
    /** entityManager. */
    public PersistentEntitySectionManager<Entity> f_143244_;
    private boolean tickTime;

    public ServerLevel(MinecraftServer server, Executor dispatcher, @Nullable LevelStorageSource.LevelStorageAccess storageAccess,
                       @Nullable ServerLevelData levelData, ResourceKey<Level> dimension, @Nullable LevelStem levelStem,
                       @Nullable ChunkProgressListener progressListener, boolean debug, long biomeZoomSeed,
                       List<CustomSpawner> customSpawners, boolean tickTime, @Nullable RandomSequences randomSequences) {
        super(false, dimension);
        this.server = server;
        this.serverLevelData = levelData;
        this.customSpawners = customSpawners == null ? List.of() : customSpawners;
        this.tickTime = tickTime;
        this.f_143244_ = new PersistentEntitySectionManager<>(Entity.class, new EntityCallbacks(), entityLookup);
        this.chunkSource = new ServerChunkCache(this);
    }

    /** The level's callbacks: ticking entities join and leave the tick list. */
    final class EntityCallbacks implements LevelCallback<Entity> {
        @Override
        public void m_141987_(Entity entity) {
            f_143243_.m_156908_(entity);
        }

        @Override
        public void m_141981_(Entity entity) {
            f_143243_.m_156912_(entity);
        }
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /** getLevel(). */
    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    /** getChunkSource(). */
    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    /** getSeed(). */
    public long m_7328_() {
        // Always 0 here; the game returns the world's seed from its options.
        return 0L;
    }

    @Nullable
    public ServerLevelData levelData() {
        return serverLevelData;
    }

    // ---------------------------------------------------------------- entities

    @Override
    public LevelEntityGetter<Entity> m_142646_() {
        return f_143244_.m_157567_();
    }

    /** addFreshEntity(entity). */
    @Override
    public boolean m_7967_(Entity entity) {
        return m_8872_(entity);
    }

    /** addEntity(entity): refused when removed or its UUID is already known. */
    protected boolean m_8872_(Entity entity) {
        if (entity.m_213877_()) return false;
        return f_143244_.m_157533_(entity);
    }

    /** addWithUUID(entity). */
    public boolean m_8847_(Entity entity) {
        return m_8872_(entity);
    }

    /** tryAddFreshEntityWithPassengers(entity). */
    public boolean m_8860_(Entity entity) {
        // Adds only the entity itself; the game also adds its passengers and refuses if any of
        // their UUIDs is already in the level.
        return m_8872_(entity);
    }

    /** addNewPlayer(player). */
    public void m_8834_(ServerPlayer player) {
        m_8872_(player);
    }

    @Override
    public void removeEntityFromStore(Entity entity) {
        f_143244_.m_157540_(entity);
        f_143243_.m_156912_(entity);
    }

    /** getAllEntities(). */
    public Iterable<Entity> m_8583_() {
        return m_142646_().m_142273_();
    }

    /** getEntity(uuid). */
    @Nullable
    public Entity m_8791_(UUID uuid) {
        return m_142646_().m_142694_(uuid);
    }

    /** players(). */
    @Override
    public List<ServerPlayer> m_6907_() {
        // Builds a fresh list from the entity store on each call and skips removed players; the
        // game returns the level's own player list.
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : m_142646_().m_142273_()) if (e instanceof ServerPlayer p && !p.m_213877_()) out.add(p);
        return out;
    }

    /** getDragons(). */
    public List<? extends EnderDragon> m_8857_() {
        return m_143280_(EntityTypeTest.m_156916_(EnderDragon.class), e -> e.m_6084_());
    }

    /** getEntities(test, predicate). */
    public <T extends Entity> List<? extends T> m_143280_(EntityTypeTest<Entity, T> test, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        m_261178_(test, predicate, out, Integer.MAX_VALUE);
        return out;
    }

    /** getEntities(test, predicate, result). */
    public <T extends Entity> void m_260813_(EntityTypeTest<Entity, T> test, Predicate<? super T> predicate, List<? super T> result) {
        m_261178_(test, predicate, result, Integer.MAX_VALUE);
    }

    /** getEntities(test, predicate, result, limit). */
    public <T extends Entity> void m_261178_(EntityTypeTest<Entity, T> test, Predicate<? super T> predicate, List<? super T> result, int limit) {
        m_142646_().m_142690_(test, entity -> {
            if (predicate.test(entity)) {
                result.add(entity);
                if (result.size() >= limit) return AbortableIterationConsumer.Continuation.ABORT;
            }
            return AbortableIterationConsumer.Continuation.CONTINUE;
        });
    }

    // ---------------------------------------------------------------- ticking

    /**
     * tick(haveTime): advances time, drops entities that were removed, ticks every entity in the tick list
     * (tick count first, then tick), runs the custom spawners and the block entity tickers.
     */
    public void m_8793_(BooleanSupplier haveTime) {
        if (tickTime) advanceTime();
        f_143243_.m_156910_(entity -> {
            if (entity.m_213877_()) {
                removeEntityFromStore(entity);
                return;
            }
            // Every entity on the list ticks by itself, including passengers and entities in
            // chunks that are not ticking; the game skips passengers, which tick through their
            // vehicle, and checks each entity's chunk before ticking it.
            entity.f_19797_++;
            entity.m_8119_();
            if (entity.m_213877_()) removeEntityFromStore(entity);
        });
        for (Entity entity : new ArrayList<>(entityLookup.snapshot())) {
            if (entity.m_213877_()) removeEntityFromStore(entity);
        }
        for (CustomSpawner spawner : customSpawners) spawner.m_7995_(this, true, true);
        tickBlockEntities();
    }

    // ---------------------------------------------------------------- effects

    /**
     * sendParticles(particle, x, y, z, count, dx, dy, dz, speed): nothing is drawn; returns how many players within
     * 32 blocks would have been sent the particles.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                    double dx, double dy, double dz, double speed) {
        int sent = 0;
        for (ServerPlayer player : m_6907_()) {
            double ox = player.m_20185_() - x;
            double oy = player.m_20186_() - y;
            double oz = player.m_20189_() - z;
            if (ox * ox + oy * oy + oz * oz <= 32.0 * 32.0) sent++;
        }
        return sent;
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                          double dx, double dy, double dz, double speed) {
        return m_8767_(particle, x, y, z, count, dx, dy, dz, speed);
    }
}
