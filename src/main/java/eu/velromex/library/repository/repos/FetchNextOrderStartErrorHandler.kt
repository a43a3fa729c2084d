/*
 * Maps a failure of the next-order-start stream to a replacement Publisher: errors where
 * shouldThrow() holds are re-emitted, and any other error completes the stream empty.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.exceptions.shouldThrow
import eu.velromex.library.repository.model.order.NextOrderStart

import io.reactivex.Flowable

import org.reactivestreams.Publisher

internal object FetchNextOrderStartErrorHandler : (Throwable) -> Publisher<out NextOrderStart> {
    override fun invoke(t: Throwable): Publisher<out NextOrderStart> =
        when {
            t.shouldThrow() -> Flowable.error(t)
            else -> Flowable.empty()
        }
}
