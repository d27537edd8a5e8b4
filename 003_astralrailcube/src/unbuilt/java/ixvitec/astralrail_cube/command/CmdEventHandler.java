/*
 * Registers the mod's command tree. Forge finds this static subscriber on its FORGE event bus, and
 * on RegisterCommandsEvent it adds one root node named "astralrail_cube" whose children come from
 * DeBug.
 */
package ixvitec.astralrail_cube.command;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ixvitec.astralrail_cube.command.cmds.DeBug;

@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CmdEventHandler
{
    @SubscribeEvent
    public static void command(RegisterCommandsEvent event)
    {
        event.getDispatcher().register(mainCommand());
    }

    static LiteralArgumentBuilder<CommandSourceStack> mainCommand()
    {
        // DeBug.entity() is attached under this root through then, so every debug command starts
        // with this name.
        var rc = Commands.m_82127_("astralrail_cube");
        return rc.then(DeBug.entity());
    }
}
