/*
 * Turns a bid-created event DTO into the repository's client event type, converting the nested bid
 * with toClientTransferBidModel.
 */
package eu.velromex.library.network.dto.transfer.client

import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.repository.model.transfer.client.toClientTransferBidModel

/**
 * transferId and both message fields are copied unchanged; only the bid is converted.
 */
fun ClientTransferBidCreatedEventDto.toClientTransferBidCreatedEvent() : ClientEvent.Transfer.BidCreated {
    return ClientEvent.Transfer.BidCreated(
        transferId = transferId,
        message  = message,
        messageEn = messageEn,
        bid = this.bid.toClientTransferBidModel()
    )
}
