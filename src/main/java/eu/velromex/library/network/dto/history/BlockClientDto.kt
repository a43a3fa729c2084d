/*
 * Pairs a user id, a client id and a request id under the blockClient action.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto

data class BlockClientDto(
    val userId: Long,
    val clientId: Int,
    val requestId: Int
): BaseDto(action = "blockClient")
