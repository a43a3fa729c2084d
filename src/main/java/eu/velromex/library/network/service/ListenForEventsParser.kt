/*
 * Runs checkForError with its defaults, then returns the text as a generic JsonElement tree with
 * no DTO mapping.
 */
package eu.velromex.library.network.service

import com.google.gson.JsonElement
import com.google.gson.JsonParser

internal object ListenForEventsParser : (String) -> JsonElement {
    override fun invoke(it: String): JsonElement {
        it.checkForError()
        return JsonParser.parseString(it)
    }
}
