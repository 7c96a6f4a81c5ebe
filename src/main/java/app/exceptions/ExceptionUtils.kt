package app.exceptions

import platform.ThrowableExtensions

internal object ExceptionUtils {
    fun addSuppressed(e: Throwable, exception: Throwable) {
        // Skips self-suppression, since Throwable.addSuppressed throws IllegalArgumentException
        // when given itself.
        if (e !== exception) ThrowableExtensions.implementation.addSuppressed(e, exception)
    }
}
