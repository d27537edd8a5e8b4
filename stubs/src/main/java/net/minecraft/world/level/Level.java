// Stand-in for Minecraft's net.minecraft.world.level.Level (not the real game): a world holding a BlockPos->BlockState map, block entities and an entity store; only members this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.entity.EntityLookup;
import net.minecraft.world.level.entity.EntitySectionStorage;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.entity.LevelEntityGetterAdapter;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.util.BlockSnapshot;

public abstract class Level implements LevelAccessor, AutoCloseable {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256858_,
            ResourceLocation.m_214293_("minecraft", "overworld"));

    /** isClientSide. */
    public final boolean f_46443_;
    /** random. */
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    /** Forge: while true, setBlock records snapshots instead of notifying. */
    public boolean captureBlockSnapshots;
    /** Forge: the recorded snapshots. */
    public ArrayList<BlockSnapshot> capturedBlockSnapshots = new ArrayList<>();

    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    /** The entities of this level, by id and UUID. */
    protected final EntityLookup<Entity> entityLookup = new EntityLookup<>();
    private final LevelEntityGetter<Entity> entityGetter =
            new LevelEntityGetterAdapter<>(entityLookup, new EntitySectionStorage<>(Entity.class));
    private final GameRules gameRules = new GameRules();
    private final WorldBorder worldBorder = new WorldBorder();
    private final RecipeManager recipeManager = new RecipeManager();
    private final ProfilerFiller profiler = new ProfilerFiller.Stack();
    private final List<Explosion> explosions = new ArrayList<>();
    private DamageSources damageSources;
    protected long gameTime;
    protected long dayTime;
    private Difficulty difficulty = Difficulty.NORMAL;

    protected Level(boolean clientSide) {
        this(clientSide, f_46428_);
    }

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    // ---------------------------------------------------------------- basics

    /** isClientSide(). */
    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    public boolean isClientSide() {
        return f_46443_;
    }

    /** dimension(). */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** getServer(): none for a plain level. */
    @Nullable
    public MinecraftServer m_7654_() {
        return null;
    }

    /** registryAccess(). */
    public RegistryAccess m_9598_() {
        return RegistryAccess.standIn();
    }

    /** damageSources(). */
    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources(m_9598_());
        return damageSources;
    }

    /** getRandom(). */
    public RandomSource m_213780_() {
        return f_46441_;
    }

    public RandomSource getRandom() {
        return f_46441_;
    }

    /** getProfiler(). */
    public ProfilerFiller m_46473_() {
        return profiler;
    }

    /** getGameTime(). */
    public long m_46467_() {
        return gameTime;
    }

    /** getDayTime(). */
    public long m_46468_() {
        return dayTime;
    }

    /** Advances game and day time by one tick. */
    protected void advanceTime() {
        gameTime++;
        dayTime++;
    }

    /** getGameRules(). */
    public GameRules m_46469_() {
        return gameRules;
    }

    /** getWorldBorder(). */
    public WorldBorder m_6857_() {
        return worldBorder;
    }

    /** getRecipeManager(). */
    public RecipeManager m_7465_() {
        return recipeManager;
    }

    /** getDifficulty(). */
    public Difficulty m_46791_() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    /** shouldTickDeath(entity). */
    public boolean m_183599_(Entity entity) {
        return true;
    }

    // ---------------------------------------------------------------- blocks

    /** getBlockState(pos): AIR where nothing was set. */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    /** getFluidState(pos). */
    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    /** isEmptyBlock(pos). */
    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return m_46859_(pos);
    }

    public BlockState getBlockState(BlockPos pos) {
        return m_8055_(pos);
    }

    /** All non-air blocks that were set (a copy). */
    public Map<BlockPos, BlockState> getBlocks() {
        return new HashMap<>(blocks);
    }

    /**
     * Stores a state (removing the entry for air) and keeps block entities in step: the old one is removed when the
     * block changes, and an entity block gets a new one. Returns the previous state, or null when nothing changed.
     */
    @Nullable
    public BlockState putBlockState(BlockPos pos, BlockState state, boolean movedByPiston) {
        BlockPos key = pos.m_7949_();
        BlockState old = m_8055_(key);
        if (old == state) return null;
        if (state.m_60795_()) blocks.remove(key);
        else blocks.put(key, state);
        if (old.m_60734_() != state.m_60734_()) {
            old.m_60734_().m_6810_(old, this, key, state, movedByPiston);
            m_46747_(key);
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity created = entityBlock.m_142194_(key, state);
                if (created != null) m_151523_(created);
            }
            state.m_60734_().m_6807_(state, this, key, old, movedByPiston);
        }
        return old;
    }

    /** setBlock(pos, state, flags). */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return m_6933_(pos, state, flags, 512);
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return m_7731_(pos, state, flags);
    }

    /** setBlock(pos, state, flags, recursionLeft). */
    public boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (m_151570_(pos)) return false;
        BlockSnapshot snapshot = null;
        if (captureBlockSnapshots && !f_46443_) {
            snapshot = BlockSnapshot.create(dimension, this, pos, flags);
            capturedBlockSnapshots.add(snapshot);
        }
        BlockState old = putBlockState(pos, state, (flags & 64) != 0);
        if (old == null) {
            if (snapshot != null) capturedBlockSnapshots.remove(snapshot);
            return false;
        }
        if (snapshot == null) markAndNotifyBlock(pos, m_46745_(pos), old, state, flags, recursionLeft);
        return true;
    }

    /** setBlockAndUpdate(pos, state). */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, Block.f_152388_);
    }

    /** Forge: markAndNotifyBlock: neighbour and client updates; nothing to notify in this stand-in. */
    public void markAndNotifyBlock(BlockPos pos, @Nullable LevelChunk chunk, BlockState oldState, BlockState newState, int flags, int recursionLeft) {
    }

    /** removeBlock(pos, isMoving). */
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    /** destroyBlock(pos, dropBlock). */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        return m_7740_(pos, dropBlock, null, 512);
    }

    /** destroyBlock(pos, dropBlock, entity, recursionLeft): drops the block's item (server side) and sets air. */
    public boolean m_7740_(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (dropBlock && !f_46443_ && !state.m_60734_().m_49965_().hasNoLootTable()) {
            ItemStack drop = new ItemStack(state.m_60734_());
            if (!drop.m_41619_()) {
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, drop));
            }
        }
        return m_6933_(pos, Blocks.f_50016_.m_49966_(), 3, recursionLeft);
    }

    /** getChunkAt(pos). */
    public LevelChunk m_46745_(BlockPos pos) {
        return new LevelChunk(this, new ChunkPos(pos));
    }

    /** getChunk(x, z). */
    public LevelChunk m_6325_(int chunkX, int chunkZ) {
        return new LevelChunk(this, new ChunkPos(chunkX, chunkZ));
    }

    /** hasChunk(x, z): every chunk is there. */
    public boolean m_7232_(int chunkX, int chunkZ) {
        return true;
    }

    /** hasChunkAt(pos). */
    public boolean m_46805_(BlockPos pos) {
        return !m_151570_(pos);
    }

    /** getHeight(type, x, z): one above the highest non-air block of the column, else the bottom. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        int top = m_141937_();
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == x && p.m_123343_() == z && !e.getValue().m_60795_()) top = Math.max(top, p.m_123342_() + 1);
        }
        return top;
    }

    /** getBlockEntity(pos). */
    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** setBlockEntity(blockEntity). */
    public void m_151523_(BlockEntity blockEntity) {
        BlockPos key = blockEntity.m_58899_().m_7949_();
        BlockEntity old = blockEntities.put(key, blockEntity);
        if (old != null && old != blockEntity) old.m_7651_();
        blockEntity.m_142339_(this);
        blockEntity.m_6339_();
        blockEntity.onLoad();
    }

    /** removeBlockEntity(pos). */
    public void m_46747_(BlockPos pos) {
        BlockEntity old = blockEntities.remove(pos);
        if (old != null) old.m_7651_();
    }

    /** All block entities (a copy). */
    public List<BlockEntity> getBlockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    /** Runs every block entity's ticker once (what the game does each tick). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickBlockEntities() {
        for (BlockEntity be : getBlockEntities()) {
            if (be.m_58901_()) continue;
            BlockState state = m_8055_(be.m_58899_());
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.m_142354_(this, state, be.m_58903_());
                if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
            }
        }
    }

    /** sendBlockUpdated(pos, old, new, flags): no clients to update. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** blockEntityChanged(pos). */
    public void m_151543_(BlockPos pos) {
    }

    // ---------------------------------------------------------------- entities

    /** getEntities(): the level's entity store. */
    public LevelEntityGetter<Entity> m_142646_() {
        return entityGetter;
    }

    /** addFreshEntity(entity): refused when removed or already present. */
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_()) return false;
        if (entityLookup.m_156819_(entity.m_20148_()) != null) return false;
        entityLookup.m_156814_(entity);
        entity.m_141960_(new net.minecraft.world.level.entity.EntityInLevelCallback() {
            @Override
            public void m_142044_() {
            }

            @Override
            public void m_142472_(Entity.RemovalReason reason) {
                removeEntityFromStore(entity);
            }
        });
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        return m_7967_(entity);
    }

    /** Takes an entity out of the store (what the entity's removal does). */
    public void removeEntityFromStore(Entity entity) {
        entityLookup.m_156822_(entity);
    }

    /** getEntity(id). */
    @Nullable
    public Entity m_6815_(int id) {
        return m_142646_().m_142597_(id);
    }

    /** players(). */
    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : m_142646_().m_142273_()) if (e instanceof Player p && !p.m_213877_()) out.add(p);
        return out;
    }

    /** getPlayerByUUID(uuid). */
    @Nullable
    public Player m_46003_(UUID uuid) {
        for (Player p : m_6907_()) if (uuid.equals(p.m_20148_())) return p;
        return null;
    }

    /** getEntities(except, box, predicate). */
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> out = new ArrayList<>();
        m_142646_().m_142232_(box, e -> {
            if (e != except && !e.m_213877_() && predicate.test(e)) out.add(e);
        });
        return out;
    }

    /** getEntities(except, box). */
    public List<Entity> m_45933_(@Nullable Entity except, AABB box) {
        return m_6249_(except, box, e -> !e.m_5833_());
    }

    /** getEntities(test, box, predicate). */
    public <T extends Entity> List<T> m_142425_(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        m_142646_().m_261191_(test, box, e -> {
            if (!e.m_213877_() && predicate.test(e)) out.add(e);
            return net.minecraft.util.AbortableIterationConsumer.Continuation.CONTINUE;
        });
        return out;
    }

    /** getEntitiesOfClass(class, box, predicate). */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        return m_142425_(EntityTypeTest.m_156916_(type), box, predicate);
    }

    /** getEntitiesOfClass(class, box). */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> !e.m_5833_());
    }

    /** broadcastEntityEvent(entity, id): no clients here. */
    public void m_7605_(Entity entity, byte id) {
    }

    // ---------------------------------------------------------------- effects (nothing to draw or play)

    /** playSound(player, x, y, z, sound, source, volume, pitch). */
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** playSound(player, pos, sound, source, volume, pitch). */
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** playLocalSound(x, y, z, sound, source, volume, pitch, distanceDelay). */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    /** playLocalSound(pos, sound, source, volume, pitch, distanceDelay). */
    public void m_245747_(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    /** addParticle(particle, x, y, z, dx, dy, dz). */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** levelEvent(type, pos, data). */
    public void m_46796_(int type, BlockPos pos, int data) {
    }

    /** levelEvent(player, type, pos, data). */
    public void m_5898_(@Nullable Player player, int type, BlockPos pos, int data) {
    }

    /** explode(source, x, y, z, radius, interaction): recorded; blocks and entities are not changed in this stand-in. */
    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius, interaction);
        explosions.add(explosion);
        return explosion;
    }

    /** The explosions made in this level so far. */
    public List<Explosion> getExplosions() {
        return new ArrayList<>(explosions);
    }

    @Override
    public void close() {
    }

    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT
    }
}
