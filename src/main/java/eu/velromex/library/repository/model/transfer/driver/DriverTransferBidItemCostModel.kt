/*
 * Serializable cost of one bid: the bid, commission as amount and percentage, and effective value.
 */
package eu.velromex.library.repository.model.transfer.driver

import java.io.Serializable

data class DriverTransferBidItemCostModel(
    val bid: Float,
    val commissionAmount: Float,
    val commissionPercentage: Int,
    val effective: Float
) : Serializable
