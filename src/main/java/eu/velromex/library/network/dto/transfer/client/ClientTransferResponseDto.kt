/*
 * Reply carrying a transfer id and a user id, built on BaseDto with no argument.
 */
package eu.velromex.library.network.dto.transfer.client

import eu.velromex.library.network.dto.BaseDto

data class ClientTransferResponseDto(
    val transferId: Long,
    val userId: Long
) : BaseDto()
