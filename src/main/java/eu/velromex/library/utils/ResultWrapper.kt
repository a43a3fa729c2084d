/*
 * Sealed result type: Success carries a value, Error an optional exception; makeError wraps a
 * message in an Exception.
 */
package eu.velromex.library.utils

sealed class ResultWrapper<out T> {
    companion object {
        fun makeError(message: String): Error = Error(Exception(message))
        fun makeError(exception: Exception): Error = Error(exception)
    }

    data class Success<out T>(val value: T) : ResultWrapper<T>()
    data class Error(val error: Exception? = null) : ResultWrapper<Nothing>()
}
