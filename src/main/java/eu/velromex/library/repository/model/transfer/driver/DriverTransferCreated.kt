/*
 * Transfer event that adds non-null pickup and destination strings.
 */
package eu.velromex.library.repository.model.transfer.driver

data class DriverTransferCreated(
    val pickup: String,
    val destination: String
) : DriverTransferEvent()
