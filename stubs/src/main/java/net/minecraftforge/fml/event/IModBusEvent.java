// Stand-in for FML's net.minecraftforge.fml.event.IModBusEvent (not the real library): marks events fired on a mod's bus.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
