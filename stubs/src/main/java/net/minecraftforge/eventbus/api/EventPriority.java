// Stand-in for Forge's net.minecraftforge.eventbus.api.EventPriority (not the real library): listener order, HIGHEST first.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
