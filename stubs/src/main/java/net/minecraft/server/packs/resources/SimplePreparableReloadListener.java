// Stand-in for Minecraft's net.minecraft.server.packs.resources.SimplePreparableReloadListener (not the real game): prepare then apply.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    /** prepare(manager, profiler) */
    protected abstract T m_5944_(ResourceManager manager, ProfilerFiller profiler);
    /** apply(prepared, manager, profiler) */
    protected abstract void m_5787_(T prepared, ResourceManager manager, ProfilerFiller profiler);

    /** Runs both steps now. */
    public void reloadNow(ResourceManager manager) {
        ProfilerFiller profiler = new ProfilerFiller.Stack();
        m_5787_(m_5944_(manager, profiler), manager, profiler);
    }
}
