/*
 * A driver transfer event subtype that declares no fields of its own.
 */
package eu.velromex.library.repository.model.transfer.driver

class DriverTransferTimeout : DriverTransferEvent()
