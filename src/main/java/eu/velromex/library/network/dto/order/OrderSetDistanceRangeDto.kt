/*
 * Sets a distance range value, optionally for one user, under driverSetDistanceRange.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class OrderSetDistanceRangeDto (
    var value: Int,
    val userId: Long? = null
) : BaseDto(action = "driverSetDistanceRange")
