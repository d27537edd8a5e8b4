// Stand-in for Forge's net.minecraftforge.event.server.ServerStartingEvent (not the real library): a server lifecycle step, fired on the game bus.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartingEvent extends ServerLifecycleEvent {
    public ServerStartingEvent(MinecraftServer server) {
        super(server);
    }
}
