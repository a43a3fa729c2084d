/*
 * One driver's bid on a transfer, giving who bid, its cost breakdown and bid timestamp.
 */
package eu.velromex.library.network.dto.transfer.client

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.login.OrderDriverDto

data class ClientTransferBidItemDto(
    val driver: OrderDriverDto,
    val cost: ClientTransferBidItemCostDto,
    val bidTs: Int
) : BaseDto()
