// Stand-in for Forge's net.minecraftforge.event.server.ServerAboutToStartEvent (not the real library): a server lifecycle step, fired on the game bus.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerAboutToStartEvent extends ServerLifecycleEvent {
    public ServerAboutToStartEvent(MinecraftServer server) {
        super(server);
    }
}
