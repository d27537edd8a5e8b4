/*
 * Builds a Brigadier command tree under the literal "debug" with four branches: forced damage,
 * forced health setting, a dimensional slash, and a cube-particle packet. Each branch's executes
 * lambda reads its parsed arguments and hands them to a game service: EntityActuallyHurt,
 * EntityUtil, SlashService, an Ixvitec boss, or NetworkHandler. Only mainStart is public, so it
 * returns the assembled root, and its caller must register that root with the command dispatcher.
 * The dimensional-slash branch has optional chained arguments, and each depth of the chain fills
 * the missing values with defaults.
 */
package ixvitec.astralrail_cube.common.command.cmds;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import ixvitec.astralrail_cube.common.entities.boss.ixvitec.Ixvitec;
import ixvitec.astralrail_cube.common.skill.dimensional.SlashService;
import ixvitec.astralrail_cube.network.NetworkHandler;
import ixvitec.astralrail_cube.network.s2c.S2CCreateCubeParticle;
import ixvitec.astralrail_cube.util.entity.EntityActuallyHurt;
import ixvitec.astralrail_cube.util.entity.EntityUtil;
import ixvitec.astralrail_cube.util.entity.other.ForceDamageSource;
import ixvitec.astralrail_cube.util.math.MathUtils;

public final class DebugCommand {
    public static LiteralArgumentBuilder<CommandSourceStack> mainStart() {
        return Commands.m_82127_("debug")
                .then(forceDamage())
                .then(forceSetHealth())
                .then(dimensionalSlash())
                .then(createCustomCubeParticle());
    }

    /**
     * The bare literal runs with 46 slashes, length 80.0 and radius 10.0, and it is limited to
     * sources that pass the level-2 check in requires.
     */
    static ArgumentBuilder<CommandSourceStack, ?> dimensionalSlash() {
        ArgumentBuilder<CommandSourceStack, ?> root =
                Commands.m_82127_("dimensional_slash")
                        .requires(source -> source.m_6761_(2))
                        .executes(context -> triggerPlayerCenteredDimensionalSlash(
                                context.getSource(),
                                46,
                                80.0F,
                                10.0F));

        // Each argument nests inside the previous one, so a later value can only be given with the
        // earlier ones. For example, "dimensional_slash 12" runs with 12, 80.0, 10.0, and
        // "dimensional_slash 12 40" runs with 12, 40.0, 10.0.
        root = root.then(Commands.m_82129_("slashes", IntegerArgumentType.integer(1, 46))
                .executes(context -> triggerPlayerCenteredDimensionalSlash(
                        context.getSource(),
                        IntegerArgumentType.getInteger(context, "slashes"),
                        80.0F,
                        10.0F))
                .then(Commands.m_82129_("length", FloatArgumentType.floatArg(2.0F, 128.0F))
                        .executes(context -> triggerPlayerCenteredDimensionalSlash(
                                context.getSource(),
                                IntegerArgumentType.getInteger(context, "slashes"),
                                FloatArgumentType.getFloat(context, "length"),
                                10.0F))
                        .then(Commands.m_82129_("radius", FloatArgumentType.floatArg(0.0F, 24.0F))
                                .executes(context -> triggerPlayerCenteredDimensionalSlash(
                                        context.getSource(),
                                        IntegerArgumentType.getInteger(context, "slashes"),
                                        FloatArgumentType.getFloat(context, "length"),
                                        FloatArgumentType.getFloat(context, "radius"))))));

        // bossDimensionalSlashArguments is called twice, which builds two separate node chains.
        // One hangs under the literal "boss" and the other hangs directly under the root, so the
        // boss form can be reached both with and without the word "boss".
        ArgumentBuilder<CommandSourceStack, ?> boss = Commands.m_82127_("boss").then(bossDimensionalSlashArguments());
        return root.then(boss).then(bossDimensionalSlashArguments());
    }

