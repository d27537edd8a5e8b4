// Stand-in for FML's net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent (not the real library): Dedicated server setup: fired on the mod bus on the dedicated server only.
package net.minecraftforge.fml.event.lifecycle;

public class FMLDedicatedServerSetupEvent extends ParallelDispatchEvent {
    public FMLDedicatedServerSetupEvent() {
    }
}
