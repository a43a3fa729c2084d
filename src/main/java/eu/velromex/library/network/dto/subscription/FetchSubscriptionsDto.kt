/*
 * Request body for the fetchSubscriptions action, carrying a user id and driver type.
 */
package eu.velromex.library.network.dto.subscription

import eu.velromex.library.network.dto.BaseDto

data class FetchSubscriptionsDto(var userId: Long, var driverType: Int) : BaseDto("fetchSubscriptions")
