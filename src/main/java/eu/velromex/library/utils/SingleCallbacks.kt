/*
 * Holds optional lambdas for Single lifecycle events, and any left null is skipped.
 */
package eu.velromex.library.utils

data class SingleCallbacks<T>(
    val onSubscribe: (() -> Unit)? = null,
    val onSuccess: ((T) -> Unit)? = null,
    val onError: ((Throwable) -> Unit)? = null,
    val onFinally: (() -> Unit)? = null,
)
