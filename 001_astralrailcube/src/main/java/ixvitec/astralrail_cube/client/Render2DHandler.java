/*
 * An empty class marked as an event-bus subscriber; it declares no handlers.
 */
package ixvitec.astralrail_cube.client;

import net.minecraftforge.fml.common.Mod;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;

@AstralrailCubeMod
@Mod.EventBusSubscriber
public class Render2DHandler {
}
