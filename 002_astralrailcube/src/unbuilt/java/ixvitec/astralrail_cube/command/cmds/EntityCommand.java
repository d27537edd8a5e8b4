/*
 * Builds the entity subtree. Its three commands each walk every entity that
 * EntityUtil.getAllEntities reports for the source's level. kill-item removes item entities and
 * reports how many, find-all-entity reports the count and the names, and kill-all-testing-entity
 * calls killMe on each TestPlayer. Feedback goes to the source through m_288197_, always with the
 * flag true.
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
import net.minecraft.world.phys.Vec3;

import ixvitec.astralrail_cube.common.entities.normal.TestPlayer;
import ixvitec.astralrail_cube.util.entity.EntityUtil;

public final class EntityCommand {


    public static LiteralArgumentBuilder<CommandSourceStack> entity() {
        // The literal entity groups three sibling commands, chosen by the next word typed.
        var builder = Commands.m_82127_("entity")
                .then(killItem())
                .then(findAllEntity())
                .then(killAllTestingEntity());

        return builder;
    }


    static ArgumentBuilder<CommandSourceStack, ?> killItem() {
        var builder = Commands.m_82127_("kill-item")
                .executes(cs -> {
                   int itemCount = 0;
                   // Only ItemEntity instances are acted on, and every other entity in the level
                   // is left alone.
                   for(Entity entity : EntityUtil.getAllEntities(cs.getSource().m_81372_())) {
                       if(entity instanceof ItemEntity item) {
                           // Each item gets three steps in this order: m_6074_, then m_142687_
                           // with reason KILLED, then forceSetPos to NaN coordinates.
                           item.m_6074_();
                           item.m_142687_(Entity.RemovalReason.KILLED);
                           EntityUtil.forceSetPos(item , new Vec3(Double.NaN, Double.NaN, Double.NaN));
                           // The counter rises once per matched item. For example, three dropped
                           // stacks give 3.
                           itemCount++;
                       }
                   }

                    // Copied into a local that is never reassigned, so the feedback lambda can
                    // capture it. itemCount itself changes inside the loop and cannot be captured.
                    int finalItemCount = itemCount;
                    // With three items the message reads Killed 3 items.
                    cs.getSource().m_288197_(() -> Component.m_237113_("Killed " + finalItemCount + " items"), true);

                    return 2;
                });
        return builder;
    }

    static ArgumentBuilder<CommandSourceStack, ?> findAllEntity(){
        var builder = Commands.m_82127_("find-all-entity")
                .executes(cs -> {
                    // Copied once, so the count message and the name list both come from the same
                    // snapshot.
                    List<Entity> entities = new ArrayList<>(EntityUtil.getAllEntities(cs.getSource().m_81372_()));
                    List<String> entityNames = new ArrayList<>();

                    for(Entity entity : entities) {
                        // Stores the string form of each entity's m_5446_ component, in the same
                        // order as the snapshot.
                        entityNames.add(entity.m_5446_().getString());
                    }

                    cs.getSource().m_288197_(() -> Component.m_237113_("Found " + entities.size() + " entities"), true);
                    // The names print as one List.toString string, for example [Zombie, Pig]. With
                    // no entities this gives Found 0 entities and Entities: [].
                    cs.getSource().m_288197_(() -> Component.m_237113_("Entities: " + entityNames), true);

                    // Returns 1, while the other two entity commands return 2.
                    return 1;
                });

        return builder;
    }

    static ArgumentBuilder<CommandSourceStack, ?> killAllTestingEntity() {
        var builder = Commands.m_82127_("kill-all-testing-entity")
                .then(Commands.m_82129_("range" , FloatArgumentType.floatArg())
                        .executes(context -> {


                            // Every entity on the source level is checked, and only TestPlayer
                            // instances get killMe.
                            for(Entity entity : EntityUtil.getAllEntities(context.getSource().m_81372_())) {
                                if(entity instanceof TestPlayer testPlayer) {
                                    testPlayer.killMe();
                                }
                            }

                            // Returns 2 whether or not any TestPlayer was found.
                            return 2;
                        }));

        return builder;
    }

}
