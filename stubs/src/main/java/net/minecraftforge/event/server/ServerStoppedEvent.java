// Stand-in for Forge's net.minecraftforge.event.server.ServerStoppedEvent (not the real library): a server lifecycle step, fired on the game bus.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStoppedEvent extends ServerLifecycleEvent {
    public ServerStoppedEvent(MinecraftServer server) {
        super(server);
    }
}
