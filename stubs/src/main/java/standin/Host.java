// Stand-in for the game's loading sequence and its dedicated server: fires what FML fires, holds one level and one operator.
package standin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The running host: after the mod is constructed it fires, in the game's order, the registry events, common setup (running
 * the enqueued work), client setup on the client side and IMC; then it starts a server with one level and one operator
 * player, fires command registration and dispatches commands typed as that player.
 */
public final class Host {
    final Dist dist;
    final MinecraftServer server;

    private Host(Dist dist, MinecraftServer server) {
        this.dist = dist;
        this.server = server;
    }

    static IEventBus newModBus() {
        return BusBuilder.builder().build();
    }

    static Host load(Dist dist, IEventBus modBus, FMLJavaModLoadingContext context) {
        RegisterEvent.fireAll(modBus);
        FMLCommonSetupEvent common = new FMLCommonSetupEvent();
        modBus.post(common);
        common.runEnqueued();
        if (dist == Dist.CLIENT) {
            FMLClientSetupEvent client = new FMLClientSetupEvent();
            modBus.post(client);
            client.runEnqueued();
        }
        modBus.post(new InterModEnqueueEvent());
        modBus.post(new InterModProcessEvent());
        MinecraftServer server = MinecraftServer.createStandIn("operator");
        ServerLifecycleHooks.setCurrentServer(server);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        return new Host(dist, server);
    }

    /** Runs one command line as the operator player and prints its feedback or its error. */
    public int runCommand(String line) {
        CommandSourceStack source = server.operatorSource();
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            return server.m_129892_().m_82094_().execute(command, source);
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
            return 0;
        }
    }
}
