// Stand-in for Forge's net.minecraftforge.server.ServerLifecycleHooks (not the real library): the running server, set by the host.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static volatile MinecraftServer currentServer;

    /** The running server, or null when none is running. */
    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    /** Host hook: the server that is starting (null once it stopped). */
    public static void setCurrentServer(MinecraftServer server) {
        currentServer = server;
    }
}
