/*
 * Defines render types for the tooltip star lines, GUI and world cosmic effects, a halo and
 * end-portal-style quads. Extending RenderType lets the class use the inherited shard classes and
 * state constants without qualification, together with the m_173215_ factory. cosmic_gui,
 * cosmic_world and halo are built once as static fields. The three methods build a new RenderType
 * on every call. The star and end-portal types use a buffer size of 256; the three static ones use
 * 2097149.
 */
package ixvitec.astralrail_cube.render;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.TheEndPortalRenderer;
import net.minecraft.world.inventory.InventoryMenu;

import ixvitec.astralrail_cube.render.cosmic.AvaritiaShaders;

public final class ModRenderType extends RenderType {
    /**
     * One shader shard wrapping GameRenderer::m_172755_, shared by both end-portal types.
     */
    private static final ShaderStateShard RENDERTYPE_END_PORTAL_SHADER = new ShaderStateShard(GameRenderer::m_172755_);

    /**
     * Never call this.
     */
    public ModRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
    }

    /**
     * Shares vertex format f_85815_ and the GameRenderer::m_172811_ shader with starOutline, and
     * also binds the InventoryMenu.f_39692_ texture.
     */
    public static final RenderType cosmic_gui = RenderType.m_173215_("cosmic_gui", DefaultVertexFormat.f_85815_, VertexFormat.Mode.TRIANGLES, 2097149, true, false, RenderType.CompositeState.m_110628_().m_173292_(new ShaderStateShard(GameRenderer::m_172811_)).m_173290_(new TextureStateShard(InventoryMenu.f_39692_, false, false)).m_110663_(ModRenderType.f_110113_).m_110685_(ModRenderType.f_110139_).m_110661_(ModRenderType.f_110110_).m_110687_(ModRenderType.f_110115_).m_110691_(true));

    /**
     * 末地传送门着色器的渲染类型（仅位置顶点格式）
     */
    public static RenderType starEndPortal() {
        // Uses vertex format f_85814_ and binds the two TheEndPortalRenderer textures in order.
        // Its QUADS mode matches the four-vertex groups from renderLineSegmentEndPortal and
        // renderCircleCapEndPortal.
        return RenderType.m_173215_("star_end_portal", DefaultVertexFormat.f_85814_, VertexFormat.Mode.QUADS, 256, false, false, CompositeState.m_110628_().m_173292_(RENDERTYPE_END_PORTAL_SHADER).m_173290_(MultiTextureStateShard.m_173127_().m_173132_(TheEndPortalRenderer.f_112626_, false, false).m_173132_(TheEndPortalRenderer.f_112627_, false, false).m_173131_()).m_110691_(false));
    }

    /**
     * 末地传送门着色器的渲染类型（位置与颜色顶点格式）
     */
    public static RenderType starEndPortalColored() {
        // Identical to starEndPortal except for its name and vertex format f_85815_.
        return RenderType.m_173215_("star_end_portal_colored", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, false, false, CompositeState.m_110628_().m_173292_(RENDERTYPE_END_PORTAL_SHADER).m_173290_(MultiTextureStateShard.m_173127_().m_173132_(TheEndPortalRenderer.f_112626_, false, false).m_173132_(TheEndPortalRenderer.f_112627_, false, false).m_173131_()).m_110691_(false));
    }

    /**
     * 星星三角面
     */
    public static RenderType starOutline() {
        // Uses TRIANGLES mode, matching the three-vertex groups from renderLineSegment and
        // renderCircleCap, and passes true for sortOnUpload. Each call returns a new instance.
        return  RenderType.m_173215_("star_outline",  DefaultVertexFormat.f_85815_, VertexFormat.Mode.TRIANGLES, 256, false, true, CompositeState.m_110628_().m_173292_(new ShaderStateShard(GameRenderer::m_172811_)).m_110685_(RenderStateShard.f_110139_).m_110661_(RenderStateShard.f_110110_).m_110663_(RenderStateShard.f_110113_).m_110687_(RenderStateShard.f_110115_).m_110691_(false));
    }


    /**
     * cosmic_world and halo share every setting except the shader. The lambda reads
     * AvaritiaShaders.cosmicShader only when the supplier is invoked, not when this field is
     * built.
     */
    public static final RenderType cosmic_world = RenderType.m_173215_("cosmic_world", DefaultVertexFormat.f_166851_, VertexFormat.Mode.TRIANGLES, 2097149, true, false, RenderType.CompositeState.m_110628_().m_173292_(new ShaderStateShard(() -> AvaritiaShaders.cosmicShader)).m_173290_(new TextureStateShard(InventoryMenu.f_39692_, false, false)).m_110663_(ModRenderType.f_110113_).m_110671_(AvaritiaShaders.RenderStateShardAccess.LIGHT_MAP).m_110685_(ModRenderType.f_110134_).m_110661_(ModRenderType.f_110110_).m_110687_(ModRenderType.f_110114_).m_110691_(true));
    /**
     * Gets its shader through ModShaders::getHaloShader each time the supplier is invoked.
     */
    public static final RenderType halo = RenderType.m_173215_("halo", DefaultVertexFormat.f_166851_, VertexFormat.Mode.TRIANGLES, 2097149, true, false, RenderType.CompositeState.m_110628_().m_173292_(new ShaderStateShard(ModShaders::getHaloShader)).m_173290_(new TextureStateShard(InventoryMenu.f_39692_, false, false)).m_110663_(ModRenderType.f_110113_).m_110671_(AvaritiaShaders.RenderStateShardAccess.LIGHT_MAP).m_110685_(ModRenderType.f_110134_).m_110661_(ModRenderType.f_110110_).m_110687_(ModRenderType.f_110114_).m_110691_(true));
}
