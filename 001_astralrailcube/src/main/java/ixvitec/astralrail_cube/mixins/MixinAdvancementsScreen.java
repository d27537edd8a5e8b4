/*
 * Declares an abstract mixin on AdvancementsScreen that extends Screen and supplies the matching
 * constructor, but injects and overrides nothing.
 */
package ixvitec.astralrail_cube.mixins;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(AdvancementsScreen.class)
public abstract class MixinAdvancementsScreen extends Screen {

	public MixinAdvancementsScreen(Component pTitle) {
		super(pTitle);
	}
}
