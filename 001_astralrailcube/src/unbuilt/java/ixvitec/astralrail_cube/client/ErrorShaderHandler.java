/*
 * While the local player holds ACItem.HATE, onClientTick swaps post-processing shaders from a
 * fixed list at random intervals. Now and then it clears the shader instead, and sometimes it
 * nudges the player's horizontal motion. currentShader records what loadShader last applied, so
 * repeated picks are skipped. Releasing the item clears the shader once. triggerChaos separately
 * starts five threads, each of which later queues a random shader load back onto mc through
 * mc.execute.
 */
package ixvitec.astralrail_cube.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.common.register.ACItem;

@Mod.EventBusSubscriber(modid = "astralrail_cube", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ErrorShaderHandler {
    private static final Minecraft mc = Minecraft.m_91087_();
    private static final RandomSource random = RandomSource.m_216327_();

    private static final List<ResourceLocation> ERROR_SHADERS = List.of(
        Static.getMinecraftLocation("shaders/post/blur.json"),
        Static.getMinecraftLocation("shaders/post/creeper.json"),
        Static.getMinecraftLocation("shaders/post/spider.json"),
        Static.getMinecraftLocation("shaders/post/invert.json"),
        Static.getMinecraftLocation("shaders/post/blobs2.json"),
        Static.getMinecraftLocation("shaders/post/wobble.json"),
        Static.getMinecraftLocation("shaders/post/flip.json"),
        Static.getMinecraftLocation("shaders/post/fxaa.json"),
        Static.getMinecraftLocation("shaders/post/notch.json"),
        Static.getMinecraftLocation("shaders/post/phosphor.json"),
        Static.getMinecraftLocation("shaders/post/scan_pincushion.json")
    );

    /**
     * tickCounter counts ticks since the last switch. switchInterval starts at 5 and is rolled
     * again after every switch.
     */
    private static int tickCounter = 0;
    private static int switchInterval = 5; // 切换间隔（tick）
    private static ResourceLocation currentShader = null;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // 确保玩家存在
        LocalPlayer player = mc.f_91074_;
        // Returning before any state changes means the counters do not advance while there is no
        // player.
        if (player == null) return;

        boolean holdingError = isHoldingErrorItem(player);

        if (holdingError) {
            tickCounter++;
            if (tickCounter >= switchInterval) {
                tickCounter = 0;
                // m_188503_(3) is added to 2, and this handler treats the result as 2 to 4 ticks.
                switchInterval = 2 + random.m_188503_(3); // 2~4 ticks

                // 随机切换 shader
                ResourceLocation newShader = ERROR_SHADERS.get(random.m_188503_(ERROR_SHADERS.size()));
                // When m_188501_() is below 0.1, the pick is replaced with null, which loadShader
                // handles as a clear.
                if (random.m_188501_() < 0.1f) {
                    newShader = null; // 偶尔清除 shader
                }
                loadShader(newShader);
            }

            // 额外视觉效果：偶尔抖动画面
            if (random.m_188503_(20) == 0) {
                player.m_20334_(
                    player.m_20184_().f_82479_ + (random.m_188501_() - 0.5) * 0.1,
                    player.m_20184_().f_82480_,
                    player.m_20184_().f_82481_ + (random.m_188501_() - 0.5) * 0.1
                );
            }
        } else {
            // Clearing only when a shader is recorded avoids calling m_109086_ on every tick while
            // the item is not held.
            if (currentShader != null) {
                clearShader();
            }
            tickCounter = 0;
        }
    }

    public static boolean isHoldingErrorItem(LocalPlayer player) {
        return player.m_21205_().m_150930_((Item) ACItem.HATE.get()) || player.m_21206_().m_150930_((Item) ACItem.HATE.get());
    }

    private static void loadShader(ResourceLocation shader) {
        if (shader == null) {
            clearShader();
            return;
        }
        // Picking the shader that is already active is a no-op, so m_109128_ is not called again.
        if (shader.equals(currentShader)) return;

        // currentShader is set before the load attempt. A failed load therefore still counts as
        // current and is not retried until a different shader is picked.
        currentShader = shader;
        try {
            mc.f_91063_.m_109128_(shader);
        } catch (Exception e) {
            Static.LOGGER.error("Failed to load error shader: {}", shader, e);
        }
    }

    private static void clearShader() {
        currentShader = null;
        mc.f_91063_.m_109086_();
    }

    // 可选：在特定事件触发瞬间来个“爆发式错误”
    public static void triggerChaos() {
        // Thread i sleeps i * 2 * 50 ms, that is 0, 100, 200, 300 and 400 ms, before queueing its
        // load. These loads do not update currentShader.
        if (mc.f_91074_ == null) return;
        for (int i = 0; i < 5; i++) {
            int delay = i * 2;
            new Thread(() -> {
                try {
                    Thread.sleep(delay * 50);
                    ResourceLocation shader = ERROR_SHADERS.get(random.m_188503_(ERROR_SHADERS.size()));
                    mc.execute(() -> mc.f_91063_.m_109128_(shader));
                } catch (InterruptedException ignored) {}
            }).start();
        }
    }
}
