/*
 * Splits a bid into a commission, given both as an amount and as an integer percentage, and an
 * effective value.
 */
package eu.velromex.library.network.dto.transfer.driver

import eu.velromex.library.network.dto.BaseDto

data class DriverTransferBidItemCostDto(
    val bid: Float,
    val commissionAmount: Float,
    val commissionPercentage: Int,
    val effective: Float
) : BaseDto()
