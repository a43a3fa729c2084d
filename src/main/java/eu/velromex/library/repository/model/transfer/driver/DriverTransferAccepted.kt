/*
 * Transfer event that adds a required driver id to the inherited fields.
 */
package eu.velromex.library.repository.model.transfer.driver

data class DriverTransferAccepted(
    val driverId: Long
) : DriverTransferEvent()
