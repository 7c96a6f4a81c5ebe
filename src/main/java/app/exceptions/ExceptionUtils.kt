/*
 * Adds a throwable as suppressed unless it is the same object, since self-suppression throws
 * IllegalArgumentException.
 */
package app.exceptions

internal object ExceptionUtils {
    fun addSuppressed(e: Throwable, exception: Throwable) {
        if (e !== exception) e.addSuppressed(exception)
    }
}
