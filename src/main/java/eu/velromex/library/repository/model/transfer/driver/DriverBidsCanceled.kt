/*
 * Transfer event that adds an optional list of transfer ids.
 */
package eu.velromex.library.repository.model.transfer.driver

data class DriverBidsCanceled(
    val transferIds: List<Long>? = null
) : DriverTransferEvent()
