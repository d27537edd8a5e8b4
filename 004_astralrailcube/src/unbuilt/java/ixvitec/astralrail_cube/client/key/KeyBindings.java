/*
 * Declares two client key mappings, RECORD defaulting to C and RECALL defaulting to K, both active
 * only in-game and sharing one category key. It registers them on the mod event bus when key
 * mappings are registered.
 */
package ixvitec.astralrail_cube.client.key;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KeyBindings {
    /**
     * KeyInputHandler polls these same static instances, so these objects must be the ones passed
     * to event.register; a separately constructed mapping would never see the player's input.
     */
    public static final KeyMapping RECORD = new KeyMapping("key.astralrail_cube.record",
            KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C, "ixvitec.mod_source.mod_name");
    public static final KeyMapping RECALL = new KeyMapping("key.astralrail_cube.recall",
            KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_K, "ixvitec.mod_source.mod_name");
    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(RECORD);
        event.register(RECALL);
    }
}
