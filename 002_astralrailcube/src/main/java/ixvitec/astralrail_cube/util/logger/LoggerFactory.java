/*
 * Builds a new wrapper around the SLF4J logger named "astralrail_cube/" plus a given name or a
 * class's simple name.
 */
package ixvitec.astralrail_cube.util.logger;

/**
 * Hands out the mod's loggers, named under "astralrail_cube/".
 */
public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(String name) {
        return new Logger(org.slf4j.LoggerFactory.getLogger("astralrail_cube/" + name));
    }

    public static Logger getLogger(Class<?> clazz) {
        return getLogger(clazz.getSimpleName());
    }
}
