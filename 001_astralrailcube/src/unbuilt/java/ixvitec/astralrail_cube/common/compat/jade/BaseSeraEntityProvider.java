/*
 * Jade integration for mod entities. On the client, it replaces an entity's whole tooltip with a
 * fixed error text when a flag on the entity marks it as killed. The same single object is also
 * registered as a server data provider. MyJadePlugin registers INSTANCE for BaseMonster in both
 * roles, and getUid names it with one mod location.
 */
package ixvitec.astralrail_cube.common.compat.jade;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.util.entity.ms.EntityASMUtil;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public enum BaseSeraEntityProvider implements IEntityComponentProvider, IServerDataProvider<EntityAccessor> {
    INSTANCE;

    @Override
    public void appendTooltip(ITooltip tooltip, EntityAccessor entityAccessor, IPluginConfig iPluginConfig) {
        if (entityAccessor.getEntity() instanceof LivingEntity livingEntity) {
            // The flag is read from livingEntity.f_19804_ under the key
            // EntityASMUtil.AC_IS_KILLED_DATA, not from the Jade server tag.
            @SuppressWarnings("DataFlowIssue")
            boolean isKilled = livingEntity.f_19804_.m_135370_(EntityASMUtil.AC_IS_KILLED_DATA);
            if (isKilled) {
                // Clearing first drops every line already added, so the error text is the only
                // line left at this point.
                tooltip.clear();
                tooltip.add(Component.m_237113_("Astralrail_ERROR"));
            }
        }
    }

    @Override
    public void appendServerData(CompoundTag compoundTag, EntityAccessor entityAccessor) {
        if (entityAccessor.getEntity() instanceof LivingEntity livingEntity) {
            // 这里怎么想办法获得entityData的数据？读NBT吗？在appendTooltip里面硬写上去怎么样？
        }
    }

    @Override
    public ResourceLocation getUid() {
        // One id serves both the tooltip role and the server-data role, since one object fills
        // both.
        return Static.getModLocation("entity_provider");
    }
}
