/*
 * Builds the "entity" debug subtree from two sibling commands of the same shape: a target read
 * through EntityArgument, then a float value, then an executor. Brigadier rejects values below
 * -250 while parsing, so the executors never see them. Both executors return 2 whatever they did.
 */
package ixvitec.astralrail_cube.command.cmds;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Seraphina.OmniMob;

import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.ForceDamageSource;

public final class DeBug
{
    /**
     * Both subcommands become children of the same "entity" node, so their names must differ, and
     * each name is the word typed after "entity".
     */
    public static LiteralArgumentBuilder<CommandSourceStack> entity()
    {
        var rc = Commands.m_82127_("entity");
        return rc
                .then(modifyOmniHeath())
                .then(forceDamage());
    }

    static ArgumentBuilder<CommandSourceStack, ?> modifyOmniHeath()
    {
        return Commands.m_82127_("try-modify-omni-mob-health")
                .then(Commands.m_82129_("target", EntityArgument.m_91449_())
                              .then(Commands.m_82129_("value", FloatArgumentType.floatArg(-250f, Float.POSITIVE_INFINITY))
                                            .executes(cs ->
                                                      {
                                                          // Arguments are read back by the names "target" and
                                                          // "value" given to m_82129_ above. Renaming only one
                                                          // side breaks the lookup when the command runs.
                                                          Entity target = EntityArgument.m_91452_(cs, "target");
                                                          var value = FloatArgumentType.getFloat(cs, "value");

                                                          // The entity is passed on without any type check, so
                                                          // OmniMob.modifyHealth receives whatever kind of
                                                          // entity was selected.
                                                          OmniMob.modifyHealth(target, value);

                                                          return 2;
                                                      })));
    }

    static ArgumentBuilder<CommandSourceStack, ?> forceDamage()
    {
        return Commands.m_82127_("force_damage")
                .then(Commands.m_82129_("target", EntityArgument.m_91449_())
                              .then(Commands.m_82129_("value", FloatArgumentType.floatArg(-250f, Float.POSITIVE_INFINITY))
                                            .executes(cs ->
                                                      {
                                                          Entity target = EntityArgument.m_91452_(cs, "target");
                                                          var value = FloatArgumentType.getFloat(cs, "value");

                                                          // A target that is not living is skipped without
                                                          // notice, yet the command still returns 2, so the
                                                          // caller cannot tell whether damage was applied.
                                                          if(target instanceof LivingEntity entity)
                                                          {
                                                              // Only the target goes to getInstance here, and
                                                              // ForceDamageSource is built from the command's
                                                              // value alone.
                                                              EntityActuallyHurt.getInstance(entity)
                                                                      .actuallyHurt(new ForceDamageSource(value));
                                                          }

                                                          return 2;
                                                      })));
    }
}
