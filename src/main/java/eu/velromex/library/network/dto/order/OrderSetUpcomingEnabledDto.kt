/*
 * Turns upcoming orders on or off, optionally for one user, through setUpcomingOrdersEnabled.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class OrderSetUpcomingEnabledDto (
    var enabled: Boolean,
    val userId: Long? = null
) : BaseDto(action = "setUpcomingOrdersEnabled")
