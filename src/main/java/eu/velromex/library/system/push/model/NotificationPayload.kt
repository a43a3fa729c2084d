/*
 * Holds one push notification's nullable fields as a Serializable value, optionally carrying a
 * driver transfer-created object.
 */
package eu.velromex.library.system.push.model

import eu.velromex.library.repository.model.transfer.driver.DriverTransferCreated

import java.io.Serializable

data class NotificationPayload(
  val id: String?,
  val title: String?,
  val message: String?,
  val image: String?,
  val type: String?,
  val data: String?,
  val transferCreated: DriverTransferCreated?
) : Serializable
