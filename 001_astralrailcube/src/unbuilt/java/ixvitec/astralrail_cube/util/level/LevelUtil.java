/*
 * Server-side world helpers: collecting entities, granting advancements, building damage sources,
 * adding entities directly to a ServerLevel's entity storage, running commands through a silent
 * source, reading and replacing blocks, and playing sounds. Most methods do nothing or return
 * empty results unless the level is a ServerLevel or m_5776_ is false. destroyBlock and setBlock
 * work as a pair: destroyBlock writes the default state of Blocks.f_50016_ through setBlock and
 * then sends S2CForceSetBlock for the same coordinates. No fields are kept, and each call works
 * only on its arguments.
 */
package ixvitec.astralrail_cube.util.level;

import com.mojang.brigadier.ParseResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.BlockSnapshot;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.network.NetworkHandler;
import ixvitec.astralrail_cube.network.s2c.S2CForceSetBlock;
import ixvitec.astralrail_cube.util.entity.EntityUtil;

/**
 * 世界工具类
 */
public final class LevelUtil {
    /**
     * 获取世界所有实体
     *
     * @param level 世界
     * @return 实体
     */
    public static List<Entity> getAllEntities(Level level) {
        // Empty unless level is a ServerLevel with m_5776_ false. Entities from m_8583_ come
        // first, then any from the m_142646_ lookup not already listed; contains is a linear scan,
        // so the merge grows quadratically with entity count.
        List<Entity> entities = new ArrayList<>();
        if (level instanceof ServerLevel serverLevel && !level.m_5776_()) {
            for (Entity e : serverLevel.m_8583_()) {
                entities.add(e);
            }

            for (Entity entity : serverLevel.m_142646_().m_142273_()) {
                if (!entities.contains(entity)) entities.add(entity);
            }
        }
        return entities;
    }

    /**
     * 给玩家授予成就
     *
     * @param serverPlayer 服务器玩家
     * @param advancementId 成就ID
     */
    public static void addAdvancements(ServerPlayer serverPlayer, String advancementId) {
        // Any exception inside is logged with its message and swallowed, so callers get no signal
        // of failure.
        try {
            ResourceLocation id = Static.getMinecraftLocation(advancementId);
            ServerAdvancementManager advancementManager = serverPlayer.f_8924_.m_129889_();
            Advancement advancement = advancementManager.m_136041_(id);

            // An unknown id logs a warning and returns without touching progress.
            if (advancement == null) {
                Static.LOGGER.warn("Advancement not found: {}", advancementId);
                return;
            }

            AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(advancement);
            // Only when m_8193_ is false is each criterion from m_8219_ passed to m_135988_ in
            // turn.
            if (!progress.m_8193_()) {
                for (String criterion : progress.m_8219_()) {
                    serverPlayer.m_8960_().m_135988_(advancement, criterion);
                }
            }
        }
        catch (Exception e) {
            Static.LOGGER.error("Failed to grant advancement [{}] to player {}: {}",
                    advancementId, serverPlayer.m_7755_().getString(), e.getMessage());
        }
    }

    /**
     * 在玩家消息栏显示消息
     *
     * @param serverPlayer 服务器玩家
     * @param message      消息内容
     */
    public static void displayMessage(ServerPlayer serverPlayer, Component message) {
        serverPlayer.m_5661_(message, false);
    }

    /**
     * 获取立方体范围内的实体列表
     */
    public static List<Entity> entityList(float range, Level level, double x, double y, double z) {
        // A cube of side 2 × range around (x, y, z): range 2 at (0, 64, 0) spans -2..2, 62..66 and
        // -2..2. An entity counts when its m_20182_ position lies inside.
        AABB area = new AABB(x - range, y - range, z - range, x + range, y + range, z + range);
        List<Entity> entities = EntityUtil.getAllEntities(level).stream()
                .filter(entity -> area.m_82390_(entity.m_20182_()))
                .toList();

        // Only when the EntityUtil scan finds nothing does it fall back to the level's own box
        // query with a null excluded entity, so the two results are never merged.
        if (entities.isEmpty()) {
            entities = level.m_45933_(null, new AABB(x - range, y - range, z - range, x + range, y + range, z + range));
        }
        return entities;
    }

