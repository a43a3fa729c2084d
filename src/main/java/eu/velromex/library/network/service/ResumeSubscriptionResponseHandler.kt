/*
 * Checks a reply body with checkForError using the request DTO's action, and returns nothing.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.subscription.ResumeSubscriptionDto

internal class ResumeSubscriptionResponseHandler(private val rsDto: ResumeSubscriptionDto) : (String) -> Unit {

    override fun invoke(it: String) {
        it.checkForError(action = rsDto.action)
    }
}
