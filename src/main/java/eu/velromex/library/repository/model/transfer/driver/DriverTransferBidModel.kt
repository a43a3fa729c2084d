/*
 * Serializable bid record with optional cost, three integer timestamps and a currency string.
 */
package eu.velromex.library.repository.model.transfer.driver

import java.io.Serializable

data class DriverTransferBidModel(
    val cost: DriverTransferBidItemCostModel?=null,
    val bidTs: Int,
    val cancelTs: Int,
    val currency: String,
    val ignoreTs: Int
) : Serializable
