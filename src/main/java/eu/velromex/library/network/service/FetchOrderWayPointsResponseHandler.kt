/*
 * Checks the raw way-points reply with checkForError, parses it into OrderWayPointsResponseDto and
 * syncs ServerTime from its ts.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.order.OrderWayPointsDto
import eu.velromex.library.network.dto.order.OrderWayPointsResponseDto
import eu.velromex.library.network.dto.order.WayPointDto
import eu.velromex.library.utils.ServerTime

internal class FetchOrderWayPointsResponseHandler(private val orderWayPointsDto: OrderWayPointsDto) : Function1<String, List<WayPointDto>?> {

    override fun invoke(response: String): List<WayPointDto>? {
        response.checkForError(true, orderWayPointsDto.action)
        // A null wayPoints becomes an empty list through the elvis fallback, so the returned value
        // is never null despite the nullable return type.
        return Gson().fromJson(response, OrderWayPointsResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }?.wayPoints ?: emptyList()
    }

}
