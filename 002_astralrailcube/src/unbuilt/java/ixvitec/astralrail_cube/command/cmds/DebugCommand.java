/*
 * Builds the debug subtree of Brigadier builders, which CmdEventHandler attaches under its root.
 * force_damage and force_set_health take a target and a float value, and act only when the target
 * is a LivingEntity. create_custom_cube_particle reads a position and sends an
 * S2CCreateCubeParticle packet through NetworkHandler.
 */
package ixvitec.astralrail_cube.command.cmds;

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
import ixvitec.astralrail_cube.util.entity.ForceDamageSource;
import ixvitec.astralrail_cube.util.math.MathUtils;

public final class DebugCommand {

    public static LiteralArgumentBuilder<CommandSourceStack> entity() {
        // The literal is debug even though the method is named entity. Its three children are
        // siblings, chosen by the next word typed.
        var builder = Commands.m_82127_("debug")
                .then(forceDamage())
                .then(forceSetHealth())
                .then(createCustomCubeParticle());

        return builder;
    }

    static ArgumentBuilder<CommandSourceStack , ?> forceDamage(){
        // Usage is force_damage <target> <value>. The value has a floor of -250 and no upper
        // bound, so negative amounts also reach the damage source.
        var builder = Commands.m_82127_("force_damage")
                .then(Commands.m_82129_("target" , EntityArgument.m_91449_())
                        .then(Commands.m_82129_("value" , FloatArgumentType.floatArg(-250f , Float.POSITIVE_INFINITY))
                                .executes(cs -> {
                                    Entity entity = EntityArgument.m_91452_(cs , "target");
                                    float value = FloatArgumentType.getFloat(cs, "value");
                                    // A target that is not a LivingEntity is skipped without any
                                    // message, and the command still returns its result.
                                    if(entity instanceof LivingEntity livingEntity){
                                        // Damage goes through EntityActuallyHurt with a
                                        // ForceDamageSource carrying the typed value. For example,
                                        // a value of 20 builds new ForceDamageSource(20f) for that
                                        // entity.
                                        EntityActuallyHurt.getInstance(livingEntity).actuallyHurt(new ForceDamageSource(value));
                                    }
                                    // The integer returned is the command's result count for
                                    // Brigadier. It is 2 whether or not anything was hurt.
                                    return 2;
                                })
                        )
                );

        return builder;
    }

    static ArgumentBuilder<CommandSourceStack , ?> createCustomCubeParticle(){
        var builder = Commands.m_82127_("create_custom_cube_particle")
                .then(Commands.m_82129_("pos" , Vec3Argument.m_120841_())
                        .executes(cs -> {
                            // The pos argument is read three times, once each for x, y and z.
                            // Three zeros follow, then three random ints in 1..254, because the
                            // upper bound of nextInt is exclusive.
                            NetworkHandler.sendToClient(new S2CCreateCubeParticle(Vec3Argument.m_120844_(cs , "pos").m_7096_() , Vec3Argument.m_120844_(cs , "pos").m_7098_() , Vec3Argument.m_120844_(cs , "pos").m_7094_() , 0 , 0 , 0 , MathUtils.random.nextInt(1 , 255) , MathUtils.random.nextInt(1 , 255) , MathUtils.random.nextInt(1 , 255)));
                            return 2;
                        }));

        return builder;
    }

    static ArgumentBuilder<CommandSourceStack , ?> forceSetHealth(){
        // Same argument shape as force_damage: a target and then a value of at least -250.
        var builder = Commands.m_82127_("force_set_health")
                .then(Commands.m_82129_("target" , EntityArgument.m_91449_())
                        .then(Commands.m_82129_("value" , FloatArgumentType.floatArg(-250f , Float.POSITIVE_INFINITY))
                                .executes(cs -> {
                                    Entity entity = EntityArgument.m_91452_(cs , "target");
                                    float value = FloatArgumentType.getFloat(cs, "value");
                                    if(entity instanceof LivingEntity livingEntity){
                                        // Health is handed to EntityUtil.forceSetHealth rather
                                        // than applied as damage, so a value of -5 is passed on
                                        // unchanged as -5.
                                        EntityUtil.forceSetHealth(livingEntity , value);
                                    }
                                    // Returns 2 even when the target was not living and nothing
                                    // changed.
                                    return 2;
                                })
                        )
                );

        return builder;
    }

}
