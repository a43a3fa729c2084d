/*
 * Parses a JSON driver event in two passes. First, Gson reads the JSON as DriverTransferEvent only
 * to get its event string, and that string selects the concrete DriverEvent class. Then the same
 * JSON is parsed again into that class. Strings that are not listed map to DriverUnknownEvent
 * instead of null. Gson errors are not caught here. The JvmName makes Java callers see these
 * functions on DriverEventKt.
 */
@file:JvmName("DriverEventKt")

package eu.velromex.library.repository.model.events

import com.google.gson.Gson
import com.google.gson.JsonElement
import eu.velromex.library.repository.model.transfer.driver.DriverBidsCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferAccepted
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCreated
import eu.velromex.library.repository.model.transfer.driver.DriverTransferEvent
import eu.velromex.library.repository.model.transfer.driver.DriverTransferLost
import eu.velromex.library.repository.model.transfer.driver.DriverTransferRequestCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferRequestStarted
import eu.velromex.library.repository.model.transfer.driver.DriverTransferTimeout
import eu.velromex.library.repository.model.transfer.driver.DriverUnknownEvent

fun JsonElement.toDriverEvent(): DriverEvent {
  val eventClass = when (Gson().fromJson(this, DriverTransferEvent::class.java).event) {
    "transferTimeout" -> DriverTransferTimeout::class.java
    "transferCreated" -> DriverTransferCreated::class.java
    "transferLost" -> DriverTransferLost::class.java
    "transferAccepted" -> DriverTransferAccepted::class.java
    "transferCanceled" -> DriverTransferCanceled::class.java
    "transferRequestCanceled" -> DriverTransferRequestCanceled::class.java
    "newChatMessage" -> DriverNewChatMessage::class.java
    "transferRequestStarted" -> DriverTransferRequestStarted::class.java
    "bidsCanceled" -> DriverBidsCanceled::class.java
    else -> DriverUnknownEvent::class.java
  }
  // Example: "bidsCanceled" selects DriverBidsCanceled, and this second parse fills it from the
  // whole object.
  return Gson().fromJson(this, eventClass)
}
