/*
 * Pairs a user id, a driver id and a request id under the blockDriver action.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto

data class BlockDriverDto(
    val userId: Long,
    val driverId: Int,
    val requestId: Int
): BaseDto(action = "blockDriver")
