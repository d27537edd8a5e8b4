/*
 * Registers an empty class with Forge's game event bus for the astralrail_cube mod, on the client
 * only.
 */
package ixvitec.astralrail_cube.render

import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.fml.common.Mod

@Mod.EventBusSubscriber(value = [Dist.CLIENT], modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.FORGE)
class ToolTipRenderHandler {
}
