package app.logging;

/**
 * Both fields are static. enabled starts false (Logger.setLevel turns it on) and all callers share
 * it.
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

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
