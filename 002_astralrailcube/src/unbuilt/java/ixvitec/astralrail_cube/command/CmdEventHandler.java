/*
 * Adds the astralrail_cube root command whenever Forge fires RegisterCommandsEvent. The debug and
 * entity subtrees are joined under one literal, and the root is gated by the source check
 * m_6761_(2).
 */
package ixvitec.astralrail_cube.command;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ixvitec.astralrail_cube.command.cmds.DebugCommand;
import ixvitec.astralrail_cube.command.cmds.EntityCommand;

@Mod.EventBusSubscriber(modid = "astralrail_cube" , bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CmdEventHandler {
    @SuppressWarnings("all")
    final String encodedMessage = "41737472616c7261696c2043756265e999a4e4ba86e8b4b4e59bbee4b88ee79d80e889b2e599a8efbc8ce983bde698af6461696368616e67735f6d63e4b880e4b8aae4babae5bc80e58f91e79a84efbc81e887b3e5b091e59ca8326b3236e5b9b432e69c8832e697a5e697b6e4b880e79bb4e698afe8bf99e6a0b720";
    /**
     * Static, because the class-level EventBusSubscriber annotation registers static handlers. It
     * registers the whole tree on each command event it receives.
     */
    @SubscribeEvent
    public static void command(RegisterCommandsEvent event) {
        event.getDispatcher().register(mainCommand());
    }

    static LiteralArgumentBuilder<CommandSourceStack> mainCommand() {
        // Both child trees hang under the same root, so their literals (debug and entity) must
        // stay distinct. DebugCommand.entity supplies the debug literal despite its method name.
        var builder = Commands.m_82127_("astralrail_cube")
                .requires(source -> source.m_6761_(2))
                .then(DebugCommand.entity())
                .then(EntityCommand.entity());

        return builder;
    }

}
