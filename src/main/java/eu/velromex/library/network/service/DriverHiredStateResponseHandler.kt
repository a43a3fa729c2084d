/*
 * Checks a reply body with checkForError using the request DTO's action, and returns nothing.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.order.DriverHiredStateDto

internal class DriverHiredStateResponseHandler(private val dhsDto: DriverHiredStateDto) : (String) -> Unit {

    override fun invoke(it: String) {
        it.checkForError(action = dhsDto.action)
    }
}
