/*
 * Static helpers for server-side world work: collecting entities from a level or from a box around
 * a point, building damage sources from a registry key, forcing an entity into a level, running a
 * command string, and reading or replacing blocks. destroyBlock depends on setBlock, which writes
 * the new state through the chunk and then notifies, but skips notifying while Forge block
 * snapshots are being captured. Several methods act only on a ServerLevel, or only when m_5776_ on
 * the level returns false, and otherwise return an empty result or do nothing.
 */
package ixvitec.astralrail_cube.util.level;

import com.mojang.brigadier.ParseResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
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
import ixvitec.astralrail_cube.network.PacketHandler;
import ixvitec.astralrail_cube.network.s2c.S2CForceSetBlock;
import ixvitec.astralrail_cube.util.entity.EntityUtil;

public final class LevelUtil {

    public static List<Entity> getAllEntities(Level level) {
        List<Entity> entities = new ArrayList<>();

        // Only a ServerLevel for which m_5776_ returns false is read; any other level yields the
        // empty list.
        if ( level instanceof ServerLevel serverLevel&&!level.m_5776_()){
            // 获取当前维度的所有实体
            for (Entity e: serverLevel.m_8583_()) {
                entities.add(e);
            }
            // 再从实体访问器中补充遗漏的实体
            for (Entity entity : serverLevel.m_142646_().m_142273_()) {
                // An entity from the second source is added only if it is not already in the list,
                // so an entity seen by both loops appears once; contains scans the whole list each
                // time.
                if (!entities.contains(entity))
                    entities.add(entity);
            }
        }

        return entities;
    }

    public static List<Entity> entityList(float radius, Level level, double x, double y, double z) {

        // The box is a cube of side 2*radius centred on the point; for radius 2 at (0, 64, 0) it
        // spans x -2..2, y 62..66 and z -2..2.
        var rs = new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius);

        List<Entity> entities = EntityUtil.getAllEntities(level).stream()
                .filter(entity ->

                        {

                            var pVec = entity.m_20182_();

                            // Only the entity's m_20182_ position is tested against the box, not
                            // the entity's own bounds.
                            if (rs.m_82390_(pVec)) {
                                return true;
                            }

                            return false;
                        }

                ).toList();

