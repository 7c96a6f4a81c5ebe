/*
 * Declares a tagged logging sink with info, debug, warn, and error-with-Throwable methods.
 */
package app.logging;

/**
 * 日志输出接口
 */
public interface LogWriter {
    void info(String tag, String msg);
    void error(String tag, String msg, Throwable t);
    void debug(String tag, String msg);
    void warn(String tag, String msg);
}
