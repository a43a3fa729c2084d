package eu.velromex.library.network.dto.transfer.client

import java.io.Serializable

/** Payload sent to the client when a bid is created for a transfer */
data class ClientTransferBidCreatedEventDto(
    val transferId: Long,
    val bid: ClientTransferBidItemDto,
    val message: String,
    val messageEn: String // English message
) : Serializable
