/*
 * Loads the mod's custom shaders from a resource provider and keeps each shader, with the uniform
 * handles fetched from it, in public static fields; five of the eight shaders also get render
 * types built here. Every field stays null until register runs, and a later call reassigns them
 * all in the same fixed order. Render types never hold a shader directly: each shader shard wraps
 * a lambda that reads the static shader field when the shard is applied. They therefore draw with
 * whatever shader was most recently assigned, even one loaded by a later register call.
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
     * Read by the lambdas of both cosmic render types, so replacing this field changes the shader
     * both of them draw with.
     */
    public static ShaderInstance COSMIC_SHADER;
    public static RenderType COSMIC_S_TYPE;
    public static RenderType COSMIC_Q_TYPE;
    public static Uniform COSMIC_ROT_X, COSMIC_ROT_Y;

    public static ShaderInstance HORIZON_GROUND_WAVE_SHADER;
    public static RenderType HORIZON_GROUND_WAVE_TYPE;
    public static Uniform HORIZON_GROUND_WAVE_TIME;
    public static Uniform HORIZON_GROUND_WAVE_CAMERA_XZ;
    public static Uniform HORIZON_GROUND_WAVE_BLACK_HOLE_DISTANCE;
    public static Uniform HORIZON_GROUND_WAVE_BLACK_HOLE_RADIUS;

    /**
     * Only the shader and its two handles exist for this effect; this class builds no render type
     * for it.
     */
    public static ShaderInstance HORIZON_BLACK_HOLE_SHADER;
    public static Uniform HORIZON_BLACK_HOLE_TIME;
    public static Uniform HORIZON_BLACK_HOLE_STRENGTH;

    /**
     * Like the black-hole shader, this one gets only uniform handles and no render type here.
     */
    public static ShaderInstance IXVITEC_SLASH_SHADER;
    public static Uniform IXVITEC_SLASH_TIME;
    public static Uniform IXVITEC_SLASH_AGE;
    public static Uniform IXVITEC_SLASH_LIFETIME;
    public static Uniform IXVITEC_SLASH_RED_SHIFT;
    public static Uniform IXVITEC_SLASH_SEED;

    public static ShaderInstance HUNT_FLYING_STAR_SHADER;
    public static RenderType HUNT_FLYING_STAR_TYPE;
    public static Uniform HUNT_FLYING_STAR_TIME;

    public static ShaderInstance EIGHT_PART_LIGHT_WHEEL_SHADER;
    public static RenderType EIGHT_PART_LIGHT_WHEEL_TYPE;
    public static Uniform EIGHT_PART_LIGHT_WHEEL_TIME;

    public static ShaderInstance IXVITEC_MOBIUS_SHADER;
    public static RenderType IXVITEC_MOBIUS_TYPE;
    public static Uniform IXVITEC_MOBIUS_TIME;

    /**
     * The last group register fills; it has seven handles and no render type.
     */
    public static ShaderInstance ORDER_GLORY_SKY_EYE_SHADER;
    public static Uniform ORDER_GLORY_SKY_EYE_TIME;
    public static Uniform ORDER_GLORY_SKY_EYE_ALPHA;
    public static Uniform ORDER_GLORY_SKY_EYE_DARKNESS;
    public static Uniform ORDER_GLORY_SKY_EYE_OPENNESS;
    public static Uniform ORDER_GLORY_SKY_EYE_DIRECTION;
    public static Uniform ORDER_GLORY_SKY_EYE_RIGHT;
    public static Uniform ORDER_GLORY_SKY_EYE_UP;

    /**
     * Declared to throw Throwable, so a failure while constructing any shader escapes unhandled.
     * Steps run top to bottom: if, for example, the fourth shader fails, the first three groups
     * are already reassigned, while later fields keep their earlier values, which are null on a
     * first call.
     */
    public static void register(ResourceProvider provider) throws Throwable {
        // Loaded from namespace astralrail_cube, path cosmic; both cosmic render types are given
        // the same vertex format f_85814_.
        COSMIC_SHADER = new ShaderInstance(provider, ResourceLocation.fromNamespaceAndPath("astralrail_cube", "cosmic"), DefaultVertexFormat.f_85814_);
        // Handles are looked up by the exact string passed, so renaming a uniform in the shader
        // resources means changing the matching string here too.
        COSMIC_ROT_X = COSMIC_SHADER.m_173348_("RotX");
        COSMIC_ROT_Y = COSMIC_SHADER.m_173348_("RotY");
        COSMIC_SHADER.m_173363_();
        // The TRIANGLE_STRIP variant; COSMIC_Q_TYPE differs only in mode, sharing the name
        // "cosmic", the shader lambda and the textures end_sky.png then end_portal.png, both
        // resolved through Static.getModLocation.
        COSMIC_S_TYPE = RenderType.m_173215_("cosmic", DefaultVertexFormat.f_85814_, VertexFormat.Mode.TRIANGLE_STRIP, 256,
                false, false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(() -> COSMIC_SHADER))
                        .m_173290_(RenderStateShard.MultiTextureStateShard
                                .m_173127_()
                                .m_173132_(Static.getModLocation("textures/environment/end_sky.png"), false, false)
                                .m_173132_(Static.getModLocation("textures/environment/end_portal.png"), false, false)
                                .m_173131_())
                        .m_110691_(false));
        // The quad variant, for geometry written in groups of four vertices; its lambda likewise
        // reads COSMIC_SHADER only when applied.
        COSMIC_Q_TYPE = RenderType.m_173215_("cosmic", DefaultVertexFormat.f_85814_, VertexFormat.Mode.QUADS, 256,
                false, false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(() -> COSMIC_SHADER))
                        .m_173290_(RenderStateShard.MultiTextureStateShard
                                .m_173127_()
                                .m_173132_(Static.getModLocation("textures/environment/end_sky.png"), false, false)
                                .m_173132_(Static.getModLocation("textures/environment/end_portal.png"), false, false)
                                .m_173131_())
                        .m_110691_(false));

        // Vertex format f_85817_ is shared with the black-hole and slash shaders, and the
        // ground-wave render type below is given the same format.
        HORIZON_GROUND_WAVE_SHADER = new ShaderInstance(provider, ResourceLocation.fromNamespaceAndPath("astralrail_cube", "horizon_ground_wave"), DefaultVertexFormat.f_85817_);
        HORIZON_GROUND_WAVE_TIME = HORIZON_GROUND_WAVE_SHADER.m_173348_("Time");
        HORIZON_GROUND_WAVE_CAMERA_XZ = HORIZON_GROUND_WAVE_SHADER.m_173348_("CameraXZ");
        HORIZON_GROUND_WAVE_BLACK_HOLE_DISTANCE = HORIZON_GROUND_WAVE_SHADER.m_173348_("BlackHoleDistance");
        HORIZON_GROUND_WAVE_BLACK_HOLE_RADIUS = HORIZON_GROUND_WAVE_SHADER.m_173348_("BlackHoleRadius");
        // Sets only a shader shard and m_110691_(false), unlike the triangle types further down,
        // which also add m_110685_, m_110661_, m_110663_ and m_110687_ shards.
        HORIZON_GROUND_WAVE_TYPE = RenderType.m_173215_("horizon_ground_wave", DefaultVertexFormat.f_85817_, VertexFormat.Mode.QUADS, 256,
                false, false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(() -> HORIZON_GROUND_WAVE_SHADER))
                        .m_110691_(false));

        HORIZON_BLACK_HOLE_SHADER = new ShaderInstance(provider, ResourceLocation.fromNamespaceAndPath("astralrail_cube", "horizon_black_hole"), DefaultVertexFormat.f_85817_);
        HORIZON_BLACK_HOLE_TIME = HORIZON_BLACK_HOLE_SHADER.m_173348_("Time");
        HORIZON_BLACK_HOLE_STRENGTH = HORIZON_BLACK_HOLE_SHADER.m_173348_("Strength");

        // Five handles; callers feed each slash's age, lifetime, red shift and seed through them,
        // separately from the shared Time value.
        IXVITEC_SLASH_SHADER = new ShaderInstance(provider, ResourceLocation.fromNamespaceAndPath("astralrail_cube", "ixvitec_slash"), DefaultVertexFormat.f_85817_);
        IXVITEC_SLASH_TIME = IXVITEC_SLASH_SHADER.m_173348_("Time");
        IXVITEC_SLASH_AGE = IXVITEC_SLASH_SHADER.m_173348_("Age");
        IXVITEC_SLASH_LIFETIME = IXVITEC_SLASH_SHADER.m_173348_("Lifetime");
        IXVITEC_SLASH_RED_SHIFT = IXVITEC_SLASH_SHADER.m_173348_("RedShift");
        IXVITEC_SLASH_SEED = IXVITEC_SLASH_SHADER.m_173348_("Seed");

        HUNT_FLYING_STAR_SHADER = new ShaderInstance(provider, ResourceLocation.fromNamespaceAndPath("astralrail_cube", "hunt_flying_star"), DefaultVertexFormat.f_85815_);
        HUNT_FLYING_STAR_TIME = HUNT_FLYING_STAR_SHADER.m_173348_("Time");
        // Uses a 4096 buffer argument, and its m_110685_ shard is f_110135_ rather than the
        // f_110139_ used by the triangle types in ModRenderType.
        HUNT_FLYING_STAR_TYPE = RenderType.m_173215_(
                "hunt_flying_star",
                DefaultVertexFormat.f_85815_, VertexFormat.Mode.TRIANGLES, 4096,
                false, true,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(() -> HUNT_FLYING_STAR_SHADER))
                        .m_110685_(RenderStateShard.f_110135_)
                        .m_110661_(RenderStateShard.f_110110_)
                        .m_110663_(RenderStateShard.f_110113_)
                        .m_110687_(RenderStateShard.f_110115_)
                        .m_110691_(false));

        EIGHT_PART_LIGHT_WHEEL_SHADER = new ShaderInstance(provider, ResourceLocation.fromNamespaceAndPath("astralrail_cube", "eight_part_light_wheel"), DefaultVertexFormat.f_85815_);
        EIGHT_PART_LIGHT_WHEEL_TIME = EIGHT_PART_LIGHT_WHEEL_SHADER.m_173348_("Time");
        // Same format, mode, buffer argument and state shards as HUNT_FLYING_STAR_TYPE; only the
        // name and the shader read by the lambda differ.
        EIGHT_PART_LIGHT_WHEEL_TYPE = RenderType.m_173215_(
                "eight_part_light_wheel",
                DefaultVertexFormat.f_85815_, VertexFormat.Mode.TRIANGLES, 4096,
                false, true,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(() -> EIGHT_PART_LIGHT_WHEEL_SHADER))
                        .m_110685_(RenderStateShard.f_110135_)
                        .m_110661_(RenderStateShard.f_110110_)
                        .m_110663_(RenderStateShard.f_110113_)
                        .m_110687_(RenderStateShard.f_110115_)
                        .m_110691_(false));
        // Format f_85812_ is the one ModRenderType.ender also uses, so vertices written into the
        // mobius type follow that layout.
        IXVITEC_MOBIUS_SHADER = new ShaderInstance(provider, ResourceLocation.fromNamespaceAndPath("astralrail_cube", "ixvitec_mobius"), DefaultVertexFormat.f_85812_);
        IXVITEC_MOBIUS_TIME = IXVITEC_MOBIUS_SHADER.m_173348_("Time");
        // The largest buffer argument here, 65536, and the only type in this class that adds
        // m_110671_(f_110152_) and m_110677_(f_110154_) to the shard set HUNT_FLYING_STAR_TYPE
        // uses.
        IXVITEC_MOBIUS_TYPE = RenderType.m_173215_(
                "ixvitec_mobius",
                DefaultVertexFormat.f_85812_, VertexFormat.Mode.TRIANGLES, 65536,
                false, true,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(() -> IXVITEC_MOBIUS_SHADER))
                        .m_110685_(RenderStateShard.f_110135_)
                        .m_110661_(RenderStateShard.f_110110_)
                        .m_110663_(RenderStateShard.f_110113_)
                        .m_110671_(RenderStateShard.f_110152_)
                        .m_110677_(RenderStateShard.f_110154_)
                        .m_110687_(RenderStateShard.f_110115_)
                        .m_110691_(false));
        // Runs last, so a failure in any earlier shader leaves this shader and all seven of its
        // handles unassigned.
        ORDER_GLORY_SKY_EYE_SHADER = new ShaderInstance(provider, ResourceLocation.fromNamespaceAndPath("astralrail_cube", "order_glory_sky_eye"), DefaultVertexFormat.f_85814_);
        ORDER_GLORY_SKY_EYE_TIME = ORDER_GLORY_SKY_EYE_SHADER.m_173348_("Time");
        ORDER_GLORY_SKY_EYE_ALPHA = ORDER_GLORY_SKY_EYE_SHADER.m_173348_("Alpha");
        ORDER_GLORY_SKY_EYE_DARKNESS = ORDER_GLORY_SKY_EYE_SHADER.m_173348_("Darkness");
        ORDER_GLORY_SKY_EYE_OPENNESS = ORDER_GLORY_SKY_EYE_SHADER.m_173348_("Openness");
        ORDER_GLORY_SKY_EYE_DIRECTION = ORDER_GLORY_SKY_EYE_SHADER.m_173348_("EyeDirection");
        ORDER_GLORY_SKY_EYE_RIGHT = ORDER_GLORY_SKY_EYE_SHADER.m_173348_("EyeRight");
        ORDER_GLORY_SKY_EYE_UP = ORDER_GLORY_SKY_EYE_SHADER.m_173348_("EyeUp");
    }
}
