/*
 * A Jade provider that carries a monster's sera value from the server to the client and shows it
 * in the entity tooltip. On the server, appendServerData reads the monster's synced string, parses
 * it as a float and stores it under the sera_value key. On the client, appendTooltip adds a line
 * only when that key arrived. Both methods must use the same key string.
 */
package ixvitec.astralrail_cube.compat.jade;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.common.entities.BaseMonster;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public enum BaseSeraEntityProvider implements IEntityComponentProvider, IServerDataProvider<EntityAccessor> {
    INSTANCE;

    @Override
    public void appendTooltip(ITooltip iTooltip, EntityAccessor entityAccessor, IPluginConfig iPluginConfig) {

        // The key is written only when the server side matched a BaseMonster, so other entities
        // add no line.
        if (entityAccessor.getServerData().m_128441_("sera_value")) {

            float sera_value = entityAccessor.getServerData().m_128457_("sera_value");
            iTooltip.add(Component.m_237110_("compat.jade.astralrail_cube.sera_value_get", sera_value));
        }
    }

    @Override
    public void appendServerData(CompoundTag compoundTag, EntityAccessor entityAccessor) {
        if (entityAccessor.getEntity() instanceof BaseMonster monster) {
            // The synced entry holds text, and Float.parseFloat turns "2.5" into 2.5f; a
            // non-numeric string throws NumberFormatException, and then no key is written.
            compoundTag.m_128350_("sera_value", Float.parseFloat(monster.f_19804_.m_135370_(BaseMonster.DATA_STRING_SERA_ID)));
        }

    }

    @Override
    public ResourceLocation getUid() {
        // One id covers both provider roles that MyJadePlugin registers with this instance.
        return Static.getModLocation("entity_provider");
    }
}
