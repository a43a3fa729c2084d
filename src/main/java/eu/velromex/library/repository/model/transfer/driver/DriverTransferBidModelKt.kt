/*
 * Converts network bid DTOs into repository bid models field by field, for a list, a single bid
 * and its cost; JvmName fixes the Java class name.
 */
@file:JvmName("DriverTransferBidModelKt")

package eu.velromex.library.repository.model.transfer.driver

import eu.velromex.library.network.dto.transfer.driver.DriverTransferBidItemCostDto
import eu.velromex.library.network.dto.transfer.driver.DriverTransferBidItemDto

/**
 * Keeps order and size, so an empty list gives an empty list.
 */
fun List<DriverTransferBidItemDto>.toDriverTransferBidList() = map { it.toDriverTransferBidModel() }

fun DriverTransferBidItemDto.toDriverTransferBidModel() = DriverTransferBidModel(
    cost = cost?.toDriverTransferBidItemCostModel(),
    bidTs = bidTs,
    cancelTs = cancelTs,
    currency = currency,
    ignoreTs = ignoreTs
)

fun DriverTransferBidItemCostDto.toDriverTransferBidItemCostModel() = DriverTransferBidItemCostModel(
    bid = bid,
    commissionAmount = commissionAmount,
    commissionPercentage = commissionPercentage,
    effective = effective
)
