/*
 * Client mod-bus listeners. Setup work loads ClientConfig colors and binds the path ascension menu
 * type to its screen, and shader registration is handed to Renders.register. After model baking,
 * each astralrail_cube model is checked against its model JSON. If the JSON holds an object under
 * key with an entry under maskKey, the model is wrapped in CustomBakedModel with that mask
 * location.
 */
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.client.model.CustomBakedModel;
import ixvitec.astralrail_cube.client.render.Renders;
import ixvitec.astralrail_cube.client.screen.ACPathAscensionScreen;
import ixvitec.astralrail_cube.common.config.ClientConfig;
import ixvitec.astralrail_cube.common.menu.PathAscensionMenu;
import ixvitec.astralrail_cube.common.register.ACMenuTypes;
import ixvitec.astralrail_cube.util.jave.StringUtil;

@Mod.EventBusSubscriber(modid = "astralrail_cube", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientEvent {

    @SubscribeEvent
    public static void fmlLoad(FMLClientSetupEvent event) {
        // Both steps are queued with enqueueWork rather than run directly inside the event
        // handler.
        event.enqueueWork(() -> {
            ClientConfig.initColors();
            // The factory casts the menu to PathAscensionMenu, so a menu of another class would
            // throw ClassCastException.
            MenuScreens.m_96206_(ACMenuTypes.PATH_ASCENSION_MENU.get(), (menu, inventory, title) ->
                new ACPathAscensionScreen((PathAscensionMenu) menu, inventory, title)
            );
        });
    }

    @SubscribeEvent
    public static void registerShaders(RegisterShadersEvent event) throws Throwable {
        Static.LOGGER.info("[ModEvent] Registering shaders...");
        Renders.register(event.getResourceProvider());
    }

    @SubscribeEvent
    public static void modifyBakingResult(ModelEvent.ModifyBakingResult event) {
        // Replacements are collected in a separate map and merged after the loop, so the entry set
        // being iterated is not modified.
        Map<ResourceLocation, BakedModel> models = event.getModels();
        ResourceManager resourceManager = Minecraft.m_91087_().m_91098_();
        Map<ResourceLocation, BakedModel> replacements = new HashMap<>();

        for (Map.Entry<ResourceLocation, BakedModel> entry : models.entrySet()) {
            ResourceLocation location = entry.getKey();
            BakedModel model = entry.getValue();
            // Skips other namespaces and models that are already CustomBakedModel, so an existing
            // wrapper is not wrapped again.
            if (!location.m_135827_().equals("astralrail_cube") || model instanceof CustomBakedModel) {
                continue;
            }
            try {
                String path = location.m_135815_();
                // Drops everything from '#' onward; for example, "gem#inventory" becomes "gem".
                int variantIndex = path.indexOf('#');
                if (variantIndex != -1) {
                    path = path.substring(0, variantIndex);
                }
                String jsonPath;
                // Mapping examples: "block/ore" resolves to models/block/ore.json, while a bare
                // "ore" resolves to models/item/ore.json.
                if (path.startsWith("item/") || path.startsWith("block/")) {
                    jsonPath = "models/" + path + ".json";
                } else {
                    jsonPath = "models/item/" + path + ".json";
                }
                ResourceLocation jsonLocation = ResourceLocation.fromNamespaceAndPath(location.m_135827_(), jsonPath);
                Static.LOGGER.info(StringUtil.decodeString("TG9va2luZyBmb3IgSlNPTjoge30="), jsonLocation);
                Optional<Resource> resourceOptional = resourceManager.m_213713_(jsonLocation);
                // When the JSON is missing, a warning is logged and the baked model is left as it
                // was.
                if (resourceOptional.isEmpty()) {
                    Static.LOGGER.warn(StringUtil.decodeString("SlNPTiBub3QgZm91bmQ6IHt9"), jsonLocation);
                    continue;
                }
                try (Reader reader = new InputStreamReader(resourceOptional.get().m_215507_())) {
                    // A parse error, or a root that is not an object, throws into the outer catch.
                    // That catch logs the error and moves on to the next model.
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();

                    String key = StringUtil.decodeString("YXN0cmFscmFpbF9jdWJl");
                    if (!json.has(key)) {
                        Static.LOGGER.info(StringUtil.decodeString("Tm8gJ2FzdHJhbHJhaWxfY3ViZScgZmllbGQgaW46IHt9"), jsonLocation);
                        continue;
                    }

                    JsonObject customData = json.getAsJsonObject(key);
                    String maskKey = StringUtil.decodeString("bWFzaw==");
                    if (!customData.has(maskKey)) {
                        Static.LOGGER.info("No 'mask' field in custom data");
                        continue;
                    }

                    // Failures in getAsString or ResourceLocation.parse are also caught per model,
                    // so one bad file does not stop the rest.
                    String maskPath = customData.get(maskKey).getAsString();
                    ResourceLocation maskLocation = ResourceLocation.parse(maskPath);

                    Static.LOGGER.info("SUCCESS! Applying mask: {} , to model: {}", maskLocation, location);

                    // The original baked model is kept inside the wrapper together with the mask
                    // location.
                    replacements.put(location, new CustomBakedModel(model, maskLocation));
                }
            } catch (Exception e) {
                Static.LOGGER.exception(e);
            }
        }
        // models is changed only when at least one entry matched, and the log reports how many
        // were applied.
        if (!replacements.isEmpty()) {
            models.putAll(replacements);
            Static.LOGGER.info("Applied {} custom models", replacements.size());
        }
    }
}
