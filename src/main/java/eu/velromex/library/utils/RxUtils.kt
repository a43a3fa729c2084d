/*
 * Extension functions attach an optional callback bundle to an RxJava Single or Completable,
 * wiring each non-null lambda to the matching lifecycle hook.
 */
package eu.velromex.library.utils

import io.reactivex.Completable
import io.reactivex.Single

fun <T> Single<T>.doOn(singleCallbacks: SingleCallbacks<T>?) : Single<T> {
    // A null bundle returns the source unchanged, so no operators are added.
    if (singleCallbacks == null)
        return this

    return this
        .doOnSubscribe { singleCallbacks.onSubscribe?.invoke() }
        .doFinally { singleCallbacks.onFinally?.invoke() }
        .doOnSuccess { singleCallbacks.onSuccess?.invoke(it) }
        .doOnError { singleCallbacks.onError?.invoke(it) }
}

fun Completable.doOn(completableCallbacks: CompletableCallbacks?) : Completable {
    if (completableCallbacks == null)
        return this

    // For a Completable, onSuccess takes no value and fires on completion.
    return this
        .doOnSubscribe { completableCallbacks.onSubscribe?.invoke() }
        .doFinally { completableCallbacks.onFinally?.invoke() }
        .doOnComplete { completableCallbacks.onSuccess?.invoke() }
        .doOnError { completableCallbacks.onError?.invoke(it) }
}
