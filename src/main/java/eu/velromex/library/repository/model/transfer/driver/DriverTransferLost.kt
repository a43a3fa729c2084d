/*
 * A driver transfer event that carries only a driver id.
 */
package eu.velromex.library.repository.model.transfer.driver

data class DriverTransferLost(val driverId: Long) : DriverTransferEvent()
