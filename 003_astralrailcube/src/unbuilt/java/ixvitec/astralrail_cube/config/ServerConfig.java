/*
 * Builds the server ForgeConfigSpec with one empty "Level" section, which is popped before build()
 * so that SPEC is complete once the class is loaded.
 */
package ixvitec.astralrail_cube.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * <p>
 *     用于代表服务端的配置文件<br>
 * </p>
 */
public class ServerConfig {
    private static final  ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;
    static {
        //region level
        BUILDER.push("Level");

        BUILDER.pop();
        //endregion
        SPEC = BUILDER.build();
    }

}
