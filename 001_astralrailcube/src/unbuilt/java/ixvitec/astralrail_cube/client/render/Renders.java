/*
 * Loads the mod's "cosmic" shader, looks up two of its uniforms, and builds two render types that
 * draw with that shader and bind two environment textures. All of this is stored in public static
 * fields, which remain null until register is called with a ResourceProvider. Every field must
 * therefore be read only after register succeeds. If shader loading throws, the method exits
 * before the uniforms or render types are assigned.
 */
package ixvitec.astralrail_cube.client.render;

import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

import ixvitec.astralrail_cube.Static;

public class Renders {

    /**
     * Uses vertex format f_85814_, so meshes drawn with either render type below must be written
     * in that format.
     */
    public static ShaderInstance COSMIC_SHADER;

    public static RenderType COSMIC_S_TYPE;
    public static RenderType COSMIC_Q_TYPE;

    /**
     * Fetched by name from the shader just loaded, so callers can set values that the shader
     * reads.
     */
    public static Uniform COSMIC_ROT_X;
    public static Uniform COSMIC_ROT_Y;

    public static void register(ResourceProvider provider) throws Throwable {
        COSMIC_SHADER = new ShaderInstance(provider,
                ResourceLocation.fromNamespaceAndPath("astralrail_cube","cosmic"),
                DefaultVertexFormat.f_85814_);

        COSMIC_ROT_X = COSMIC_SHADER.m_173348_("RotX");
        COSMIC_ROT_Y = COSMIC_SHADER.m_173348_("RotY");

        COSMIC_SHADER.m_173363_();

        // The shader supplier is a lambda that reads COSMIC_SHADER each time it is invoked, so a
        // later call to register swaps in the new shader without rebuilding this shard.
        COSMIC_S_TYPE = RenderType.m_173215_(
                "cosmic",
                DefaultVertexFormat.f_85814_,
                VertexFormat.Mode.TRIANGLE_STRIP,
                256,
                false,
                false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(() -> COSMIC_SHADER))
                        .m_173290_(RenderStateShard.MultiTextureStateShard.m_173127_()
                                        .m_173132_(Static.getModLocation("textures/environment/end_sky.png"), false, false)
                                        .m_173132_(Static.getModLocation("textures/environment/end_portal.png"), false, false)
                                        .m_173131_())
                        .m_110691_(false)
        );

        // Same name, textures and shader as COSMIC_S_TYPE; only the draw mode differs (QUADS
        // instead of TRIANGLE_STRIP).
        COSMIC_Q_TYPE = RenderType.m_173215_(
                "cosmic",
                DefaultVertexFormat.f_85814_,
                VertexFormat.Mode.QUADS,
                256,
                false,
                false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(() -> COSMIC_SHADER))
                        .m_173290_(RenderStateShard.MultiTextureStateShard.m_173127_()
                                .m_173132_(Static.getModLocation("textures/environment/end_sky.png"), false, false)
                                .m_173132_(Static.getModLocation("textures/environment/end_portal.png"), false, false)
                                .m_173131_())
                        .m_110691_(false)
        );
    }
}
