// Stand-in for FML's net.minecraftforge.fml.event.lifecycle.InterModProcessEvent (not the real library): time to read IMC messages.
package net.minecraftforge.fml.event.lifecycle;

import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraftforge.fml.InterModComms;

public class InterModProcessEvent extends ParallelDispatchEvent {
    private final String modId;

    public InterModProcessEvent() {
        this(null);
    }

    /** For the mod {@code modId}: getIMCStream returns the messages sent to it. */
    public InterModProcessEvent(String modId) {
        this.modId = modId;
    }

    public Stream<InterModComms.IMCMessage> getIMCStream() {
        return modId == null ? Stream.empty() : InterModComms.getMessages(modId);
    }

    public Stream<InterModComms.IMCMessage> getIMCStream(Predicate<String> methodFilter) {
        return modId == null ? Stream.empty() : InterModComms.getMessages(modId, methodFilter);
    }
}
