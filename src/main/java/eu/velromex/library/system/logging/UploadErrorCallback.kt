/*
 * Wraps an optional error handler as a function; with null, errors are dropped.
 */
package eu.velromex.library.system.logging

internal class UploadErrorCallback(private val onError: ((Throwable) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        onError?.invoke(p1)
    }
}
