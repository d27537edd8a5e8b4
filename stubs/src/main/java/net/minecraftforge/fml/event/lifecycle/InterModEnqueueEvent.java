// Stand-in for FML's net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent (not the real library): time to send IMC messages.
package net.minecraftforge.fml.event.lifecycle;

public class InterModEnqueueEvent extends ParallelDispatchEvent {
    public InterModEnqueueEvent() {
    }
}
