/*
 * Defines the debug branch of the command tree: three subcommands, each of which reads its
 * arguments from the command context when run and passes them to mod helpers or to the network
 * handler. Brigadier parses the arguments and checks their ranges before any executes lambda runs,
 * and each lambda reports 2 to the dispatcher whatever it did.
 */
package ixvitec.astralrail_cube.common.command.cmds;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import ixvitec.astralrail_cube.network.NetworkHandler;
import ixvitec.astralrail_cube.network.s2c.S2CCreateCubeParticle;
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource;
import ixvitec.astralrail_cube.util.math.MathUtils;

public final class DebugCommand {

    public static LiteralArgumentBuilder<CommandSourceStack> mainStart() {
        // The order of the then calls only sets the order in which children are added, and each
        // child is matched by its own literal.
        return Commands.m_82127_("debug").then(forceDamage()).then(forceSetHealth()).then(createCustomCubeParticle());
    }

    static ArgumentBuilder<CommandSourceStack,?> forceDamage() {
        return Commands.m_82127_("force_damage")
                .then(
                        Commands.m_82129_("target", EntityArgument.m_91449_())
                                .then(
                                        Commands.m_82129_("value", FloatArgumentType.floatArg(-250F, Float.POSITIVE_INFINITY))
                                                .executes(cs -> {
                                                    Entity entity = EntityArgument.m_91452_(cs, "target");
                                                    // The argument was declared with a floor of -250 and
                                                    // no ceiling, so f here is at least -250; a typed
                                                    // -300 fails parsing and this line never runs.
                                                    float f = FloatArgumentType.getFloat(cs, "value");
                                                    // A target that is not a LivingEntity is skipped
                                                    // without any message, and the command still reports
                                                    // success.
                                                    if (entity instanceof LivingEntity living) EntityActuallyHurt.getInstance(living).actuallyHurt(new ForceDamageSource(f));
                                                    return 2;
                                                })
                                )
                );
    }

    /**
     * Takes a single position argument and needs no entity.
     */
    static ArgumentBuilder<CommandSourceStack,?> createCustomCubeParticle() {
        return Commands.m_82127_("create_custom_cube_particle")
                .then(
                        Commands.m_82129_("pos", Vec3Argument.m_120841_())
                                .executes(cs -> {
                                    // Sends one S2CCreateCubeParticle built from the pos argument,
                                    // which is resolved three times, once for each component read
                                    // from it, followed by three zero values and three independent
                                    // random ints from MathUtils.random.nextInt(1, 255).
                                    NetworkHandler.sendToClient(new S2CCreateCubeParticle(
                                            Vec3Argument.m_120844_(cs, "pos").m_7096_(),
                                            Vec3Argument.m_120844_(cs, "pos").m_7098_(),
                                            Vec3Argument.m_120844_(cs, "pos").m_7094_(),
                                            0D, 0D, 0D,
                                            MathUtils.random.nextInt(1, 255),
                                            MathUtils.random.nextInt(1, 255),
                                            MathUtils.random.nextInt(1, 255)
                                    ));
                                    return 2;
                                })
                );
    }

    /**
     * Same shape as force_damage: a target, then a float of at least -250.
     */
    static ArgumentBuilder<CommandSourceStack,?> forceSetHealth() {
        return Commands.m_82127_("force_set_health")
                .then(
                        Commands.m_82129_("target", EntityArgument.m_91449_())
                                .then(
                                        Commands.m_82129_("value", FloatArgumentType.floatArg(-250F, Float.POSITIVE_INFINITY))
                                                .executes(cs -> {
                                                    Entity entity = EntityArgument.m_91452_(cs, "target");
                                                    float f = FloatArgumentType.getFloat(cs, "value");
                                                    // This lambda only filters for LivingEntity, and
                                                    // EntityUtil.forceSetHealth handles negative or very
                                                    // large values.
                                                    if (entity instanceof LivingEntity living) EntityUtil.forceSetHealth(living, f);
                                                    return 2;
                                                })
                                )
                );
    }

}