    /**
     * 获取伤害来源
     *
     * @param entity      实体
     * @param damageTypes 伤害类型
     * @return 伤害来源
     */
    public static DamageSource getDamageSource(Entity entity, ResourceKey<DamageType> damageTypes) {
        // Looks up the damage type holder in the entity's level registry and records entity in the
        // source; the Level overload below builds one with no entity.
        return new DamageSource(entity.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(damageTypes), entity);
    }

    /**
     * 获取伤害来源
     *
     * @param level       世界
     * @param damageTypes 伤害类型
     * @return 伤害来源
     */
    public static DamageSource getDamageSource(Level level, ResourceKey<DamageType> damageTypes) {
        return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(damageTypes));
    }

    /**
     * 强制添加实体到世界
     *
     * @param entity 实体
     * @param level  世界
     */
    public static void forceAddEntity(Entity entity, Level level) {
        // Non-server levels are ignored. The entity gets isAddedToWorld set, f_146795_ cleared and
        // canUpdate(true), and is then handed to f_143244_, f_143243_ and f_157492_ in the order
        // written.
        if (level instanceof ServerLevel serverLevel) {
            entity.isAddedToWorld = true;
            entity.f_146795_ = null;
            entity.canUpdate(true);
            serverLevel.f_143244_.m_157538_(entity, false);
            serverLevel.f_143244_.addNewEntityWithoutEvent(entity);
            serverLevel.f_143243_.m_156908_(entity);
            serverLevel.f_143244_.f_157492_.m_141989_(entity);
        }
    }

    /**
     * 尝试安全执行一条命令
     *
     * @param command 命令字符串（可带或不带 '/'）
     * @return true 表示命令执行返回成功状态码 > 0，false 表示失败或异常
     */
    public static boolean runCommand(Level level, String command) {
        if (level instanceof ServerLevel serverLevel) {
            MinecraftServer server = serverLevel.m_7654_();
            Commands commands = server.m_129892_();
            // A single leading slash is removed, so "/say hi" and "say hi" parse the same.
            if (command.startsWith("/")) {
                command = command.substring(1);
            }

            try {
                // The anonymous source discards anything passed to m_213846_ and answers false to
                // its other three methods.
                CommandSource silentSource = new CommandSource() {
                    @Override
                    public void m_213846_(Component pMessage) {

                    }

                    @Override
                    public boolean m_6999_() {
                        return false;
                    }

                    @Override
                    public boolean m_7028_() {
                        return false;
                    }

                    @Override
                    public boolean m_6102_() {
                        return false;
                    }
                };

                CommandSourceStack originalSource = server.m_129893_();
                // Every constructor argument except the source itself is copied from the server's
                // own source stack from m_129893_.
                CommandSourceStack silentStack = new CommandSourceStack(
                        silentSource,
                        originalSource.m_81371_(),
                        originalSource.m_81376_(),
                        originalSource.m_81372_(),
                        originalSource.f_81291_,
                        originalSource.m_81368_(),
                        originalSource.m_81357_(),
                        originalSource.m_81377_(),
                        originalSource.m_81373_()
                );

                ParseResults<CommandSourceStack> parseResults = commands.m_82094_().parse(command, silentStack);
                // True only for a positive result; zero, a negative result or a logged exception
                // gives false.
                int result = commands.m_242674_(parseResults, command);
                return result > 0;
            }
            catch (Exception e) {
                Static.LOGGER.exception(e);
                return false;
            }
        }
        return false;
    }

    /**
     * 破坏一个方块（可选是否掉落）
     *
     * @param pLevel   Level实例
     * @param pPos     方块位置
     * @param hasDrop  是否掉落
     */
    public static void destroyBlock(Level pLevel, BlockPos pPos, boolean hasDrop) {
        // Client levels, where m_5776_ is true, return at once.
        if (pLevel.m_5776_()) return;

        if (hasDrop) {
            // With hasDrop, the drop is one item of the block now at pPos, spawned 0.1 above the
            // position's integer coordinates and added before the block is removed.
            ItemStack stack = new ItemStack(pLevel.m_8055_(pPos).m_60734_());
            ItemEntity entity = new ItemEntity(pLevel, pPos.m_123341_(), pPos.m_123342_() + 0.1, pPos.m_123343_(), stack);
            pLevel.m_7967_(entity);
        }

        pLevel.m_46961_(pPos, false);
        pLevel.m_7471_(pPos, false);
        // Flags 0 and a recursion limit of 512 are passed to setBlock along with the default state
        // of Blocks.f_50016_, and S2CForceSetBlock then carries the same coordinates.
        setBlock(pLevel, pPos, Blocks.f_50016_.m_49966_(), 0, 512);
        NetworkHandler.sendToClient(new S2CForceSetBlock(pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_()));
    }

    /**
     * 获取指定范围内的方块列表
     *
     * @param pos   位置向量
     * @param r     半径
     * @param level Level实例
     * @return 方块列表
     */
    public static List<Block> getBlocks(Vec3 pos, int r, Level level) {
        List<Block> blocks = new ArrayList<>();
        // A radius of zero or less, or a client level, gives an empty list. Otherwise (2r+1)^3
        // positions are visited, so r = 1 gives 27, minus those m_151570_ rejects. Repeated blocks
        // are kept, one entry per position in x, y, z loop order.
        if (r <= 0 || level.m_5776_()) return blocks;

        // Flooring keeps negative coordinates right: -0.5 maps to -1, where a plain int cast would
        // give 0.
        int centerX = (int) Math.floor(pos.f_82479_);
        int centerY = (int) Math.floor(pos.f_82480_);
        int centerZ = (int) Math.floor(pos.f_82481_);

        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    BlockPos blockPos = new BlockPos(centerX + x, centerY + y, centerZ + z);
                    if (level.m_151570_(blockPos)) {
                        continue;
                    }

                    BlockState blockState = level.m_8055_(blockPos);
                    Block block = blockState.m_60734_();
                    blocks.add(block);
                }
            }
        }

        return blocks;
    }

    /**
     * 获取指定范围内的方块Map
     *
     * @param center 中心位置
     * @param radius 半径
     * @param level  Level实例
     * @return 方块Map
     */
    public static Map<BlockPos, Block> getBlocks(BlockPos center, int radius, Level level) {
        // Unlike the Vec3 overload, there is no side or m_151570_ check: radius 0 reads one
        // position and a negative radius gives an empty map.
        Map<BlockPos, Block> blocks = new HashMap<>();

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    blocks.put(pos, state.m_60734_());
                }
            }
        }

        return blocks;
    }

    /**
     * 设置方块状态
     *
     * @param level        世界对象
     * @param pPos         坐标
     * @param pState       方块状态
     * @param pFlags       标志
     * @param pRecursionLeft 递归次数限制
     */
    public static void setBlock(Level level, BlockPos pPos, BlockState pState, int pFlags, int pRecursionLeft) {
        // Positions m_151570_ rejects are ignored.
        if (level.m_151570_(pPos)) return;

        LevelChunk levelchunk = level.m_46745_(pPos);
        pPos = pPos.m_7949_();
        BlockSnapshot blockSnapshot = null;
        // When the level captures snapshots, one is recorded before the change and removed again
        // if the chunk returns null.
        if (level.captureBlockSnapshots) {
            blockSnapshot = BlockSnapshot.create(level.m_46472_(), level, pPos, pFlags);
            level.capturedBlockSnapshots.add(blockSnapshot);
        }

        BlockState old = level.m_8055_(pPos);
        old.getLightEmission(level, pPos);
        old.m_60739_(level, pPos);

        // Whether bit 64 of pFlags is set is passed to the chunk as its boolean argument.
        BlockState blockstate = levelchunk.m_6978_(pPos, pState, (pFlags & 64) != 0);
        if (blockstate == null) {
            if (blockSnapshot != null) {
                level.capturedBlockSnapshots.remove(blockSnapshot);
            }
        }
        else {
            level.m_8055_(pPos);
            // markAndNotifyBlock runs only when no snapshot was taken for this change.
            if (blockSnapshot == null) {
                level.markAndNotifyBlock(pPos, levelchunk, blockstate, pState, pFlags, pRecursionLeft);
            }
        }
    }


    /**
     * 播放音效
     *
     * @param level 世界对象
     * @param pos   位置
     * @param sound 音效
     * @param volume 音量
     * @param pitch 音调
     */
    public static void playSound(Level level, BlockPos pos, SoundEvent sound, float volume, float pitch) {
        // Always uses the BLOCKS sound category; the trailing false is passed on unchanged.
        level.m_245747_(pos, sound, SoundSource.BLOCKS, volume, pitch, false);
    }
}
