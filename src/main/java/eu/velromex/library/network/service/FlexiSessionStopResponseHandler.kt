/*
 * Checks a reply body with checkForError using the request DTO's action, and returns nothing.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.flexi.FlexiSessionStopSendDto

internal class FlexiSessionStopResponseHandler(private val fss: FlexiSessionStopSendDto) : (String) -> Unit {

    override fun invoke(it: String) {
        it.checkForError(action = fss.action)
    }
}
