/*
 * Defines extra render types, each built with RenderType's static factory and its composite-state
 * builder, so the class only holds those results. Three are static final fields, created once when
 * the class initializes. The four methods call the factory again on every invocation, so a caller
 * that wants one shared instance has to keep the returned value. Both portal methods reuse one
 * private end-portal shader shard, and each type's state is set entirely by the chained builder
 * calls ending in m_110691_.
 */
package ixvitec.astralrail_cube.client.render;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.TheEndPortalRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;

/**
 * Extending RenderType is what lets unqualified inherited names such as f_110113_, m_173215_,
 * ShaderStateShard and TextureStateShard resolve inside this class.
 */
public final class ModRenderType extends RenderType {
    /**
     * Passes every argument unchanged to RenderType; nothing in this class calls it, because every
     * type below comes from the static factory instead.
     */
    public ModRenderType(String pName, VertexFormat pFormat, VertexFormat.Mode pMode, int pBufferSize, boolean pAffectsCrumbling, boolean pSortOnUpload, Runnable pSetupState, Runnable pClearState) {
        super(pName, pFormat, pMode, pBufferSize, pAffectsCrumbling, pSortOnUpload, pSetupState, pClearState);
    }

    /**
     * Holds a method reference, so GameRenderer::m_172755_ is only invoked when the shard asks for
     * its shader, not when this class loads; starEndPortal and starEndPortalColored share this one
     * shard.
     */
    private static final ShaderStateShard  RENDERTYPE_END_PORTAL_SHADER = new ShaderStateShard(GameRenderer::m_172755_);

    /**
     * Same shader, m_110685_ and m_110687_ shards as SHOCKWAVE_SPHERE, but without its m_110661_
     * and m_110663_ shards and with a buffer argument of 256 instead of 4096; triangle mode means
     * vertices must be written in groups of three.
     */
    public static final RenderType TRAIL_RENDER_TYPE = RenderType.m_173215_(
            "item_trail",
            DefaultVertexFormat.f_85815_,
            VertexFormat.Mode.TRIANGLES,
            256,
            false,
            true,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(RenderType.f_173104_)
                    .m_110685_(RenderType.f_110139_)
                    .m_110687_(RenderType.f_110115_)
                    .m_110691_(false));
    /**
     * Its five state shards match starOutline's except the shader, which here is the inherited
     * f_173104_ constant rather than a new shard around GameRenderer::m_172811_.
     */
    public static final RenderType SHOCKWAVE_SPHERE = RenderType.m_173215_("shockwave_sphere",
            DefaultVertexFormat.f_85815_, VertexFormat.Mode.TRIANGLES, 4096, false, true,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(RenderType.f_173104_)
                    .m_110685_(RenderType.f_110139_)
                    .m_110661_(RenderType.f_110110_)
                    .m_110663_(RenderType.f_110113_)
                    .m_110687_(RenderType.f_110115_)
                    .m_110691_(false));
    /**
     * Unlike the other types it binds a texture shard on InventoryMenu.f_39692_, passes true then
     * false as its two flags where the others pass false then true or false then false, and ends
     * with m_110691_(true).
     */
    public static final RenderType cosmic_gui = RenderType.m_173215_(
            "cosmic_gui",
            DefaultVertexFormat.f_85815_,
            VertexFormat.Mode.TRIANGLES,
            2097149,
            true, false,
            CompositeState.m_110628_()
                    .m_173292_(new ShaderStateShard(GameRenderer::m_172811_))
                    .m_173290_(new TextureStateShard(InventoryMenu.f_39692_, false, false))
                    .m_110663_(f_110113_)
                    .m_110685_(f_110139_)
                    .m_110661_(f_110110_)
                    .m_110687_(f_110115_)
                    .m_110691_(true));
    /**
     * Quad mode, so vertices go in fours; the two TheEndPortalRenderer textures are added in the
     * order f_112626_ then f_112627_, and that order fixes their order in the multi-texture shard.
     */
    public static RenderType starEndPortal() {
        return RenderType.m_173215_(
                "star_end_portal",
                DefaultVertexFormat.f_85814_,
                VertexFormat.Mode.QUADS,
                256,
                false,
                false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(RENDERTYPE_END_PORTAL_SHADER)
                        .m_173290_(RenderStateShard.MultiTextureStateShard
                                .m_173127_()
                                .m_173132_(TheEndPortalRenderer.f_112626_, false, false)
                                .m_173132_(TheEndPortalRenderer.f_112627_, false, false)
                                .m_173131_())
                        .m_110691_(false)
        );
    }

    /**
     * Identical to starEndPortal except for its name and the vertex format f_85815_ in place of
     * f_85814_, so vertices written into it must follow that other format's layout.
     */
    public static RenderType starEndPortalColored() {
        return RenderType.m_173215_(
                "star_end_portal_colored",
                DefaultVertexFormat.f_85815_,
                VertexFormat.Mode.QUADS,
                256,
                false,
                false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(RENDERTYPE_END_PORTAL_SHADER)
                        .m_173290_(RenderStateShard.MultiTextureStateShard
                                .m_173127_()
                                .m_173132_(TheEndPortalRenderer.f_112626_, false, false)
                                .m_173132_(TheEndPortalRenderer.f_112627_, false, false)
                                .m_173131_())
                        .m_110691_(false)
        );
    }
    /**
     * Each call wraps GameRenderer::m_172811_ in a fresh shader shard, the same method reference
     * that cosmic_gui uses.
     */
    public static RenderType starOutline() {
        return m_173215_(
                "star_outline",
                DefaultVertexFormat.f_85815_,
                VertexFormat.Mode.TRIANGLES,
                256,
                false,
                true,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new ShaderStateShard(GameRenderer::m_172811_))
                        .m_110685_(RenderStateShard.f_110139_)
                        .m_110661_(RenderStateShard.f_110110_)
                        .m_110663_(RenderStateShard.f_110113_)
                        .m_110687_(RenderStateShard.f_110115_)
                        .m_110691_(false)
        );
    }
    /**
     * Uses the same two portal textures as the portal methods, but with the shader constant
     * f_173093_, vertex format f_85812_, a 1024 buffer argument, the f_110134_ and f_110114_
     * shards and m_110691_(true).
     */
    public static RenderType ender(ResourceLocation locationIn) {
        return RenderType.m_173215_(
                "ender",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.TRIANGLES,
                1024,
                false,
                true,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(f_173093_)
                        .m_173290_(RenderStateShard.MultiTextureStateShard
                                .m_173127_()
                                .m_173132_(TheEndPortalRenderer.f_112626_, false, false)
                                .m_173132_(TheEndPortalRenderer.f_112627_, false, false)
                                .m_173131_())
                        .m_110685_(f_110134_)
                        .m_110661_(f_110110_)
                        .m_110671_(f_110152_)
                        .m_110687_(f_110114_)
                        .m_110663_(f_110113_)
                        .m_110691_(true)
        );
    }
}
