/*
 * One shared keep-alive event whose inherited fields all stay null.
 */
package eu.velromex.library.repository.model.transfer.driver

object DriverKeepAliveTransferEvent : DriverTransferEvent()
