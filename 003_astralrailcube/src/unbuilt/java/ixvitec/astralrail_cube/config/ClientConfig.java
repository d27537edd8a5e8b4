/*
 * Builds the client ForgeConfigSpec with one empty "Render" section, which is popped before
 * build() so that SPEC is complete once the class is loaded.
 */
package ixvitec.astralrail_cube.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * <p>
 *     用于代表客户端的配置文件<br>
 * </p>
 */
public final class ClientConfig {

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    static {
        //region render
        BUILDER.push("Render");

        BUILDER.pop();
        //endregion
        SPEC = BUILDER.build();
    }

}
