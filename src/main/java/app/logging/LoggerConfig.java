package app.logging;

/**
 * Both fields are static with no setters here. enabled starts false and all callers share it.
 */
public final class LoggerConfig {
    public static final LoggerConfig INSTANCE = new LoggerConfig();
    private static boolean enabled;
    private static LogWriter logger = new AndroidLogger();

    private LoggerConfig() {
    }

    public final LogWriter getLogger() {
        return logger;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
