package eu.velromex.library.repository.repos

import eu.velromex.library.network.exceptions.shouldThrow
import eu.velromex.library.repository.model.order.KeepAlive
import eu.velromex.library.repository.model.order.PendingMessage

import io.reactivex.Flowable

import org.reactivestreams.Publisher

/**
 * Errors that should not be rethrown are turned into a [KeepAlive]
 * so the polling queue keeps going.
 */
internal object FetchPendingMessagesErrorHandler : (Throwable) -> Publisher<out PendingMessage> {
    override fun invoke(t: Throwable): Publisher<out PendingMessage> =
        when {
            // Errors that shouldThrow rejects still fail the stream; all others emit one KeepAlive
            // instead.
            t.shouldThrow() -> Flowable.error(t)
            else -> Flowable.just(KeepAlive)
        }
}
