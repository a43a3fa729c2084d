/*
 * Accepts a driver for a transfer and names the card, its issuer and a billing company; userId
 * stays mutable.
 */
package eu.velromex.library.network.dto.transfer.client

import eu.velromex.library.network.dto.BaseDto

data class ClientTransferAcceptDriverDto(
    var userId: Long,
    val driverId: Long,
    val transferId: Long,
    val cardId: Long,
    val cardIssuer: String,
    val billingCompanyId: Long
) : BaseDto("transferAcceptDriver")
