package ixvitec.astralrail_cube.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.client.model.CustomBakedModel;
import ixvitec.astralrail_cube.client.render.Renders;
import ixvitec.astralrail_cube.client.screen.ACModConfigScreen;
import ixvitec.astralrail_cube.client.screen.ACPathAscensionScreen;
import ixvitec.astralrail_cube.common.config.ClientConfig;
import ixvitec.astralrail_cube.common.menu.PathAscensionMenu;
import ixvitec.astralrail_cube.common.register.ACMenuTypes;
import ixvitec.astralrail_cube.util.jave.StringUtil;

/***
 * DC mod client event class.
 */
@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientEvent {
    @SubscribeEvent
    public static void fmlLoad(FMLClientSetupEvent event) {
        // 在客户端设置时执行的逻辑
        event.enqueueWork(() -> {
            ClientConfig.initColors();
            // 注册路径飞升菜单屏幕
            MenuScreens.m_96206_(ACMenuTypes.PATH_ASCENSION_MENU.get(),
                    (PathAscensionMenu containerScreen, Inventory inventory, Component title) -> new ACPathAscensionScreen(containerScreen, inventory, title));
        });
    }

    /**
     * 注册Mod的配置界面（客户端仅限）
     */
    public static void registerConfigScreen() {
        ModLoadingContext.get().registerExtensionPoint(
                ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new ACModConfigScreen(parent))
        );
    }

    /**
     * 注册着色器
     */
    @SubscribeEvent
    public static void registerShaders(RegisterShadersEvent event) throws Throwable {
        Static.LOGGER.info("[ModEvent] Registering shaders...");
        Renders.register(event.getResourceProvider());
    }

    @SubscribeEvent
    public static void modifyBakingResult(ModelEvent.ModifyBakingResult event) {
        Map<ResourceLocation, BakedModel> models = event.getModels();
        ResourceManager resourceManager = Minecraft.m_91087_().m_91098_();

        Map<ResourceLocation, BakedModel> replacements = new HashMap<>();

        for (Map.Entry<ResourceLocation, BakedModel> entry : models.entrySet()) {
            ResourceLocation location = entry.getKey();
            BakedModel model = entry.getValue();

            if (location.m_135827_().equals("astralrail_cube") && !(model instanceof CustomBakedModel)) {
                try {
                    // 获取路径并去掉 #inventory/#variant 后缀
                    String path = location.m_135815_();
                    int variantIndex = path.indexOf('#');
                    if (variantIndex != -1) {
                        path = path.substring(0, variantIndex);
                    }

                    // 智能拼接：如果路径以 item/ 或 block/ 开头，放在 models/ 下；否则放在 models/item/ 下
                    String jsonPath;
                    if (path.startsWith("item/") || path.startsWith("block/")) {
                        jsonPath = "models/" + path + ".json";
                    } else {
                        jsonPath = "models/item/" + path + ".json";
                    }

                    ResourceLocation jsonLocation = ResourceLocation.fromNamespaceAndPath(location.m_135827_(), jsonPath);

                    // 记录正在查找的 JSON 路径
                    Static.LOGGER.info(StringUtil.decodeString(""), jsonLocation);

                    Optional<Resource> resourceOptional = resourceManager.m_213713_(jsonLocation);
                    if (resourceOptional.isEmpty()) {
                        Static.LOGGER.warn(StringUtil.decodeString(""), jsonLocation);
                        continue;
                    }

                    try (Reader reader = new InputStreamReader(resourceOptional.get().m_215507_())) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();

                        String key = StringUtil.decodeString("");
                        if (!json.has(key)) {
                            Static.LOGGER.info(StringUtil.decodeString(""), jsonLocation);
                            continue;
                        }

                        JsonObject customData = json.getAsJsonObject(key);
                        String maskKey = StringUtil.decodeString("");
                        if (!customData.has(maskKey)) {
                            Static.LOGGER.info("No 'mask' field in custom data");
                            continue;
                        }

                        String maskPath = customData.get(maskKey).getAsString();
                        ResourceLocation maskLocation = ResourceLocation.parse(maskPath);

                        Static.LOGGER.info("SUCCESS! Applying mask: {} , to model: {}", maskLocation, location);

                        // 存入映射表，循环外再统一放入
                        replacements.put(location, new CustomBakedModel(model, maskLocation));
                    }

                } catch (Exception e) {
                    Static.LOGGER.exception(e);
                }
            }
        }

        // 循环结束后，一次性替换，避免 ConcurrentModificationException
        if (!replacements.isEmpty()) {
            models.putAll(replacements);
            Static.LOGGER.info("Applied {} custom models", replacements.size());
        }
    }
}
