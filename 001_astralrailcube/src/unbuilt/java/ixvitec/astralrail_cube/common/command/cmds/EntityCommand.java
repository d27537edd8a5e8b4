/*
 * Defines the entity branch of the command tree: four subcommands that scan entities through
 * EntityUtil and act on them by type. Three of them walk every entity that
 * EntityUtil.getAllEntities returns for the source, while kill-no-player-entity asks
 * EntityUtil.getEntity for entities within a range of a point taken from the source. Counts are
 * kept in local ints and copied to final locals so the feedback suppliers can capture them.
 */
package ixvitec.astralrail_cube.common.command.cmds;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import ixvitec.astralrail_cube.common.entities.normal.TestPlayer;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.ms.EntityASMUtil;

public final class EntityCommand {

    public static LiteralArgumentBuilder<CommandSourceStack> mainStart() {
        return Commands.m_82127_("entity")
                .then(killItem())
                .then(findAllEntity())
                .then(killAllTestingEntity())
                .then(killedAllNoPlayerEntity());

    }

    static ArgumentBuilder<CommandSourceStack,?> killItem() {
        return Commands.m_82127_("kill-item").executes(
                cs -> {
                    int itemCount = 0;
                    for (Entity entity : EntityUtil.getAllEntities(cs.getSource().m_81372_())) {
                        if (entity instanceof ItemEntity item) {
                            // Each item goes through three steps in this order: m_6074_, then
                            // m_142687_ with KILLED, then a forced NaN position through
                            // EntityUtil.forceSetPos.
                            item.m_6074_();
                            item.m_142687_(Entity.RemovalReason.KILLED);
                            EntityUtil.forceSetPos(item, new Vec3(Double.NaN, Double.NaN, Double.NaN));
                            itemCount++;
                        }
                    }
                    // Lambdas may only capture effectively final locals, and itemCount changes
                    // inside the loop, so its value is copied here.
                    int finalItemCount = itemCount;
                    // With three items removed this reads "Killed 3 items"; the supplier builds
                    // the message only when it is asked for.
                    cs.getSource().m_288197_(() -> Component.m_237113_("Killed " + finalItemCount + " items"), true);
                    return 2;
                }
        );
    }

    static ArgumentBuilder<CommandSourceStack,?> findAllEntity() {
        return Commands.m_82127_("find-all-entity").executes(
                cs -> {
                    // The size and the name list below both come from this one copied list.
                    List<Entity> entities = new ArrayList<>(EntityUtil.getAllEntities(cs.getSource().m_81372_()));
                    List<String> entityNames = new ArrayList<>();
                    for (Entity entity : entities) {
                        entityNames.add(entity.m_5446_().getString());
                    }
                    cs.getSource().m_288197_(() -> Component.m_237113_("Found " + entities.size() + " entities"), true);
                    // ArrayList.toString puts the names on one bracketed, comma-separated line,
                    // e.g. "Entities: [a, b]".
                    cs.getSource().m_288197_(() -> Component.m_237113_("Entities: " + entityNames), true);
                    // Returns 1, unlike the other subcommands, which return 2.
                    return 1;
                }
        );
    }

    static ArgumentBuilder<CommandSourceStack,?> killedAllNoPlayerEntity() {
        return Commands.m_82127_("kill-no-player-entity")
                .then(
                        Commands.m_82129_("range", FloatArgumentType.floatArg())
                                .executes(context -> {
                                    int livingCount = 0;
                                    int entityCount = 0;
                                    // The range argument has no bounds, so any float, including
                                    // zero or a negative value, goes straight to
                                    // EntityUtil.getEntity.
                                    List<? extends Entity> all = EntityUtil.getEntity(context.getSource().m_81372_(), context.getSource().m_81371_(), FloatArgumentType.getFloat(context, "range"));
                                    for (Entity entity : all) {
                                        if (entity instanceof LivingEntity living) {
                                            // Players fall through both branches: they are not
                                            // flagged, not removed and not counted.
                                            if (!(living instanceof Player)) {
                                                // Living non-players are not removed here; instead
                                                // the AC_IS_KILLED_DATA entry in their entity data
                                                // is forced to true.
                                                EntityUtil.forceSetEntityData(living.m_20088_(), EntityASMUtil.AC_IS_KILLED_DATA, true);
                                                livingCount++;
                                            }
                                        } else {
                                            // Any entity that is not a LivingEntity gets both
                                            // m_142687_ and m_142467_ with KILLED.
                                            entity.m_142687_(Entity.RemovalReason.KILLED);
                                            entity.m_142467_(Entity.RemovalReason.KILLED);
                                            entityCount++;
                                        }
                                    }
                                    int finalLivingCount = livingCount;
                                    int finalEntityCount = entityCount;
                                    // With 3 living and 2 other entities this reads "Killed 3
                                    // living entities,2 entities", with no space after the comma.
                                    context.getSource().m_288197_(() -> Component.m_237113_("Killed " + finalLivingCount + " living entities," + finalEntityCount + " entities"), true);
                                    return 2;
                                })
                );
    }

    static ArgumentBuilder<CommandSourceStack, ?> killAllTestingEntity() {
        return Commands.m_82127_("kill-all-testing-entity").executes(
                context -> {
                    // Only TestPlayer instances react, and killMe decides how each one is removed;
                    // no feedback message is sent.
                    for (Entity e : EntityUtil.getAllEntities(context.getSource().m_81372_())) {
                        if (e instanceof TestPlayer testPlayer) {
                            testPlayer.killMe();
                        }
                    }
                    return 2;
                }
        );
    }

}
