/*
 * Optional hooks for the subscribe, success, error and final stages; each defaults to null.
 */
package eu.velromex.library.utils

data class CompletableCallbacks(
    val onSubscribe: (() -> Unit)? = null,
    val onSuccess: (() -> Unit)? = null,
    val onError: ((Throwable) -> Unit)? = null,
    val onFinally: (() -> Unit)? = null
)
