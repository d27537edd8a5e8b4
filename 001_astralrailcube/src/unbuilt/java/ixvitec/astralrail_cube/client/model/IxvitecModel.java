package ixvitec.astralrail_cube.client.model;

import java.util.Optional;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.common.entities.boss.ixvitec.Ixvitec;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Loads the geometry and texture from the default GeckoLib paths for "ixvitec"; the flag makes
 * it a turnable-head entity model.
 */
public class IxvitecModel extends DefaultedEntityGeoModel<Ixvitec> {
    public IxvitecModel() {
        super(Static.getModLocation("ixvitec"), true);
    }

    /**
     * Rotates the head bone with the entity's head pitch and yaw, and tilts it
     * while the entity has a living look target.
     *
     * @param animatable     The entity being animated
     * @param instanceId     The computed unique instance id of the object being animated
     * @param animationState A data container object containing position, movement, vertex location, and
     *                       camera position data
     */
    @Override
    public void setCustomAnimations(Ixvitec animatable, long instanceId, AnimationState<Ixvitec> animationState) {
        // The head bone is named "t" in the model file; if renaming the bone, change it here too,
        // or the head silently stops turning.
        CoreGeoBone head = this.getAnimationProcessor().getBone("t");
        if (head != null) {
            // Example: a pitch of 90 degrees times 0.017453292 is about 1.5708 radians.
            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // degrees to radians
            head.setRotX(entityData.headPitch() * 0.017453292F);
            head.setRotY(entityData.netHeadYaw() * 0.017453292F);
            // The look target is resolved by id in the entity's level and may be missing, removed
            // or dead; only a living target gives the tilt.
            Entity lookAt = animatable.f_19853_.m_6815_(animatable.getLookAt());
            if (lookAt != null && !lookAt.m_213877_() && lookAt.m_6084_()) {
                // The Z tilt is never cleared here when the target goes away.
                head.setRotZ((float) Math.toRadians(-15));
            }
        }
    }

    /**
     * Returns the default {@link RenderType} that this model would use for the given animatable and texture.
     */
    @Override
    public RenderType getRenderType(Ixvitec animatable, ResourceLocation texture) {
        return super.getRenderType(animatable, texture);
    }

    /**
     * Returns the matching bone from the model for the given name.
     */
    @Override
    public Optional<GeoBone> getBone(String name) {
        return super.getBone(name);
    }

    /**
     * The animation file path is given explicitly instead of using the default location.
     */
    @Override
    public ResourceLocation getAnimationResource(Ixvitec animatable) {
        return Static.getModLocation("animations/entity/ixvitec.animation.json");
    }
}
