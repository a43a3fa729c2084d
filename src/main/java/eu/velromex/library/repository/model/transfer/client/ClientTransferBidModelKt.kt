/*
 * Converts a bid item DTO into the repository model, passing the driver through toOrderDriver and
 * the cost through toClientTransferBidCostModel, and copying the timestamp.
 */
@file:JvmName("ClientTransferBidModelKt")

package eu.velromex.library.repository.model.transfer.client

import eu.velromex.library.network.dto.transfer.client.ClientTransferBidItemCostDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferBidItemDto
import eu.velromex.library.repository.model.order.toOrderDriver

/**
 * liveInserted is not passed, so every mapped bid starts with it false.
 */
fun ClientTransferBidItemDto.toClientTransferBidModel() =
    ClientTransferBidModel(
        driver = driver.toOrderDriver(),
        cost = cost.toClientTransferBidCostModel(),
        bidTs = this.bidTs,
    )

/**
 * Arguments are named, so listing commissionAmount before commissionPercentage swaps nothing.
 */
fun ClientTransferBidItemCostDto.toClientTransferBidCostModel() =
    ClientTransferBidCostModel(
        bid = this.bid,
        commissionAmount = this.commissionAmount,
        commissionPercentage = this.commissionPercentage,
        effective = this.effective,
    )