    private static ArgumentBuilder<CommandSourceStack, ?> bossDimensionalSlashArguments() {
        // The first argument selects one entity of any type, and the second resolves to a single
        // player. Execution only happens once both are given.
        return Commands.m_82129_("ixvitec", EntityArgument.m_91449_())
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .executes(context -> {
                            Entity caster = EntityArgument.m_91452_(context, "ixvitec");
                            ServerPlayer target = EntityArgument.m_91474_(context, "target");
                            // Rejects any caster that is not an Ixvitec instance, returning 0 so
                            // that the command counts as failed.
                            if (!(caster instanceof Ixvitec ixvitec)) {
                                context.getSource().m_81352_(Component.m_237113_("Caster must be a Ixvitec boss."));
                                return 0;
                            }
                            // startDimensionalSlashForTesting reports false when the boss cannot
                            // begin its prelude for this target, and that case also returns 0.
                            if (!ixvitec.startDimensionalSlashForTesting(target)) {
                                context.getSource().m_81352_(Component.m_237113_("Ixvitec could not begin the dimensional-slash prelude for that target."));
                                return 0;
                            }
                            context.getSource().m_288197_(() -> Component.m_237113_(
                                            "Started Ixvitec's full dimensional-slash prelude on " + target.m_36316_().getName()),
                                    true);
                            return 1;
                        }));
    }

    /**
     * Only a ServerPlayer executor is accepted; console and non-player sources get an error and 0.
     */
    private static int triggerPlayerCenteredDimensionalSlash(CommandSourceStack source, int slashCount, float length, float radius) {
        Entity executor = source.m_81373_();
        if (!(executor instanceof ServerPlayer player)) {
            source.m_81352_(Component.m_237113_("Only a player can trigger a player-centered dimensional slash."));
            return 0;
        }
        // Clamps to the same bounds the argument types enforce, so values stay in range even if
        // this method is reached another way. Slashes stay in 1..46, length in 2..128, and radius
        // in 0..24.
        int safeSlashCount = Mth.m_14045_(slashCount, 1, 46);
        float safeLength = Mth.m_14036_(length, 2.0F, 128.0F);
        float safeRadius = Mth.m_14036_(radius, 0.0F, 24.0F);
        // Centers the slash 0.58 of the player's height above the position's y. For a height of
        // 1.8, that is 1.044 blocks up.
        Vec3 center = player.m_20182_().m_82520_(0.0D, player.m_20206_() * 0.58D, 0.0D);
        // XORs the level's game time, the high bits of the player's UUID and System.nanoTime. The
        // nanoTime term means two triggers in the same tick still get different seeds.
        long seed = player.m_9236_().m_46467_()
                ^ player.m_20148_().getMostSignificantBits()
                ^ System.nanoTime();
        SlashService.trigger(player, center, safeSlashCount, safeLength, safeRadius, seed);
        // Feedback reports the clamped values with one decimal place, for example "slashes=46,
        // length=80.0, radius=10.0".
        source.m_288197_(() -> Component.m_237113_(String.format(
                "Dimensional slash triggered: slashes=%d, length=%.1f, radius=%.1f",
                safeSlashCount,
                safeLength,
                safeRadius)), true);
        return 1;
    }

    static ArgumentBuilder<CommandSourceStack, ?> forceDamage() {
        // The value accepts anything from -250 upward without a ceiling, so negative amounts are
        // allowed.
        return Commands.m_82127_("force_damage")
                .then(Commands.m_82129_("target", EntityArgument.m_91449_())
                        .then(Commands.m_82129_("value", FloatArgumentType.floatArg(-250, Float.POSITIVE_INFINITY))
                                .executes(cs -> {
                                    Entity entity = EntityArgument.m_91452_(cs, "target");
                                    float value = FloatArgumentType.getFloat(cs, "value");
                                    // A target that is not a LivingEntity is skipped without any
                                    // message, and the command still returns 2.
                                    if (entity instanceof LivingEntity livingEntity) {
                                        // Wraps the raw amount in a ForceDamageSource and passes
                                        // it to the EntityActuallyHurt instance obtained for this
                                        // entity.
                                        EntityActuallyHurt.getInstance(livingEntity)
                                                .actuallyHurt(new ForceDamageSource(value));
                                    }
                                    return 2;
                                })));
    }

    static ArgumentBuilder<CommandSourceStack, ?> createCustomCubeParticle() {
        return Commands.m_82127_("create_custom_cube_particle")
                .then(Commands.m_82129_("pos", Vec3Argument.m_120841_())
                        .executes(cs -> {
                            // The position argument is resolved once per coordinate, taking x, y
                            // and z in turn from the same parsed Vec3.
                            NetworkHandler.sendToClient(new S2CCreateCubeParticle(
                                    Vec3Argument.m_120844_(cs, "pos").m_7096_(),
                                    Vec3Argument.m_120844_(cs, "pos").m_7098_(),
                                    Vec3Argument.m_120844_(cs, "pos").m_7094_(),
                                    0, 0, 0,
                                    MathUtils.random.nextInt(1, 255),
                                    MathUtils.random.nextInt(1, 255),
                                    MathUtils.random.nextInt(1, 255)
                            ));
                            return 2;
                        }));
    }

    static ArgumentBuilder<CommandSourceStack, ?> forceSetHealth() {
        // Same argument shape as force_damage: one entity target and a float value of -250 or
        // more.
        return Commands.m_82127_("force_set_health")
                .then(Commands.m_82129_("target", EntityArgument.m_91449_())
                        .then(Commands.m_82129_("value", FloatArgumentType.floatArg(-250, Float.POSITIVE_INFINITY))
                                .executes(cs -> {
                                    Entity entity = EntityArgument.m_91452_(cs, "target");
                                    float value = FloatArgumentType.getFloat(cs, "value");
                                    // Non-living targets are ignored here too, and the command
                                    // returns 2 whether or not health was set.
                                    if (entity instanceof LivingEntity livingEntity) {
                                        EntityUtil.forceSetHealth(livingEntity, value);
                                    }
                                    return 2;
                                })));
    }
}
