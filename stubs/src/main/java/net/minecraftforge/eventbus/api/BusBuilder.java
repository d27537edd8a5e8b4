// Stand-in for Forge's net.minecraftforge.eventbus.api.BusBuilder (not the real library): builds a working EventBus.
package net.minecraftforge.eventbus.api;

import net.minecraftforge.eventbus.EventBus;

public class BusBuilder {
    private String name = "bus";

    public static BusBuilder builder() {
        return new BusBuilder();
    }

    /**
     * Ignored here; phases are always set, unlike Forge with tracking off.
     */
    public BusBuilder setTrackPhases(boolean trackPhases) {
        return this;
    }

    public BusBuilder markerType(Class<?> type) {
        return this;
    }

    public BusBuilder named(String name) {
        this.name = name;
        return this;
    }

    public IEventBus build() {
        return new EventBus(name);
    }
}
