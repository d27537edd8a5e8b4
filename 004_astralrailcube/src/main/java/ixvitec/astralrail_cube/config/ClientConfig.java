/*
 * Builds the client-side Forge config spec in one static initializer. It pushes nested sections,
 * defines three 0 to 255 color channel values and one boolean, pops the sections and freezes the
 * result into SPEC. Other code reads the public value handles once the config is loaded. The push
 * and pop calls must stay balanced, or later keys land in the wrong section.
 */
package ixvitec.astralrail_cube.config;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

// 客户端配置
@Mod.EventBusSubscriber(
        modid = "astralrail_cube",
        bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT
)
public final class ClientConfig {
    @SubscribeEvent
    public static void onLoad(ModConfigEvent.Loading event) {
    }

    /**
     * Only the static block uses this builder; each push opens a nested section and each pop
     * closes the most recent one.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    // Render Spell 渲染技能

    public static final ForgeConfigSpec.IntValue AMBER_HAMMER_RENDER_RED;
    public static final ForgeConfigSpec.IntValue AMBER_HAMMER_RENDER_GREEN;
    public static final ForgeConfigSpec.IntValue AMBER_HAMMER_RENDER_BLUE;

    // Health Back Particle
    public static final ForgeConfigSpec.BooleanValue HEALTH_BACK_PARTICLE_ADD;

    static {
        BUILDER.push("Render");

        BUILDER.push("Spell");
        // Amber Hammer Render
        BUILDER.push("Amber Hammer");
        // The defaults are 255, 160 and 0 for red, green and blue, and the range check keeps each
        // value within 0 to 255.
        AMBER_HAMMER_RENDER_RED = BUILDER
                .comment("This configuration can change the value of red")
                .defineInRange("amber_hammer_render_red", 255, 0, 255);

        AMBER_HAMMER_RENDER_GREEN = BUILDER
                .comment("This configuration can change the green value")
                .defineInRange("amber_hammer_render_green", 160, 0, 255);
        AMBER_HAMMER_RENDER_BLUE = BUILDER
                .comment("This configuration can change the blue value")
                .defineInRange("amber_hammer_render_blue", 0, 0, 255);
        BUILDER.pop();


        // This is defined after the Amber Hammer pop, so the key sits under Render.Spell rather
        // than inside Amber Hammer.
        HEALTH_BACK_PARTICLE_ADD = BUILDER
                .comment("Health Back Particle Add")
                .define("health_back_particle_add", true);

        // This closes Spell, and the next pop closes Render, which leaves the builder at the root
        // before build.
        BUILDER.pop();
        // pop Render
        BUILDER.pop();

        // SPEC is assigned here although it is declared below; as a static final it must be set
        // exactly once in this block, after all definitions.
        SPEC = BUILDER.build();
    }

    public static final ForgeConfigSpec SPEC;

}
