// Stand-in for FML's net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent (not the real library): Common setup: fired on the mod bus on both sides.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent() {
    }
}
