/*
 * A ServerLevel subclass that hides and turns away entities flagged by
 * SuperServerRemoveData.isDeath. Flagged entities are filtered out of m_8583_, refused by m_7967_
 * and m_8847_, and removed from the tick list at the start of each m_8793_ call. The first
 * m_142646_ call swaps the level's entity getter for an ACServerEntityGetter, and the three typed
 * queries share serverLevelGetEntities. m_46468_ always returns 1000, and m_8857_ returns a new
 * empty list.
 */
package ixvitec.astralrail_cube.common.acminecraft.server;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.progress.ChunkProgressListener;
import net.minecraft.util.AbortableIterationConsumer;
import net.minecraft.world.RandomSequences;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.ServerLevelData;

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.server.SuperServerRemoveData;

public class ACServerLevel extends ServerLevel {

    public ACServerLevel(MinecraftServer pServer, Executor pDispatcher, LevelStorageSource.LevelStorageAccess pLevelStorageAccess, ServerLevelData pServerLevelData, ResourceKey<Level> pDimension, LevelStem pDimensionType, ChunkProgressListener pProgressListener, boolean pDebug, long pBiomeZoomSeed, List<CustomSpawner> pCustomSpawners, boolean pTickTime, RandomSequences pRandomSequences) {
        super(pServer, pDispatcher, pLevelStorageAccess, pServerLevelData, pDimension, pDimensionType, pProgressListener, pDebug, pBiomeZoomSeed, pCustomSpawners, pTickTime, pRandomSequences);
    }

    @NotNull
    @Override
    public Iterable<Entity> m_8583_() {
        List<Entity> now = new ArrayList<>();
        try {
            // An exception during iteration is swallowed, so the result holds only the live
            // entities collected before it.
            super.m_8583_().forEach(entity -> {if (!SuperServerRemoveData.isDeath(entity)) now.add(entity); });
        } catch (Exception ignored) {}
        return Iterables.unmodifiableIterable(now);
    }

    public long m_46468_() {
        return 1000;
    }

    @NotNull
    public List<? extends EnderDragon> m_8857_() {
        return new ArrayList<>();
    }

    @Override
    @NotNull
    public LevelEntityGetter<Entity> m_142646_() {
        // Replaces the getter on first use; the instanceof check stops it being wrapped again on
        // later calls.
        if (!(this.f_143244_.f_157496_ instanceof ACServerEntityGetter)) this.f_143244_.f_157496_ = new ACServerEntityGetter<>(this.f_143244_.f_157496_);
        return this.f_143244_.m_157567_();
    }

    /**
     * The predicate is tested first and the death flag second, so a flagged match is not added but
     * still triggers the limit check. The limit counts everything already in pResult: with pLimit
     * 2 and a list that already holds 3 items, the first match aborts the scan.
     */
    public static <T extends Entity> void serverLevelGetEntities(ServerLevel level, EntityTypeTest<Entity, T> pEntityTypeTest, Predicate<? super T> pPredicate, List<? super T> pResult, int pLimit) {
        level.m_142646_().m_142690_(pEntityTypeTest, entity1 -> {
            if (pPredicate.test(entity1)) {
                if (!SuperServerRemoveData.isDeath(entity1)) pResult.add(entity1);
                if (pResult.size() >= pLimit) {
                    return AbortableIterationConsumer.Continuation.ABORT;
                }
            }
            return AbortableIterationConsumer.Continuation.CONTINUE;
        });
    }

    public <T extends Entity> @NotNull List<? extends T> m_143280_(EntityTypeTest<Entity, T> pTest, Predicate<? super T> pPredicate) {
        List<T> list = Lists.newArrayList();
        // Integer.MAX_VALUE means the size check never stops the scan in practice.
        serverLevelGetEntities(this, pTest, pPredicate, list, Integer.MAX_VALUE);
        return list;
    }

    public <T extends Entity> void m_260813_(EntityTypeTest<Entity, T> pTest, Predicate<? super T> pPredicate, List<? super T> pResult) {
        serverLevelGetEntities(this, pTest, pPredicate, pResult, Integer.MAX_VALUE);
    }

    public <T extends Entity> void m_261178_(EntityTypeTest<Entity, T> pTest, Predicate<? super T> pPredicate, List<? super T> pResult, int pLimit) {
        serverLevelGetEntities(this, pTest, pPredicate, pResult, pLimit);
    }

    @Override
    public boolean m_7967_(Entity pEntity) {
        // A flagged entity returns false here without reaching the superclass.
        if (!SuperServerRemoveData.isDeath(pEntity))
            return super.m_7967_(pEntity);
        return false;
    }

    @Override
    public void m_8793_(BooleanSupplier haveTime) {
        // The loop runs over a copy of the values, so removing entities through m_156912_ does not
        // change the collection being looped over.
        for (Entity entity:
                new ArrayList<>(this.f_143243_.f_156903_.values())) {
            // A null entry ends the whole method, so super.m_8793_ is not called for that tick.
            if (entity == null) return;
            if (SuperServerRemoveData.isDeath(entity)) {
                this.f_143243_.m_156912_(entity);
            }
        }
        super.m_8793_(haveTime);
    }

    @Override
    public boolean m_8847_(Entity pEntity) {
        // As in m_7967_, a flagged entity returns false without reaching the superclass.
        if (!SuperServerRemoveData.isDeath(pEntity))
            return super.m_8847_(pEntity);
        return false;
    }
}
