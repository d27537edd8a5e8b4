// Stand-in for Minecraft's net.minecraft.network.protocol.Packet (not the real game): a message written to a buffer and handled by a listener.
package net.minecraft.network.protocol;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
    /** write(buf) */
    void m_5779_(FriendlyByteBuf buf);
    /** handle(listener) */
    void m_5797_(T listener);
}
