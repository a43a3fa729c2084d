/*
 * Runs checkForError on a reply body, passing the request DTO's action, and returns nothing.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.AppFeedbackDto

internal class AppFeedbackResponseHandler(private val afDto: AppFeedbackDto) : (String) -> Unit {

    override fun invoke(it: String) {
        it.checkForError(action = afDto.action)
    }
}
