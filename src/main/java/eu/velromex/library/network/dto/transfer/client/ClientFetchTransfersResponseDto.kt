/*
 * Reply carrying the client transfers as a non-null list.
 */
package eu.velromex.library.network.dto.transfer.client

import eu.velromex.library.network.dto.BaseDto

data class ClientFetchTransfersResponseDto(
    val transfers: List<ClientTransferDto>
) : BaseDto()
