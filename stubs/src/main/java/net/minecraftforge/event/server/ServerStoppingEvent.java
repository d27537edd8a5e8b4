// Stand-in for Forge's net.minecraftforge.event.server.ServerStoppingEvent (not the real library): a server lifecycle step, fired on the game bus.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStoppingEvent extends ServerLifecycleEvent {
    public ServerStoppingEvent(MinecraftServer server) {
        super(server);
    }
}
