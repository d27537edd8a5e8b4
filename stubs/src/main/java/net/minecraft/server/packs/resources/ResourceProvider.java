// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceProvider (not the real game): finds a resource by location.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface ResourceProvider {
    /** getResource(location) */
    Optional<Resource> m_213713_(ResourceLocation location);

    /** getResourceOrThrow(location) */
    default Resource m_215593_(ResourceLocation location) throws FileNotFoundException {
        return m_213713_(location).orElseThrow(() -> new FileNotFoundException(location.toString()));
    }
    /** open(location) */
    default InputStream m_215595_(ResourceLocation location) throws IOException { return m_215593_(location).m_215507_(); }
    /** openAsReader(location) */
    default BufferedReader m_215597_(ResourceLocation location) throws IOException { return m_215593_(location).m_215508_(); }
}
