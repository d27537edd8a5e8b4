/*
 * Registers the one menu type for path ascension; IForgeMenuType.create lets the client build
 * PathAscensionMenu from extra data the server sends on opening, so its constructor must fit that
 * factory shape.
 */
package ixvitec.astralrail_cube.register;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import ixvitec.astralrail_cube.common.menu.PathAscensionMenu;

public class ACMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENU_TYPE = DeferredRegister.create(Registries.f_256798_, "astralrail_cube");

    public static final RegistryObject<MenuType<PathAscensionMenu>> PATH_ASCENSION_MENU = MENU_TYPE.register("path_ascension_menu", () -> IForgeMenuType.create(PathAscensionMenu::new));
}
