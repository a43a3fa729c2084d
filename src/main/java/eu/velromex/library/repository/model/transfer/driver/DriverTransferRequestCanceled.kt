/*
 * A driver transfer event that carries both a client id and a driver id.
 */
package eu.velromex.library.repository.model.transfer.driver

data class DriverTransferRequestCanceled(val clientId: Long, val driverId: Long) : DriverTransferEvent()
