/*
 * Sends each level to the matching android.util.Log call; error passes its nullable message and
 * throwable straight through.
 */
package app.logging

import android.util.Log

/** Android 日志实现（调用 Log） */
class AndroidLogger : LogWriter {
    override fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
    override fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }
    override fun error(tag: String, msg: String?, throwable: Throwable?) {
        Log.e(tag, msg, throwable)
    }
    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
