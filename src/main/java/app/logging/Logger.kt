/*
 * Static logging front end: each logging method reads the shared LoggerConfig instance, returns
 * early when it is disabled, and otherwise forwards to its writer, doing nothing if no writer is
 * set. setLevel reduces the level to a single enabled flag, and the level itself is not kept.
 */
package app.logging

object Logger {
    @JvmStatic
    fun debug(tag: String, msg: String) {
        val cfg = LoggerConfig.INSTANCE
        if (!cfg.isEnabled()) return
        cfg.logger?.debug(tag, msg)
    }
    @JvmStatic
    fun error(tag: String, msg: String) {
        val cfg = LoggerConfig.INSTANCE
        if (!cfg.isEnabled()) return
        cfg.logger?.error(tag, msg, null)
    }
    @JvmStatic
    fun errorDetail(tag: String, msg: String, error: Throwable) {
        val cfg = LoggerConfig.INSTANCE
        if (!cfg.isEnabled()) return
        cfg.logger?.error(tag, msg, error)
    }
    @JvmStatic
    fun errorThrowable(tag: String, error: Throwable) {
        val cfg = LoggerConfig.INSTANCE
        if (!cfg.isEnabled()) return
        // error.message may be null, and it is passed through unchanged as the log message.
        cfg.logger?.error(tag, error.message, error)
    }
    @JvmStatic
    fun info(tag: String, msg: String) {
        val cfg = LoggerConfig.INSTANCE
        if (!cfg.isEnabled()) return
        cfg.logger?.info(tag, msg)
    }
    @JvmStatic
    fun warn(tag: String, msg: String) {
        val cfg = LoggerConfig.INSTANCE
        if (!cfg.isEnabled()) return
        cfg.logger?.warn(tag, msg)
    }
    /**
     * Turns the log on for messages of the given android.util.Log priority and above; ASSERT and
     * higher leave it off.
     */
    @JvmStatic
    fun setLevel(level: Int) {
        // Log.VERBOSE is 2 and Log.ASSERT is 7, so 2 through 6 turn logging on, and so does any
        // value below 2.
        LoggerConfig.setEnabled(level < android.util.Log.ASSERT)
    }
}
