/*
 * Builds the debug branch of a Brigadier command tree with three subcommands, each taking a target
 * entity and a float value no lower than -250. One passes the value to OmniMob.modifyHealth, one
 * deals a ForceDamageSource of that amount through EntityActuallyHurt, and one sets health
 * directly through EntityUtil.forceSetHealth. Each resolves its arguments only when executed and
 * returns 2 whether or not the target was affected.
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
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.ForceDamageSource;

public final class DebugCommand {
    public static LiteralArgumentBuilder<CommandSourceStack> entity() {
        // Returns the debug literal with the three subcommands attached as siblings, so each is
        // reached as debug <subcommand> <target> <value>.
        return Commands.<CommandSourceStack>m_82127_("debug")
                .then(modifyOmniHeath())
                .then(forceDamage())
                .then(forceSetHealth());
    }

    static ArgumentBuilder<CommandSourceStack, ?> modifyOmniHeath() {
        return Commands.m_82127_("try-modify-omni-mob-health")
                .then(Commands.m_82129_("target", EntityArgument.m_91449_())
                        .then(Commands.m_82129_("value", FloatArgumentType.floatArg(-250, Float.POSITIVE_INFINITY))
                                .executes(cs -> {
                                    Entity entity = EntityArgument.m_91452_(cs, "target");
                                    float value = FloatArgumentType.getFloat(cs, "value");
                                    // The entity is passed on as resolved, with no LivingEntity
                                    // check, so OmniMob.modifyHealth receives whatever entity the
                                    // selector matched.
                                    OmniMob.modifyHealth(entity, value);
                                    return 2;
                                })
                        )
                );
    }

    static ArgumentBuilder<CommandSourceStack, ?> forceDamage() {
        return Commands.m_82127_("force_damage")
                .then(Commands.m_82129_("target", EntityArgument.m_91449_())
                        .then(Commands.m_82129_("value", FloatArgumentType.floatArg(-250, Float.POSITIVE_INFINITY))
                                .executes(cs -> {
                                    Entity entity = EntityArgument.m_91452_(cs, "target");
                                    float value = FloatArgumentType.getFloat(cs, "value");
                                    // Non-living targets are skipped silently, yet the command
                                    // still returns 2, so the result alone does not show whether
                                    // damage was dealt.
                                    if (entity instanceof LivingEntity living) {
                                        EntityActuallyHurt.getInstance(living).actuallyHurt(new ForceDamageSource(value));
                                    }
                                    return 2;
                                })
                        )
                );
    }

    static ArgumentBuilder<CommandSourceStack, ?> forceSetHealth() {
        return Commands.m_82127_("force_set_health")
                .then(Commands.m_82129_("target", EntityArgument.m_91449_())
                        .then(Commands.m_82129_("value", FloatArgumentType.floatArg(-250, Float.POSITIVE_INFINITY))
                                .executes(cs -> {
                                    Entity entity = EntityArgument.m_91452_(cs, "target");
                                    float value = FloatArgumentType.getFloat(cs, "value");
                                    // Same guard as force_damage: only a LivingEntity target has
                                    // its health set to the value, which may be negative down to
                                    // -250.
                                    if (entity instanceof LivingEntity living) {
                                        EntityUtil.forceSetHealth(living, value);
                                    }
                                    return 2;
                                })
                        )
                );
    }
}
