/*
 * Builds the entity Brigadier branch with three subcommands. Each scans every entity that
 * EntityUtil.getAllEntities reports for the command source's level: one removes item entities and
 * reports how many, one reports the count and display names of all entities, and one calls killMe
 * on every TestPlayer.
 */
package ixvitec.astralrail_cube.command.cmds;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;

import ixvitec.astralrail_cube.common.entities.normal.TestPlayer;
import ixvitec.astralrail_cube.util.entity.EntityUtil;

public final class EntityCommand {
    public static LiteralArgumentBuilder<CommandSourceStack> entity() {
        return Commands.<CommandSourceStack>m_82127_("entity")
                .then(killItem())
                .then(findAllEntity())
                .then(killAllTestingEntity());
    }

    static ArgumentBuilder<CommandSourceStack, ?> killItem() {
        return Commands.m_82127_("kill-item")
                .executes(cs -> {
                    // Counts only ItemEntity instances, incrementing once m_6074_ has been called
                    // on each.
                    int itemCount = 0;
                    for (Entity entity : EntityUtil.getAllEntities(cs.getSource().m_81372_())) {
                        if (entity instanceof ItemEntity item) {
                            item.m_6074_();
                            itemCount++;
                        }
                    }
                    // Copied into an effectively final local because the message supplier lambda
                    // cannot capture the counter that the loop mutates.
                    int finalItemCount = itemCount;
                    cs.getSource().m_288197_(() -> Component.m_237113_("Killed " + finalItemCount + " items"), true);
                    return 2;
                });
    }

    static ArgumentBuilder<CommandSourceStack, ?> findAllEntity() {
        return Commands.m_82127_("findAllEntity")
                .executes(cs -> {
                    // A copy of the returned collection is taken so the size report and the name
                    // loop both work on one fixed list.
                    List<Entity> entities = new ArrayList<>(EntityUtil.getAllEntities(cs.getSource().m_81372_()));
                    List<String> entityNames = new ArrayList<>();
                    for (Entity entity : entities) {
                        entityNames.add(entity.m_5446_().getString());
                    }

                    cs.getSource().m_288197_(() -> Component.m_237113_("Found " + entities.size() + " entities"), true);
                    // List.toString joins the names, so two entities print as "Entities: [name1,
                    // name2]".
                    cs.getSource().m_288197_(() -> Component.m_237113_("Entities: " + entityNames), true);

                    // Returns 1, unlike the other two subcommands, which return 2.
                    return 1;
                });
    }

    static ArgumentBuilder<CommandSourceStack, ?> killAllTestingEntity() {
        return Commands.m_82127_("kill-all-testing-entity")
                .then(Commands.m_82129_("range", FloatArgumentType.floatArg())
                        .executes((context) -> {
                    // Every TestPlayer in the level gets killMe; the command returns 2 even when
                    // no TestPlayer exists.
                    for (Entity entity : EntityUtil.getAllEntities(context.getSource().m_81372_())) {
                        if (entity instanceof TestPlayer testPlayer) {
                            testPlayer.killMe();
                        }
                    }

                    return 2;
                }));
    }
}
