/*
 * Defines the mod's star and portal render types by passing composite state chains to RenderType's
 * static factory. The constant cosmic_gui is built once when the class loads, while starEndPortal,
 * starEndPortalColored and starOutline run the factory again on every call. Both portal types
 * share one shader shard and the same two TheEndPortalRenderer textures, and differ only in name
 * and vertex format constant. cosmic_gui and starOutline use the same shader supplier and the same
 * four inherited state shards.
 */
package ixvitec.astralrail_cube.render;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.TheEndPortalRenderer;
import net.minecraft.world.inventory.InventoryMenu;

public final class ModRenderType extends RenderType {

    /**
     * Built once and shared by both portal types, so their shader state comes from a single shard
     * instance.
     */
    private static final RenderStateShard.ShaderStateShard RENDERTYPE_END_PORTAL_SHADER = new RenderStateShard.ShaderStateShard(GameRenderer::m_172755_);

    /**
     * Only forwards to the superclass; extending RenderType is what lets the factories below name
     * its inherited shard fields and nested state classes without qualification.
     */
    public ModRenderType(String pName, VertexFormat pFormat, VertexFormat.Mode pMode, int pBufferSize, boolean pAffectsCrumbling, boolean pSortOnUpload, Runnable pSetupState, Runnable pClearState) {
        super(pName, pFormat, pMode, pBufferSize, pAffectsCrumbling, pSortOnUpload, pSetupState, pClearState);
    }


    /**
     * Uses the same shader and four shards as starOutline, but also binds the InventoryMenu
     * texture. It swaps the two boolean factory arguments (true, false instead of false, true),
     * sets the final m_110691_ flag to true, and requests a buffer size of 2097149 instead of 256.
     */
    public static final RenderType cosmic_gui = RenderType.m_173215_("cosmic_gui", DefaultVertexFormat.f_85815_, VertexFormat.Mode.TRIANGLES, 2097149, true, false, RenderType.CompositeState.m_110628_().m_173292_(new RenderStateShard.ShaderStateShard(GameRenderer::m_172811_)).m_173290_(new RenderStateShard.TextureStateShard(InventoryMenu.f_39692_, false, false)).m_110685_(f_110139_).m_110663_(f_110113_).m_110661_(f_110110_).m_110687_(f_110115_).m_110691_(true));



    /**
     * The sky texture is bound first and the portal texture second, and starEndPortalColored keeps
     * this same order.
     */
    public static RenderType starEndPortal() {
        return m_173215_(
                "star_end_portal",                         // 渲染类型名称
                DefaultVertexFormat.f_85814_,              // 顶点格式
                VertexFormat.Mode.QUADS,                   // 四边形模式
                256,                                       // 缓冲区大小
                false,                                     // 不受方块破坏裂纹影响
                false,                                     // 不排序
                CompositeState.m_110628_()                 // 创建组合状态
                        .m_173292_(RENDERTYPE_END_PORTAL_SHADER)  // 设置着色器
                        .m_173290_(MultiTextureStateShard.m_173127_()
                                .m_173132_(TheEndPortalRenderer.f_112626_, false, false)  // 添加天空纹理
                                .m_173132_(TheEndPortalRenderer.f_112627_, false, false)  // 添加传送门纹理
                                .m_173131_())
                        .m_110691_(false)
        );
    }

    /**
     * Matches starEndPortal except for the name and the vertex format constant, so geometry
     * written to it must follow f_85815_ rather than f_85814_.
     */
    public static RenderType starEndPortalColored() {
        return m_173215_(
                "star_end_portal_colored",
                DefaultVertexFormat.f_85815_,    // 使用带颜色的顶点格式
                VertexFormat.Mode.QUADS,
                256,
                false,
                false,
                CompositeState.m_110628_()
                        .m_173292_(RENDERTYPE_END_PORTAL_SHADER)
                        .m_173290_(MultiTextureStateShard.m_173127_()
                                .m_173132_(TheEndPortalRenderer.f_112626_, false, false)
                                .m_173132_(TheEndPortalRenderer.f_112627_, false, false)
                                .m_173131_())
                        .m_110691_(false)
        );
    }

    /**
     * ACItemTooltip writes its star as separate triangles of three vertices each, which matches
     * the TRIANGLES mode chosen here.
     */
    public static RenderType starOutline() {
        return m_173215_(
                "star_outline",                   // 渲染类型名称
                DefaultVertexFormat.f_85815_,              // 只需要顶点和颜色
                VertexFormat.Mode.TRIANGLES,               // 使用三角形模式
                256,                    // 缓冲区大小
                false,                                     // 不受方块破坏裂纹影响
                true,                     // 上传时排序
                CompositeState.m_110628_()                 // 创建组合状态
                        .m_173292_(new ShaderStateShard(GameRenderer::m_172811_)) // 使用基本颜色着色器
                        .m_110685_(f_110139_)                             // 支持透明度
                        .m_110663_(f_110113_)                                       // 深度测试
                        .m_110661_(f_110110_)                                             // 无剔除
                        .m_110687_(f_110115_)                                       // 写入遮罩
                        .m_110691_(false)                                           // 不作为轮廓
        );
    }


}
