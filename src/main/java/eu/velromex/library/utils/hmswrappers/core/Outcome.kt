package eu.velromex.library.utils.hmswrappers.core

/**
 * Result type: Success holds a non-null value, and Failure holds a throwable plus an optional
 * message.
 */
public sealed class Outcome<out T> {
    public data class Success<T: Any>(val value: T): Outcome<T>()

    public data class Failure(val error: Throwable, val extraMessage: String? = null): Outcome<Nothing>()
}
