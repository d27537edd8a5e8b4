/*
 * Forwards each log level to a wrapped SLF4J logger, passing the message pattern and arguments
 * unchanged; success logs at info with "[OK] " put before the pattern, and exception logs at error
 * with the throwable's string form as the message and the throwable itself, so its stack trace
 * follows.
 */
package ixvitec.astralrail_cube.util.logger;

/**
 * The mod's logger: SLF4J levels, plus {@code success} for a finished step and {@code exception} for a caught throwable.
 */
public final class Logger {
    private final org.slf4j.Logger delegate;

    /**
     * Package-private, so only code in this package, such as LoggerFactory, can build one.
     */
    Logger(org.slf4j.Logger delegate) {
        this.delegate = delegate;
    }

    public void trace(String message, Object... args) {
        delegate.trace(message, args);
    }

    public void debug(String message, Object... args) {
        delegate.debug(message, args);
    }

    public void info(String message, Object... args) {
        delegate.info(message, args);
    }

    public void success(String message, Object... args) {
        delegate.info("[OK] " + message, args);
    }

    public void warn(String message, Object... args) {
        delegate.warn(message, args);
    }

    public void error(String message, Object... args) {
        delegate.error(message, args);
    }

    public void exception(Throwable throwable) {
        delegate.error(String.valueOf(throwable), throwable);
    }
}
