/*
 * Serializable holder of four double cost figures; nothing here checks how they relate.
 */
package eu.velromex.library.repository.model.transfer.client

import java.io.Serializable

data class ClientTransferBidCostModel(
    val bid: Double,
    val commissionPercentage: Double,
    val commissionAmount: Double,
    val effective: Double,
): Serializable
