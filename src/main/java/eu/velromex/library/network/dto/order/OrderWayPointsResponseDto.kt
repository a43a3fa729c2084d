/*
 * Holds a waypoint list that Gson reads from the JSON key waypoints, plus the user id.
 */
package eu.velromex.library.network.dto.order

import com.google.gson.annotations.SerializedName

import eu.velromex.library.network.dto.BaseDto

data class OrderWayPointsResponseDto(
    @SerializedName("waypoints")
    val wayPoints: List<WayPointDto>,
    val userId: Long
) : BaseDto()
