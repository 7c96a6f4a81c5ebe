package app.logging

/**
 * Config and writer are read on every call, so toggling LoggerConfig takes effect at once; a null
 * writer drops the message.
 */
object Logger {
    fun debug(tag: String, msg: String) {
        val cfg = LoggerConfig.config
        if (!cfg.isEnabled()) return
        cfg.writer()?.debug(tag, msg)
    }
    fun error(tag: String, msg: String) {
        val cfg = LoggerConfig.config
        if (!cfg.isEnabled()) return
        cfg.writer()?.error(tag, msg, null)
    }
    fun errorDetail(tag: String, msg: String, error: Throwable) {
        val cfg = LoggerConfig.config
        if (!cfg.isEnabled()) return
        cfg.writer()?.error(tag, msg, error)
    }
    fun errorThrowable(tag: String, error: Throwable) {
        val cfg = LoggerConfig.config
        if (!cfg.isEnabled()) return
        // The message comes from error.message, which may be null, so the writer receives a null
        // msg.
        cfg.writer()?.error(tag, error.message, error)
    }
    fun info(tag: String, msg: String) {
        val cfg = LoggerConfig.config
        if (!cfg.isEnabled()) return
        cfg.writer()?.info(tag, msg)
    }
    fun warn(tag: String, msg: String) {
        val cfg = LoggerConfig.config
        if (!cfg.isEnabled()) return
        cfg.writer()?.warn(tag, msg)
    }
}
