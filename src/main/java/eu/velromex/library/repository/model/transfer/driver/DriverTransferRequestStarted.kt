/*
 * A driver transfer event that carries a client id and a driver id.
 */
package eu.velromex.library.repository.model.transfer.driver

data class DriverTransferRequestStarted(val clientId: Long, val driverId: Long) : DriverTransferEvent()
