// Result.Failure 为 kotlin 标准库内部类，需放开可见性检查才能直接使用
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.exceptions

object ResultUtils {
    /**
     * Returned as Any since the failure class is internal.
     */
    fun failure(exception: Throwable): Any {
        return kotlin.Result.Failure(exception)
    }
    fun throwOnFailure(value: Any?) {
        // Any other value, null included, returns normally.
        if (value is kotlin.Result.Failure) throw value.exception
    }
}
