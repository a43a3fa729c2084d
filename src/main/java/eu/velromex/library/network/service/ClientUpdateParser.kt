/*
 * Runs the same steps as registration, typed for ClientUpdateResponseDto: an error check on the
 * raw text, a Gson parse, then a ServerTime sync.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.registration.ClientUpdateResponseDto
import eu.velromex.library.utils.ServerTime

internal object ClientUpdateParser : (String) -> ClientUpdateResponseDto {
    override fun invoke(responseData: String): ClientUpdateResponseDto {
        responseData.checkForError(true, null)
        return Gson().fromJson(responseData, ClientUpdateResponseDto::class.java).also {
            // Uses the ts read from the decoded response.
            ServerTime.syncWithServerTime(it.ts)
        }
    }
}
