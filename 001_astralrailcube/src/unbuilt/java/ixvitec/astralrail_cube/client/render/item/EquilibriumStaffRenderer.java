/*
 * GeckoLib item renderer for EquilibriumStaff whose DefaultedItemGeoModel is built from the mod
 * location "equilibrium_staff". That model derives its geometry, animation and texture file paths
 * from this one id.
 */
package ixvitec.astralrail_cube.client.render.item;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.common.items.staff.EquilibriumStaff;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class EquilibriumStaffRenderer extends GeoItemRenderer<EquilibriumStaff> {
    public EquilibriumStaffRenderer() {
        super(new DefaultedItemGeoModel<>(Static.getModLocation("equilibrium_staff")));
    }
}
