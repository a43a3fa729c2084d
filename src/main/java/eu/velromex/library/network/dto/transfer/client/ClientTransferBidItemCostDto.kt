package eu.velromex.library.network.dto.transfer.client

import java.io.Serializable

/**
 * Cost information for a transfer bid.
 * bid: Bid price
 * commissionAmount: Monetary value of the commission
 * effective: Effective price
 */
data class ClientTransferBidItemCostDto(
    val bid: Double,
    val commissionPercentage: Double,
    val commissionAmount: Double,
    val effective: Double
) : Serializable
