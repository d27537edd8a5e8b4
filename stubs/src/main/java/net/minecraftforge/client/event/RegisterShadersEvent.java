// Stand-in for Forge's net.minecraftforge.client.event.RegisterShadersEvent (not the real library): shaders to load, with their on-load callbacks.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterShadersEvent extends Event implements IModBusEvent {
    private final ResourceProvider resourceProvider;
    private final List<Map.Entry<ShaderInstance, Consumer<ShaderInstance>>> shaderList;

    public RegisterShadersEvent(ResourceProvider resourceProvider) {
        this(resourceProvider, new ArrayList<>());
    }

    public RegisterShadersEvent(ResourceProvider resourceProvider, List<Map.Entry<ShaderInstance, Consumer<ShaderInstance>>> shaderList) {
        this.resourceProvider = resourceProvider;
        this.shaderList = shaderList;
    }

    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    /** Queues the shader; the host calls the callback with it once loaded. */
    public void registerShader(ShaderInstance shaderInstance, Consumer<ShaderInstance> onLoaded) {
        // Map.entry throws NullPointerException on a null shader or callback, unlike Forge, which
        // stores an unchecked datafixers Pair.
        shaderList.add(Map.entry(shaderInstance, onLoaded));
    }

    public List<Map.Entry<ShaderInstance, Consumer<ShaderInstance>>> getShaders() {
        return shaderList;
    }
}
