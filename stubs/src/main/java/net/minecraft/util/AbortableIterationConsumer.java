// Stand-in for Minecraft's net.minecraft.util.AbortableIterationConsumer (not the real game): a visitor that can stop a walk.
package net.minecraft.util;

@FunctionalInterface
public interface AbortableIterationConsumer<T> {
    Continuation m_260972_(T value);
    default Continuation accept(T value) { return m_260972_(value); }

    enum Continuation {
        CONTINUE, ABORT;
        public boolean m_261146_() { return this == ABORT; }
        public boolean shouldAbort() { return m_261146_(); }
    }

    /** forConsumer(consumer): never stops. */
    static <T> AbortableIterationConsumer<T> m_261021_(java.util.function.Consumer<T> consumer) {
        return v -> { consumer.accept(v); return Continuation.CONTINUE; };
    }
}
