// Stand-in for FML's net.minecraftforge.fml.config.IConfigSpec (not the real library): a config layout that can check and fill a file.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    /** Makes the spec's values read from (and write to) this config. */
    void acceptConfig(CommentedConfig data);

    /** True when every value is present and valid. */
    boolean isCorrect(CommentedConfig config);

    /** Puts defaults in place of missing or invalid values and writes comments; returns how many values were corrected. */
    int correct(CommentedConfig config);

    default void afterReload() {
    }
}
