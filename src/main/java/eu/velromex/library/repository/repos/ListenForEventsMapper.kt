/*
 * Converts each JSON element to a ClientEvent. If toClientEvent returns null, the !! operator
 * throws NullPointerException.
 */
package eu.velromex.library.repository.repos

import com.google.gson.JsonElement

import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.repository.model.events.toClientEvent

internal object ListenForEventsMapper : (JsonElement) -> ClientEvent {
    override fun invoke(it: JsonElement): ClientEvent {
        return it.toClientEvent()!!
    }
}
