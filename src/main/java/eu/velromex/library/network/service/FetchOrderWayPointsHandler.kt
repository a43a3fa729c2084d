/*
 * Checks a raw way-point response with checkForError, parses it with Gson as
 * OrderWayPointsResponseDto, syncs ServerTime from its ts and returns only the wayPoints list.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.order.OrderWayPointsResponseDto
import eu.velromex.library.network.dto.order.WayPointDto
import eu.velromex.library.utils.ServerTime

internal object FetchOrderWayPointsHandler : (String) -> List<WayPointDto>? {
    override fun invoke(response: String): List<WayPointDto>? {
        response.checkForError(true, null)
        val dto = Gson().fromJson(response, OrderWayPointsResponseDto::class.java)
        ServerTime.syncWithServerTime(dto.ts)
        // The list is nullable, so callers must handle null.
        return dto.wayPoints
    }
}
