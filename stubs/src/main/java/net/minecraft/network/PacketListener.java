// Stand-in for Minecraft's net.minecraft.network.PacketListener (not the real game): a side that handles packets.
package net.minecraft.network;

public interface PacketListener {
}
