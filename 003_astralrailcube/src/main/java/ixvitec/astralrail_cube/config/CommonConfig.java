/*
 * Builds the common ForgeConfigSpec with one empty "Spawn" section, which is popped before build()
 * so that SPEC is complete once the class is loaded.
 */
package ixvitec.astralrail_cube.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * <p>
 *     用于代表通用的配置文件<br>
 * </p>
 */
public class CommonConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    static {
        //region spawn
        BUILDER.push("Spawn");

        BUILDER.pop();
        //endregion
        SPEC = BUILDER.build();
    }
}
