/*
 * Checks a reply body with checkForError using the request DTO's action, and returns nothing.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.history.ManualPayoutRequestDto

internal class ManualPayoutResponseHandler(private val mprDto: ManualPayoutRequestDto) : (String) -> Unit {

    override fun invoke(it: String) {
        it.checkForError(action = mprDto.action)
    }
}
