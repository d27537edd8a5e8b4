// Stand-in for FML's net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent (not the real library): Client setup: fired on the mod bus on the client only.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent() {
    }
}
