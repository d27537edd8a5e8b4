// Stand-in for FML's net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent (not the real library): Fired on the mod bus once loading is done.
package net.minecraftforge.fml.event.lifecycle;

public class FMLLoadCompleteEvent extends ParallelDispatchEvent {
    public FMLLoadCompleteEvent() {
    }
}