        // When the stream finds nothing, the level's own box query, with null passed as its entity
        // argument, supplies the result instead; the list produced by toList cannot be modified.
        if (entities.isEmpty()) {
            entities = level.m_45933_(null, new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius));
        }
        return entities;

    }

    /**
     * The damage type holder is looked up through the attacked entity's level registry access, and
     * that entity is passed as the second constructor argument.
     */
    public static DamageSource getDamageSource(Entity attacked, ResourceKey<DamageType> damageType) {
        return new DamageSource(attacked.m_9236_().m_9598_().
                m_175515_(Registries.f_268580_).
                m_246971_(damageType), attacked);
    }


    public static DamageSource getDamageSource(Level level, ResourceKey<DamageType> damageType) {
        return new DamageSource(level.m_9598_().
                m_175515_(Registries.f_268580_).
                m_246971_(damageType));
    }

    /**
     * force add entity to level
     *
     * @param entity entity need add to level
     * @param level  which level
     */

    public static void forceAddEntity(Entity entity, Level level) {

        // A level that is not a ServerLevel is ignored; the entity's fields are set before it is
        // passed to m_157538_ on f_143244_.
        if (level instanceof ServerLevel serverLevel) {

            entity.isAddedToWorld = true;
            entity.f_146795_ = null;
            entity.canUpdate(true);
            serverLevel.f_143244_.m_157538_(entity, false);

        }

    }

    /**
     * execute a command
     *
     * @param level     which level
     * @param cmdString command
     */

    public static boolean runCommand(Level level, String cmdString) {
        if (level instanceof ServerLevel serverLevel) {

            // The command runs with the source stack taken from the server itself.
            MinecraftServer server = serverLevel.m_7654_();
            Commands commands = server.m_129892_();
            CommandSourceStack source = server.m_129893_()
                    ;

            // 移除命令的"/"前缀（如果有）
            if (cmdString.startsWith("/")) {
                // For "/say hi" the text parsed becomes "say hi"; only one leading slash is
                // removed.
                cmdString = cmdString.substring(1);
            }

            try {
                // 解析命令
                ParseResults<CommandSourceStack> parseResults = commands.m_82094_().parse(cmdString, source);

                // 执行命令
                int result = commands.m_242674_(parseResults, cmdString);
                // Success means a count above zero, so a command that runs but returns 0 gives
                // false; any exception is logged with its message and also gives false.
                return result > 0;
            } catch (Exception e) {
                Static.LOGGER.error("error to run command: {}", e.getMessage());
                return false;
            }

        }
        return false;
    }

    public static void destroyBlock(Level pLevel, BlockPos pPos) {
        if (pLevel.m_5776_())
            return;

        // The dropped stack comes from the block at the position, read before the block is
        // replaced, and is spawned 0.1 above the block's corner coordinates.
        ItemStack itemstack = new ItemStack(pLevel.m_8055_(pPos).m_60734_());
        ItemEntity itemEntity =
                new ItemEntity(pLevel, (double) pPos.m_123341_(), (double) pPos.m_123342_() + 0.1D, (double) pPos.m_123343_(), itemstack);
        pLevel.m_46961_(pPos, false);
        pLevel.m_7471_(pPos, false);
        // The replacement uses this class's setBlock with flags 0 and a recursion limit of 512;
        // the item is spawned only afterwards, then the coordinates are sent to the client.
        setBlock(pLevel, pPos, Blocks.f_50016_.m_49966_(), 0, 512);
        pLevel.m_7967_(itemEntity);
        PacketHandler.sendToClient(new S2CForceSetBlock(pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_()));

    }

    public static List<Block> getBlocks(Vec3 pos, int r, Level level) {

        List<Block> blocks = new ArrayList<>();
        if (r<=0)
            return blocks;

        if (level.m_5776_())
            return blocks;

        // Math.floor maps negative coordinates to the correct block: -0.5 becomes -1, whereas a
        // plain int cast would give 0.
        int centerX=(int)Math.floor(pos.f_82479_);
        int centerY=(int)Math.floor(pos.f_82480_);
        int centerZ=(int)Math.floor(pos.f_82481_);
        for (int dx=-r;dx<=r;dx++){
            for (int dy=-r;dy<=r;dy++){
                for (int dz=-r;dz<=r;dz++){

                    BlockPos blockPos=new BlockPos(centerX+dx,centerY+dy,centerZ+dz);

                    // Skipped positions mean the list can hold fewer than (2r+1)^3 entries, and it
                    // keeps blocks without their positions, so the same block can repeat.
                    if (level.m_151570_(blockPos))
                        continue;

                    BlockState blockState=level.m_8055_(blockPos);
                    Block block=blockState.m_60734_();
                    blocks.add(block);

                }
            }
        }

        return blocks;

    }

    /**
     * Unlike the Vec3 overload, this one has no side check and keys each block by its position,
     * giving (2*radius+1)^3 entries, for example 27 for radius 1; a negative radius gives an empty
     * map.
     */
    public static Map<BlockPos,Block> getBlocks(BlockPos center, int radius, Level level) {
        Map<BlockPos,Block> blocks = new HashMap<>();

        for(int x = -radius; x <= radius; ++x) {
            for(int y = -radius; y <= radius; ++y) {
                for(int z = -radius; z <= radius; ++z) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    blocks.put(pos,state.m_60734_());
                }
            }
        }

        return blocks;
    }

    public static void setBlock(Level level, BlockPos pPos, BlockState pState, int pFlags, int pRecursionLeft) {
        if (level.m_151570_(pPos)) {
            return;
        } else {
            LevelChunk levelchunk = level.m_46745_(pPos);
            // From here on every step uses the position returned by m_7949_.
            pPos = pPos.m_7949_();

            BlockSnapshot blockSnapshot = null;
            // While the level is capturing, a snapshot is recorded first; it is removed again if
            // the chunk reports no change.
            if (level.captureBlockSnapshots) {
                blockSnapshot = BlockSnapshot.create(level.m_46472_(), level, pPos, pFlags);
                level.capturedBlockSnapshots.add(blockSnapshot);
            }
            BlockState old = level.m_8055_(pPos);
            old.getLightEmission(level, pPos);
            old.m_60739_(level, pPos);

            // Bit 64 of the flags becomes the chunk call's boolean argument; a null result means
            // nothing was set, so the method returns without notifying.
            BlockState blockstate = levelchunk.m_6978_(pPos, pState, (pFlags & 64) != 0);
            if (blockstate == null) {
                if (blockSnapshot != null)
                    level.capturedBlockSnapshots.remove(blockSnapshot);
                return;
            } else {
                level.m_8055_(pPos);

                if (blockSnapshot == null) { // Don't notify clients or update physics while capturing blockstates
                    level.markAndNotifyBlock(pPos, levelchunk, blockstate, pState, pFlags, pRecursionLeft);
                }

            }
        }
    }


}
