/*
 * Registers bytecode transformers with the instrumentation handle in two phases. The pre phase
 * adds each pre transformer and counts successes. It then retransforms LivingEntity if that class
 * is already loaded, so the new transformers reach it too. The post phase only adds post
 * transformers and does no retransforming. Both lists start empty, and nothing in this class adds
 * to them.
 */
package ixvitec.astralrail_cube.common.coremod;

import java.util.ArrayList;
import java.util.List;

import ixvitec.astralrail_cube.Static;
import ixvitec.astralrail_cube.util.logger.Logger;
import ixvitec.astralrail_cube.util.logger.LoggerFactory;

public class CoreModManger {
    static final Logger LOGGER = LoggerFactory.getLogger(CoreModManger.class);
    static final List<MyTransformer> preTransformer;
    static final List<MyTransformer> postTransformer;

    static {
        preTransformer = new ArrayList<>();
        postTransformer = new ArrayList<>();
    }
    public static void loadPreCore() {
        int count = 0;
        LOGGER.info("register pre transformers...");
        // A transformer that throws is logged by its message and skipped, so the summary reads 2 /
        // 3 when one of three fails.
        for (MyTransformer transformer : preTransformer) {
            try {
                Static.getInst().addTransformer(transformer, true);
                count++;
            } catch (Exception exception) {
                LOGGER.error(exception.getMessage());
            }
        }
        LOGGER.info("loaded {} / {} count pre transformer", count, preTransformer.size());

        String[] targetClass = {
                        "net.minecraft.world.entity.LivingEntity"
        };

        // Needed because a transformer added with the retransform flag only sees classes loaded
        // later unless an existing class is retransformed.
        Class<?>[] classes = Static.instrumentation.getAllLoadedClasses();
        try {
            for (Class<?> clazz : classes) {
                for (String target : targetClass) {
                    if (clazz.getName().equals(target)) {
                        Static.instrumentation.retransformClasses(clazz);
                    }
                }
            }
        } catch (Exception exception) {
            LOGGER.exception(exception);
        }
    }
    public static void loadPostCore() {
        int count = 0;
        LOGGER.info("register post transformers...");
        for (MyTransformer transformer : postTransformer) {
            try {
                Static.getInst().addTransformer(transformer, true);
                count++;
            } catch (Exception exception) {
                LOGGER.error(exception.getMessage());
            }
        }
        LOGGER.info("loaded {} / {} count post transformer", count, postTransformer.size());
    }
}
