/*
 * Flattens a pending-messages response into a Flowable of its payload JSON elements, and a null
 * payload yields an empty stream rather than an error.
 */
package eu.velromex.library.repository.repos

import com.google.gson.JsonElement

import eu.velromex.library.network.dto.keepalive.FetchPendingMessageResponseDto

import io.reactivex.Flowable

import org.reactivestreams.Publisher

internal object FetchPendingMessagesSyncPayloadMapper :
    (FetchPendingMessageResponseDto) -> Publisher<out JsonElement> {
    override fun invoke(it: FetchPendingMessageResponseDto): Publisher<out JsonElement> {
        val list: MutableList<JsonElement> = mutableListOf()
        it.payload?.run { list.addAll(this) }

        // Duplicates are judged by equals, so a payload of [a, b, a] emits a, then b.
        return Flowable
            .fromIterable(list)
            .distinct()
    }
}
