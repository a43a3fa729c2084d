/*
 * Checks a reply body with checkForError using the request DTO's action, and returns nothing.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.order.DriverHireStateDto

internal class DriverForHireStateResponseHandler(private val dhsDto: DriverHireStateDto) : (String) -> Unit {

    override fun invoke(it: String) {
        it.checkForError(action = dhsDto.action)
    }
}
