/*
 * Registers the single sera provider with Jade for BaseMonster twice: as a server data provider in
 * the common phase and as a tooltip component on the client. This way the value written on the
 * server is the one the client reads.
 */
package ixvitec.astralrail_cube.compat.jade;

import ixvitec.astralrail_cube.common.entities.BaseMonster;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class MyJadePlugin implements IWailaPlugin {
    @Override
    public void register(IWailaCommonRegistration registration) {
        registration.registerEntityDataProvider(BaseSeraEntityProvider.INSTANCE, BaseMonster.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerEntityComponent(BaseSeraEntityProvider.INSTANCE, BaseMonster.class);
    }
}
