package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.keepalive.FetchPendingMessageResponseDto
import eu.velromex.library.network.exceptions.shouldThrow

import io.reactivex.Flowable

import org.reactivestreams.Publisher

/**
 * Errors that should not be rethrown are turned into the given keep-alive response
 * so the polling queue keeps going.
 */
internal class FetchPendingMessagesSyncErrorHandler(
    private val fpmKeepAlive: FetchPendingMessageResponseDto
) : (Throwable) -> Publisher<out FetchPendingMessageResponseDto> {
    override fun invoke(t: Throwable): Publisher<out FetchPendingMessageResponseDto> =
        when {
            // Non-fatal errors emit the same keep-alive instance given at construction, so every
            // recovery returns that shared object.
            t.shouldThrow() -> Flowable.error(t)
            else -> Flowable.just(fpmKeepAlive)
        }
}
