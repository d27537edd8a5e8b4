// Stand-in for Minecraft's net.minecraft.server.packs.resources.ReloadableResourceManager (not the real game): classpath resources plus reload listeners.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

public class ReloadableResourceManager implements ResourceManager, AutoCloseable {
    private final PackType type;
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    public ReloadableResourceManager(PackType type) { this.type = type; }

    /** Looks for <assets|data>/<namespace>/<path> on the classpath (the mod's own resources are its only pack). */
    @Override
    public Optional<Resource> m_213713_(ResourceLocation location) {
        String path = type.m_10305_() + "/" + location.m_135827_() + "/" + location.m_135815_();
        ClassLoader loader = ReloadableResourceManager.class.getClassLoader();
        URL url = loader.getResource(path);
        if (url == null) return Optional.empty();
        return Optional.of(new Resource("classpath", url::openStream));
    }

    /** registerReloadListener(listener) */
    public void m_7217_(PreparableReloadListener listener) { listeners.add(listener); }

    public List<PreparableReloadListener> listeners() { return listeners; }

    /** Runs every listener against this manager, in registration order. */
    public void reloadAll() {
        for (PreparableReloadListener l : listeners) {
            if (l instanceof ResourceManagerReloadListener r) r.m_6213_(this);
            else if (l instanceof SimplePreparableReloadListener<?> s) s.reloadNow(this);
        }
    }

    @Override public void close() {}
}
