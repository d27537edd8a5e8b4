/*
 * Draws a PlayerSplitEntity as a player model tied to a source player UUID. Before each draw,
 * m_7392_ picks slim or wide arms from skin data that is found by trying several method names
 * reflectively. It then swaps the active model, copies visible skin parts and arm poses from the
 * source player, and hands off to the parent. The choice is stored in slimModelActive, which the
 * two ConditionalArmorLayer instances read during that same parent call. m_7546_ turns formation
 * and shatter progress into scale.
 */
package ixvitec.astralrail_cube.client.render.entities;

import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidArmorModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.client.render.entities.layer.PlayerSplitAuraLayer;
import ixvitec.astralrail_cube.common.entities.spell.PlayerSplitEntity;

public class PlayerSplitRenderer extends HumanoidMobRenderer<PlayerSplitEntity, PlayerModel<PlayerSplitEntity>> {
    
    private final PlayerModel<PlayerSplitEntity> wideModel;
    private final PlayerModel<PlayerSplitEntity> slimModel;
    /**
     * Written by m_7392_ and read by the armor layers; it holds only the most recent call's
     * choice.
     */
    private boolean slimModelActive;
    
    public PlayerSplitRenderer(EntityRendererProvider.Context context) {
        // The parent starts with the non-slim model (false); that same instance is kept as
        // wideModel below.
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.45f);
        this.wideModel = this.m_7200_();
        this.slimModel = new PlayerModel<>(context.m_174023_(ModelLayers.f_171166_), true);
        // One armor layer per arm shape; each skips itself unless its flag equals slimModelActive,
        // so only one of them draws.
        this.m_115326_(new ConditionalArmorLayer(this, context, false));
        this.m_115326_(new ConditionalArmorLayer(this, context, true));
        this.m_115326_(new PlayerSplitAuraLayer(this));
    }
    
    @Override
    public void m_7392_(PlayerSplitEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Order matters. The swap must precede configureModel, which configures whatever m_7200_
        // returns, and both must precede the parent call that runs the armor layers.
        this.slimModelActive = resolveSlimModel(entity);
        this.f_115290_ = this.slimModelActive ? this.slimModel : this.wideModel;
        configureModel(entity);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
    
    @Override
    protected void m_7546_(PlayerSplitEntity entity, PoseStack poseStack, float partialTickTime) {
        float formation = easeOutCubic(entity.getFormationProgress(partialTickTime));
        float shatter = entity.getShatterProgress(partialTickTime);
        
        // Example: formation 0.5 eases to 0.875, giving a base of 0.2 + 0.8·0.875 = 0.9. With
        // shatter 0.5, width becomes 0.9·1.1 = 0.99 and height 0.9·0.86 = 0.774.
        float baseScale = 0.2f + 0.8f * formation;
        float horizontalScale = baseScale * (1.0f + shatter * 0.20f);
        float verticalScale = baseScale * (1.0f - shatter * 0.28f);
        poseStack.m_85841_(horizontalScale, verticalScale, horizontalScale);
    }
    
    @Override
    protected float m_6931_(PlayerSplitEntity entity, float partialTicks) {
        float shatter = entity.getShatterProgress(partialTicks);
        // Returns 0 until shatter starts. After that the value falls from just under 0.28 toward
        // 0.1 at shatter 1.
        if (shatter <= 0.0f) {
            return 0.0f;
        }
        return 0.1f + (1.0f - shatter) * 0.18f;
    }
    
    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull PlayerSplitEntity entity) {
        // With a UUID, DefaultPlayerSkin.m_118627_ picks the texture; without one, a fixed
        // wide-arm path is used.
        return resolveSkinTexture(entity.getSourceUuid().orElse(null));
    }
    
    private void configureModel(PlayerSplitEntity entity) {
        var model = this.m_7200_();
        model.m_8009_(true);
        var sourcePlayer = getSourcePlayer(entity);
        // Each outer part shows when no source player is loaded; otherwise it shows only if that
        // player has the part enabled.
        model.f_102809_.f_104207_ = sourcePlayer == null || sourcePlayer.m_36170_(PlayerModelPart.HAT);
        model.f_103378_.f_104207_ = sourcePlayer == null || sourcePlayer.m_36170_(PlayerModelPart.JACKET);
        model.f_103376_.f_104207_ = sourcePlayer == null || sourcePlayer.m_36170_(PlayerModelPart.LEFT_PANTS_LEG);
        model.f_103377_.f_104207_ = sourcePlayer == null || sourcePlayer.m_36170_(PlayerModelPart.RIGHT_PANTS_LEG);
        model.f_103374_.f_104207_ = sourcePlayer == null || sourcePlayer.m_36170_(PlayerModelPart.LEFT_SLEEVE);
        model.f_103375_.f_104207_ = sourcePlayer == null || sourcePlayer.m_36170_(PlayerModelPart.RIGHT_SLEEVE);
        // Without a source player this is false, unlike the parts above, which default to shown.
        model.f_102817_ = sourcePlayer != null && sourcePlayer.m_6047_();
        
        // A hand gets ITEM whenever its stack is non-empty, whatever the item.
        var mainPose = entity.m_21205_().m_41619_() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
        var offPose = entity.m_21206_().m_41619_() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
        // For a RIGHT entity the main-hand pose goes to f_102816_ and the off-hand pose to
        // f_102815_; any other value swaps them.
        if (entity.m_5737_() == HumanoidArm.RIGHT) {
            model.f_102816_ = mainPose;
            model.f_102815_ = offPose;
        } else {
            model.f_102816_ = offPose;
            model.f_102815_ = mainPose;
        }
    }
    
    /**
     * Returns 1 − (1 − p)³ with p clamped to [0, 1]: 0 gives 0, 0.5 gives 0.875, and 1 or more
     * gives 1, so growth is fast early and slows near the end.
     */
    private float easeOutCubic(float progress) {
        float clamped = 1.0f - Mth.m_14036_(progress, 0.0f, 1.0f);
        return 1.0f - clamped * clamped * clamped;
    }
    
    private boolean resolveSlimModel(PlayerSplitEntity entity) {
        // Slim when the skin data's model name contains "slim" or "alex"; with no UUID the default
        // skin data decides.
        return extractSlim(resolveSkinData(entity.getSourceUuid().orElse(null)));
    }
    
    private ResourceLocation resolveSkinTexture(@Nullable UUID sourceUuid) {
        if (sourceUuid != null) {
            return DefaultPlayerSkin.m_118627_(sourceUuid);
        }
        return ResourceLocation.parse("textures/entity/player/wide/steve.png");
    }
    
    /**
     * Returns the first non-null of, in order: the connection's player info
     * (getSkin/getPlayerSkin, then a direct texture), the player in the loaded level (same two
     * steps), then default skin data. The result may be a skin object or a bare ResourceLocation,
     * hence the Object type.
     */
    private Object resolveSkinData(@Nullable UUID sourceUuid) {
        if (sourceUuid == null) {
            return resolveDefaultSkinData(null);
        }
        var minecraft = Minecraft.m_91087_();
        if (minecraft.m_91403_() != null) {
            // playerInfo may be null; invokeNoArgs and extractDirectTexture both return null for a
            // null target, so the chain moves on.
            var playerInfo = minecraft.m_91403_().m_104949_(sourceUuid);
            var infoSkin = invokeNoArgs(playerInfo, "getSkin", "getPlayerSkin");
            if (infoSkin != null) {
                return infoSkin;
            }
            var infoTexture = extractDirectTexture(playerInfo);
            if (infoTexture != null) {
                return infoTexture;
            }
        }
        var sourcePlayer = getSourcePlayer(sourceUuid);
        if (sourcePlayer != null) {
            var playerSkin = invokeNoArgs(sourcePlayer, "getSkin", "getPlayerSkin");
            if (playerSkin != null) {
                return playerSkin;
            }
            var directTexture = extractDirectTexture(sourcePlayer);
            if (directTexture != null) {
                return directTexture;
            }
        }
        return resolveDefaultSkinData(sourceUuid);
    }
    
    /**
     * Tries DefaultPlayerSkin by name for get or getDefaultSkin with the UUID, then
     * getDefaultTexture, then the mod's test texture, so it never returns null.
     */
    private Object resolveDefaultSkinData(@Nullable UUID sourceUuid) {
        if (sourceUuid != null) {
            var byUuid = invokeStatic("net.minecraft.client.resources.DefaultPlayerSkin", new Class[]{UUID.class}, new Object[]{sourceUuid}, "get", "getDefaultSkin");
            if (byUuid != null) {
                return byUuid;
            }
        }
        var fallback = invokeStaticNoArgs("net.minecraft.client.resources.DefaultPlayerSkin", "getDefaultTexture");
        if (fallback != null) {
            return fallback;
        }
        return Static.getModLocation("textures/entities/test_entity.png");
    }
    
    private ResourceLocation extractTexture(Object skin) {
        if (skin instanceof ResourceLocation resourceLocation) {
            return resourceLocation;
        }
        if (skin == null) {
            return null;
        }
        var texture = invokeNoArgs(skin, "texture", "textureLocation");
        return texture instanceof ResourceLocation resourceLocation ? resourceLocation : null;
    }
    
    /**
     * Only a ResourceLocation result counts; anything else, including null, gives null.
     */
    private ResourceLocation extractDirectTexture(Object skinOwner) {
        var directTexture = invokeNoArgs(skinOwner, "getSkinLocation", "getSkinTextureLocation", "getLocationSkin");
        return directTexture instanceof ResourceLocation resourceLocation ? resourceLocation : null;
    }
    
    /**
     * Reads the skin's model, then its name or id, falling back to the model's toString.
     * Locale.ROOT keeps lowercasing independent of the default locale, so "SLIM" becomes "slim"
     * and matches. A null skin or model means wide.
     */
    private boolean extractSlim(Object skin) {
        if (skin == null) {
            return false;
        }
        var model = invokeNoArgs(skin, "model", "getModel");
        if (model == null) {
            return false;
        }
        var modelNameValue = invokeNoArgs(model, "name", "getName", "id", "getId");
        var modelName = (modelNameValue != null ? modelNameValue : model).toString().toLowerCase(Locale.ROOT);
        return modelName.contains("slim") || modelName.contains("alex");
    }
    
    @Nullable
    private AbstractClientPlayer getSourcePlayer(PlayerSplitEntity entity) {
        return getSourcePlayer(entity.getSourceUuid().orElse(null));
    }
    
    /**
     * Returns null with no UUID or no level in f_91073_, and also when the player found is not an
     * AbstractClientPlayer.
     */
    @Nullable
    private AbstractClientPlayer getSourcePlayer(@Nullable UUID sourceUuid) {
        if (sourceUuid == null) {
            return null;
        }
        var minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return null;
        }
        Player player = minecraft.f_91073_.m_46003_(sourceUuid);
        return player instanceof AbstractClientPlayer clientPlayer ? clientPlayer : null;
    }
    
    /**
     * Tries each name in order through getMethod, which finds public methods, including inherited
     * ones. The first that resolves and completes returns its result, even null, without trying
     * later names. A missing method, or one whose call throws, moves on to the next name.
     */
    private Object invokeNoArgs(Object target, String... methodNames) {
        if (target == null) {
            return null;
        }
        for (String methodName : methodNames) {
            try {
                Method method = target.getClass().getMethod(methodName);
                return method.invoke(target);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return null;
    }
    
    /**
     * Static counterpart that loads the class by name on each attempt; returns null when the class
     * or every name is missing.
     */
    private Object invokeStaticNoArgs(String className, String... methodNames) {
        for (String methodName : methodNames) {
            try {
                Class<?> type = Class.forName(className);
                Method method = type.getMethod(methodName);
                return method.invoke(null);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return null;
    }
    
    /**
     * Same as invokeStaticNoArgs, but getMethod must match parameterTypes exactly, and arguments
     * are passed to the call.
     */
    private Object invokeStatic(String className, Class<?>[] parameterTypes, Object[] arguments, String... methodNames) {
        for (String methodName : methodNames) {
            try {
                Class<?> type = Class.forName(className);
                Method method = type.getMethod(methodName, parameterTypes);
                return method.invoke(null, arguments);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return null;
    }
    
    /**
     * Called by the armor layers while the parent draws, after m_7392_ has set the value.
     */
    public boolean isSlimModelActive() {
        return this.slimModelActive;
    }
    
    /**
     * Armor layer bound to one arm shape. The constructor picks slim or non-slim layer locations
     * for both armor models, and drawing is skipped whenever the renderer's current choice
     * differs.
     */
    private static final class ConditionalArmorLayer extends HumanoidArmorLayer<PlayerSplitEntity, PlayerModel<PlayerSplitEntity>, HumanoidArmorModel<PlayerSplitEntity>> {
        private final PlayerSplitRenderer renderer;
        private final boolean slim;
        
        private ConditionalArmorLayer(PlayerSplitRenderer renderer, EntityRendererProvider.Context context, boolean slim) {
            super(renderer, new HumanoidArmorModel<>(context.m_174023_(slim ? ModelLayers.f_171167_ : ModelLayers.f_171164_)), new HumanoidArmorModel<>(context.m_174023_(slim ? ModelLayers.f_171168_ : ModelLayers.f_171165_)), context.m_266367_());
            this.renderer = renderer;
            this.slim = slim;
        }
        
        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, PlayerSplitEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
            if (renderer.isSlimModelActive() != slim) {
                return;
            }
            super.m_6494_(poseStack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
        }
    }
}
