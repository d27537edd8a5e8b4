/*
 * Jade plugin entry point, found through the @WailaPlugin annotation, that binds the single
 * BaseSeraEntityProvider to BaseMonster. register sets it as the server-side data provider and
 * registerClient sets it as the client tooltip component, so both sides share one object and one
 * uid.
 */
package ixvitec.astralrail_cube.common.compat.jade;

import ixvitec.astralrail_cube.common.entities.BaseMonster;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class MyJadePlugin implements IWailaPlugin {
    @Override
    @SuppressWarnings("all")
    public void register(IWailaCommonRegistration registration) {
        registration.registerEntityDataProvider(BaseSeraEntityProvider.INSTANCE, BaseMonster.class);
    }

    @Override
    @SuppressWarnings("all")
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerEntityComponent(BaseSeraEntityProvider.INSTANCE, BaseMonster.class);
    }
}
