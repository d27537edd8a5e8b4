// Stand-in for Forge's net.minecraftforge.event.server.ServerStartedEvent (not the real library): a server lifecycle step, fired on the game bus.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartedEvent extends ServerLifecycleEvent {
    public ServerStartedEvent(MinecraftServer server) {
        super(server);
    }
}
