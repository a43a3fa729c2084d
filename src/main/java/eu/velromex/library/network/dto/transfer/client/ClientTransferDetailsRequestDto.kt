/*
 * Asks for one transfer's details under action fetchTransferDetails; both ids default to null.
 */
package eu.velromex.library.network.dto.transfer.client

import eu.velromex.library.network.dto.BaseDto

data class ClientTransferDetailsRequestDto(
    var userId: Long? = null,
    val transferId: Long? = null
) : BaseDto(action = "fetchTransferDetails")
