// Stand-in for Forge's net.minecraftforge.client.ForgeHooksClient (not the real library): client-side event helpers.
package net.minecraftforge.client;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeHooksClient {
    /** Name tags show within 64 blocks ({@code squareDistance} is the squared distance to the camera). */
    public static boolean isNameplateInRenderDistance(Entity entity, double squareDistance) {
        return !(squareDistance > 4096.0D);
    }

    /** Posts ViewportEvent.ComputeFov and returns the field of view the listeners left. */
    public static double getFieldOfView(GameRenderer renderer, Camera camera, double partialTick, double fov, boolean usedConfiguredFov) {
        ViewportEvent.ComputeFov event = new ViewportEvent.ComputeFov(renderer, camera, partialTick, fov, usedConfiguredFov);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getFOV();
    }
}
