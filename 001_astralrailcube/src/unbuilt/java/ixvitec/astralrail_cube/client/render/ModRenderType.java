/*
 * Defines the mod's custom render types. Two are built once, as static fields, when the class
 * loads. Four are built by factory methods, and each call to one of those methods returns a new
 * instance. Every one comes from RenderType.m_173215_, which takes a name, a vertex format, a draw
 * mode, a buffer size, two boolean flags and a CompositeState. The end-portal pair share one
 * shader shard and bind the same two TheEndPortalRenderer textures, which ender also binds.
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

public final class ModRenderType extends RenderType {
    /**
     * Shared shader shard for starEndPortal and starEndPortalColored. The method reference is a
     * supplier, so GameRenderer::m_172755_ is only evaluated when the shard's shader is requested,
     * not at class load.
     */
    private static final RenderStateShard.ShaderStateShard RENDERTYPE_END_PORTAL_SHADER = new RenderStateShard.ShaderStateShard(GameRenderer::m_172755_);

    /**
     * Passes every argument unchanged to RenderType. This class adds no state of its own.
     */
    public ModRenderType(final String p_173178_, final VertexFormat p_173179_, final VertexFormat.Mode p_173180_, final int p_173181_, final boolean p_173182_, final boolean p_173183_, final Runnable p_173184_, final Runnable p_173185_) {
        super(p_173178_, p_173179_, p_173180_, p_173181_, p_173182_, p_173183_, p_173184_, p_173185_);
    }

    /**
     * Built once when the class initialises, so every caller draws into the same shared instance.
     */
    public static final RenderType TRAIL_RENDER_TYPE = RenderType.m_173215_(
            "item_trail",                                     // RenderType名称
            DefaultVertexFormat.f_85815_,                     // 顶点格式：POSITION_COLOR
            VertexFormat.Mode.TRIANGLES,                      // 绘制模式：三角形
            256,                                              // 缓冲区大小
            false,                                            // affectsCrumbling（受破坏状态影响）
            true,                                             // sortOnUpload（是否根据玩家视角对顶点重新排序）
            RenderType.CompositeState.m_110628_()             // 使用复合渲染状态
                    .m_173292_(RenderType.f_173104_)          // shader
                    .m_110685_(RenderType.f_110139_)          // 透明度：TRANSLUCENT_TRANSPARENCY(启用透明度混合)
                    .m_110687_(RenderType.f_110115_)          // 写入遮罩：COLOR_WRITE(只写颜色，不写深度)
                    .m_110691_(false)                         // 不参与轮廓渲染
    );
    /**
     * Uses the same shader as starOutline, plus a non-blurred, non-mipmapped texture from
     * InventoryMenu.f_39692_. It has a far larger buffer (2097149 versus 256) and the opposite
     * pair of boolean flags, and it passes true to m_110691_ where the others here mostly pass
     * false.
     */
    public static final RenderType cosmic_gui = RenderType.m_173215_("cosmic_gui",
            DefaultVertexFormat.f_85815_,
            VertexFormat.Mode.TRIANGLES, 2097149, true, false,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(new RenderStateShard.ShaderStateShard(GameRenderer::m_172811_))
                    .m_173290_(new RenderStateShard.TextureStateShard(InventoryMenu.f_39692_, false, false))
                    .m_110663_(RenderType.f_110113_)
                    .m_110685_(RenderType.f_110139_)
                    .m_110661_(RenderType.f_110110_)
                    .m_110687_(RenderType.f_110115_)
                    .m_110691_(true));

    /**
     * Two textures are bound in order, so the shader sees f_112626_ first and f_112627_ second.
     * Swapping the two m_173132_ calls changes which texture fills which slot.
     */
    public static RenderType starEndPortal() {
        return m_173215_("star_end_portal",
                DefaultVertexFormat.f_85814_, VertexFormat.Mode.QUADS, 256, false, false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(RENDERTYPE_END_PORTAL_SHADER)
                        .m_173290_(RenderStateShard.MultiTextureStateShard.m_173127_()
                                .m_173132_(TheEndPortalRenderer.f_112626_, false, false)
                                .m_173132_(TheEndPortalRenderer.f_112627_, false, false)
                                .m_173131_())
                        .m_110691_(false)
        );
    }

    /**
     * Identical to starEndPortal apart from the vertex format (f_85815_ instead of f_85814_).
     * Vertices written into it must match that format.
     */
    public static RenderType starEndPortalColored() {
        return m_173215_("star_end_portal_colored",
                DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, false, false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(RENDERTYPE_END_PORTAL_SHADER)
                        .m_173290_(RenderStateShard.MultiTextureStateShard.m_173127_()
                                .m_173132_(TheEndPortalRenderer.f_112626_, false, false)
                                .m_173132_(TheEndPortalRenderer.f_112627_, false, false)
                                .m_173131_())
                        .m_110691_(false)
        );
    }

    /**
     * Same shader, transparency, f_110110_, f_110113_ and f_110115_ shards as cosmic_gui, but with
     * no texture, a 256 buffer, the second flag true, and false passed to m_110691_.
     */
    public static RenderType starOutline() {
        return RenderType.m_173215_("star_outline",
                DefaultVertexFormat.f_85815_,
                VertexFormat.Mode.TRIANGLES, 256, false, true,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(GameRenderer::m_172811_))
                        .m_110685_(RenderStateShard.f_110139_)
                        .m_110661_(RenderStateShard.f_110110_)
                        .m_110663_(RenderStateShard.f_110113_)
                        .m_110687_(RenderStateShard.f_110115_)
                        .m_110691_(false));
    }

    /**
     * Uses vertex format f_85812_ with a 1024 buffer. It binds the same two end-portal textures as
     * starEndPortal, but with its own shader and transparency shards plus an extra m_110671_
     * shard.
     */
    public static RenderType ender(final ResourceLocation location) {
        return RenderType.m_173215_("ender",
                DefaultVertexFormat.f_85812_, VertexFormat.Mode.TRIANGLES, 1024, false, true,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(RenderType.f_173093_)
                        .m_173290_(RenderStateShard.MultiTextureStateShard.m_173127_()
                                .m_173132_(TheEndPortalRenderer.f_112626_, false, false)
                                .m_173132_(TheEndPortalRenderer.f_112627_, false, false)
                                .m_173131_())
                        .m_110685_(RenderType.f_110134_)
                        .m_110661_(RenderType.f_110110_)
                        .m_110671_(RenderType.f_110152_)
                        .m_110687_(RenderType.f_110114_)
                        .m_110663_(RenderType.f_110113_)
                        .m_110691_(true)
        );
    }

}
