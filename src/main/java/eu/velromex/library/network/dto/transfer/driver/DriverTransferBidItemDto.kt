/*
 * One bid entry with an optional cost, a currency, and bid, cancel and ignore timestamps.
 */
package eu.velromex.library.network.dto.transfer.driver

import eu.velromex.library.network.dto.BaseDto

data class DriverTransferBidItemDto(
 val cost: DriverTransferBidItemCostDto? = null,
 val bidTs: Int,
 val cancelTs: Int,
 val currency: String,
 val ignoreTs: Int,
) : BaseDto()
