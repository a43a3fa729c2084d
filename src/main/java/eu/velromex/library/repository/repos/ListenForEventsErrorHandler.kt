/*
 * Maps an error to a replacement Publisher. Errors for which shouldThrow() is true are emitted
 * again through Flowable.error, and all others end the stream quietly with Flowable.empty.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.exceptions.shouldThrow
import eu.velromex.library.repository.model.events.ClientEvent

import io.reactivex.Flowable

import org.reactivestreams.Publisher

internal object ListenForEventsErrorHandler : (Throwable) -> Publisher<out ClientEvent> {
    override fun invoke(t: Throwable): Publisher<out ClientEvent> {
        return when {
            t.shouldThrow() -> Flowable.error(t)
            else -> Flowable.empty()
        }
    }
}
