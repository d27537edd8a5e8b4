/*
 * Renders TestPlayer mobs with a TestEntityModel baked from TestEntityModel.LAYER_LOCATION and a
 * single texture in the mod's namespace. Forge's OnlyIn(Dist.CLIENT) marker limits the class to
 * the client side.
 */
package ixvitec.astralrail_cube.client.render.entities;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.client.model.TestEntityModel;
import ixvitec.astralrail_cube.common.entities.normal.TestPlayer;

@AstralrailCubeMod
@OnlyIn(Dist.CLIENT)
public final class TestPlayerRender extends MobRenderer<TestPlayer, TestEntityModel<TestPlayer>> {
    public TestPlayerRender(EntityRendererProvider.Context context) {
        super(context, new TestEntityModel<>(context.m_174023_(TestEntityModel.LAYER_LOCATION)), 0.5f);
    }
    
    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull TestPlayer testPlayer) {
        // Every TestPlayer gets this same texture; the entity argument is never read.
        return Static.getModLocation("textures/entities/test_entity.png");
    }
}
