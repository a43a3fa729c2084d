/*
 * Transfer event that adds an optional list of Long ids, bidsDriverList.
 */
package eu.velromex.library.repository.model.transfer.driver

data class DriverTransferCanceled(
    val bidsDriverList: List<Long>? = null
) : DriverTransferEvent()
