/*
 * Holds process-wide static state for the mod. It keeps the mod id, with helpers that build
 * namespaced ResourceLocations and open resources through ModSource's class. The static
 * initializer fills the set of loaded mod ids and an OptiFine flag when the class loads. It also
 * stores an Instrumentation handed in through agentCall, a server field, and environment flags
 * read from FML when the class is initialized.
 */
package ixvitec.astralrail_cube;

import java.io.InputStream;
import java.lang.instrument.Instrumentation;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.minecraftforge.forgespi.language.IModInfo;

import ixvitec.astralrail_cube.annotation.AstralrailCubeMod;
import ixvitec.astralrail_cube.util.logger.Logger;
import ixvitec.astralrail_cube.util.logger.LoggerFactory;

/**
 * * 全局静态变量
 * <p>
 * mod id 和 getModLocation 的作用是简化ResourceLocation的创建
 */
@AstralrailCubeMod
public final class Static {
    String title = "《崩坏：星穹铁道》 4.0";


    //是否安装了optifine
    public static final boolean OPTIFINE_PRESENT;

    //加载的mod读取
    public static Set<String> modIds = new HashSet<>();

    //mod身份id，与模组类上的 @Mod() 注解的字符串一致
    public static final String MOD_ID = "astralrail_cube";
    //快捷创建记录器
    public static final Logger LOGGER = LoggerFactory.getLogger("Static");

    //快捷获取ResourceLocation， 只需要输入路径即可
    public static ResourceLocation getModLocation(String path) {
        // Example: getModLocation("textures/item/x.png") gives
        // astralrail_cube:textures/item/x.png.
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    //获取 mod jar 文件中的资源， 应该与文件路径一致
    public static InputStream getJar(String path) {
        try {
            // A path starting with / is read from the root of the class path; any other path is
            // resolved relative to ModSource's package. A missing resource yields null, and so
            // does any exception.
            return ModSource.class.getResourceAsStream(path);
        } catch (Exception e) {
            return null;
        }
    }

    public static MinecraftServer SERVER;

    public static boolean isOptifinePresent() {
        // True if the class probe succeeded or if some loaded mod declared the id optifine.
        return OPTIFINE_PRESENT || modIds.contains("optifine");
    }

    static {
        //初始化加载mod
        LoadingModList loadingModList = FMLLoader.getLoadingModList();
        // Gathers the mod infos of every mod file in FML's loading list; one file can declare
        // several mods, hence the nested lists.
        List<List<IModInfo>> modInfos = loadingModList.getModFiles().stream()
                .map(ModFileInfo::getFile)
                .map(ModFile::getModInfos)
                .toList();

        // Replaces the set created at the field declaration, so the set holds only the ids
        // gathered below.
        modIds = new HashSet<>();


        for (List<IModInfo> infos : modInfos) {
            for (IModInfo modInfo : infos) {
                modIds.add(modInfo.getModId());
            }
        }
        boolean hasOfClass = false;
        try {
            // Any Throwable, including linkage errors, leaves the flag false; the class is only
            // looked up and never used.
            Class.forName("optifine.OptiFineTransformationService");
            hasOfClass = true;
        } catch (Throwable ignored) {
        }

        OPTIFINE_PRESENT = hasOfClass;
    }

    /*
    * Instrumentation 无法通过正常手段获取到，
    * 只能通过 agent 的'方法'进行获取
    * */

    public static void agentCall(String args, Instrumentation inst) {
        //获取 Instrumentation 对象
        LOGGER.debug("try to get Instrumentation object...");
        try {
            // instrumentation stays null until this runs, and getInst returns whatever was last
            // stored here.
            instrumentation = inst;

            LOGGER.success("get object! {}", inst);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
        }
    }
    public static Instrumentation getInst() {
        return instrumentation;
    }
    public static Instrumentation instrumentation;

    /**
     * 判断是否处于dev环境里面
     */
    public static boolean isInDevEnvironment = !FMLLoader.isProduction();

    /**
     * Like isInDevEnvironment, these flags are computed from FML when Static is first initialized.
     */
    public static boolean isClientSide = FMLEnvironment.dist.isClient();

    public static boolean isDistServer = FMLEnvironment.dist.isDedicatedServer();
}
