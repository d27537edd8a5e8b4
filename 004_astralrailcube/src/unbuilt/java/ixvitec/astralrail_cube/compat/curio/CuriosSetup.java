/*
 * Prepares an inter-mod message to Curios that registers the preset necklace slot type, built
 * lazily by a supplier.
 */
package ixvitec.astralrail_cube.compat.curio;

import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;

import top.theillusivec4.curios.api.SlotTypePreset;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = "astralrail_cube")
public class CuriosSetup {

    private void enqueueIMC(InterModEnqueueEvent event)
    {
        // The message is only built when Curios reads the supplier.
        InterModComms.sendTo("curios", "register_type", () -> SlotTypePreset.NECKLACE.getMessageBuilder().build());
    }
}
