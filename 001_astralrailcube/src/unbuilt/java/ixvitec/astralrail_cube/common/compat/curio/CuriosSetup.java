/*
 * Sends Curios slot-type registration messages through InterModComms: the necklace preset message
 * twice, then the hands preset once.
 */
package ixvitec.astralrail_cube.common.compat.curio;

import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;

import top.theillusivec4.curios.api.SlotTypePreset;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = "astralrail_cube")
public class CuriosSetup{

    public static void enqueueIMC(InterModEnqueueEvent event) {
        int necklaceCount = 2;
        // With necklaceCount set to 2 the loop runs for i = 1 and 2, so two identical necklace
        // messages are queued.
        for(int i = 1; i <= necklaceCount; i++) {
            //添加项链栏位
            InterModComms.sendTo("curios", "register_type", () -> SlotTypePreset.NECKLACE.getMessageBuilder().build());
        }
        InterModComms.sendTo("curios", "register_type", () -> SlotTypePreset.HANDS.getMessageBuilder().build());
    }

}
