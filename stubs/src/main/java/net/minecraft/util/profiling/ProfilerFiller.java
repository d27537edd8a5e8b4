// Stand-in for Minecraft's net.minecraft.util.profiling.ProfilerFiller (not the real game): a profiler keeping a section stack.
package net.minecraft.util.profiling;

import java.util.ArrayDeque;
import java.util.Deque;

public interface ProfilerFiller {
    /** push(name) */
    void m_6180_(String name);
    /** pop() */
    void m_7238_();
    /** popPush(name) */
    default void m_6182_(String name) { m_7238_(); m_6180_(name); }
    default void push(String name) { m_6180_(name); }
    default void pop() { m_7238_(); }

    /** Keeps the open sections, so unbalanced push/pop shows up as an error. */
    class Stack implements ProfilerFiller {
        private final Deque<String> open = new ArrayDeque<>();
        @Override public void m_6180_(String name) { open.push(name); }
        @Override public void m_7238_() {
            if (open.isEmpty()) throw new IllegalStateException("Tried to pop one too many profiler sections");
            open.pop();
        }
        public int depth() { return open.size(); }
    }
}
