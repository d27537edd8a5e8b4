// Stand-in for FML's net.minecraftforge.fml.InterModComms (not the real library): messages between mods, kept per receiver.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

public class InterModComms {
    private static final Map<String, List<IMCMessage>> QUEUES = new ConcurrentHashMap<>();

    public record IMCMessage(String senderModId, String modId, String method, Supplier<?> messageSupplier) {
        @SuppressWarnings("unchecked")
        public <T> Supplier<T> getMessageSupplier() {
            return (Supplier<T>) messageSupplier;
        }

        public String getSenderModId() {
            return senderModId;
        }

        public String getModId() {
            return modId;
        }

        public String getMethod() {
            return method;
        }
    }

    /** Queues a message for {@code modId}; the sender is the mod whose context is active. Returns whether the target is loaded. */
    public static boolean sendTo(String modId, String method, Supplier<?> thing) {
        return sendTo(ModLoadingContext.get().getActiveNamespace(), modId, method, thing);
    }

    public static boolean sendTo(String senderModId, String modId, String method, Supplier<?> thing) {
        QUEUES.computeIfAbsent(modId, k -> new ArrayList<>()).add(new IMCMessage(senderModId, modId, method, thing));
        return ModList.get().isLoaded(modId);
    }

    /** Takes (and removes) every message queued for {@code modId}. */
    public static Stream<IMCMessage> getMessages(String modId) {
        return getMessages(modId, m -> true);
    }

    public static Stream<IMCMessage> getMessages(String modId, Predicate<String> methodMatcher) {
        List<IMCMessage> queue = QUEUES.getOrDefault(modId, new ArrayList<>());
        List<IMCMessage> taken = new ArrayList<>();
        synchronized (queue) {
            queue.removeIf(m -> {
                if (methodMatcher.test(m.method())) {
                    taken.add(m);
                    return true;
                }
                return false;
            });
        }
        return taken.stream();
    }
}
