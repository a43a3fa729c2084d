/*
 * Turns a raw JSON event into a typed ClientEvent by reading its "event" string and routing it to
 * the parser for its family. toClientEvent checks the string against the rawEvent values of the
 * transfer, order and chat enums, in that order, and delegates. Each family parser maps the string
 * to a concrete subclass and lets Gson fill it. The chat and order parsers return null on any
 * exception, while the transfer parser falls back to a Generic transfer event. A new event needs
 * both an enum constant and a branch in the matching parser.
 */
package eu.velromex.library.repository.model.events

import com.google.gson.Gson
import com.google.gson.JsonElement
import eu.velromex.library.network.dto.transfer.client.ClientTransferBidCreatedEventDto
import eu.velromex.library.network.dto.transfer.client.toClientTransferBidCreatedEvent

fun JsonElement.toClientEvent(): ClientEvent? {
  runCatching {
    val event = asJsonObject["event"].asString
    with(event) {
      return when {
        // Example: "transferBid" is a rawEvent of ClientTransferEventType, so it goes to
        // toClientTransferEvent. A string that is in none of the three enums gives null.
        ClientTransferEventType.entries.map { it.rawEvent }.contains(element = this) -> toClientTransferEvent()
        ClientOrderEventType.entries.map { it.rawEvent }.contains(element = this) -> toClientOrderEvent()
        ClientChatEventType.entries.map { it.rawEvent }.contains(element = this) -> toClientChatEvent()
        else -> null
      }
    }
  }
  return null
}

fun JsonElement.toClientChatEvent(): ClientEvent.Chat? {
  runCatching {
    val event = asJsonObject["event"].asString
    val clazz = when (event) {
      ClientChatEventType.NEW_CHAT_MESSAGE.rawEvent -> ClientEvent.Chat.NextChatMessage::class.java
      else -> null
    }
    // The return leaves the function directly because runCatching is inline. Any exception ends in
    // the null below.
    return Gson().fromJson(this, clazz)
  }
  return null
}

fun JsonElement.toClientOrderEvent(): ClientEvent.Order? {
  runCatching {
    val event = asJsonObject["event"].asString
    val clazz = when (event) {
      ClientOrderEventType.FARE_UPDATE.rawEvent -> ClientEvent.Order.FareUpdate::class.java
      ClientOrderEventType.NEXT_ORDER_START.rawEvent -> ClientEvent.Order.NextOrderStart::class.java
      else -> null
    }
    return Gson().fromJson(this, clazz)
  }
  return null
}

fun JsonElement.toClientTransferEvent(): ClientEvent.Transfer? {
  val event = asJsonObject["event"].asString ?: return null
  val clazz = when (event) {
    ClientTransferEventType.REQUEST_STARTED.rawEvent -> ClientEvent.Transfer.Started::class.java
    ClientTransferEventType.REQUEST_CANCELED.rawEvent -> ClientEvent.Transfer.Canceled::class.java
    ClientTransferEventType.TIMEOUT.rawEvent -> ClientEvent.Transfer.Timeout::class.java
    ClientTransferEventType.PRE_TIMEOUT.rawEvent -> ClientEvent.Transfer.PreTimeout::class.java
    ClientTransferEventType.NEW_BID.rawEvent -> ClientEvent.Transfer.BidCreated::class.java
    ClientTransferEventType.CANCELED_BID.rawEvent -> ClientEvent.Transfer.BidCanceled::class.java
    else -> null
  }
  val gson = Gson()
  return runCatching {
    // Bids are parsed as ClientTransferBidCreatedEventDto and then converted, instead of being
    // read straight into BidCreated.
    if (clazz == ClientEvent.Transfer.BidCreated::class.java) {
      gson.fromJson(this, ClientTransferBidCreatedEventDto::class.java).toClientTransferBidCreatedEvent()
    } else {
      clazz?.let { gson.fromJson(this, it) }
    }
  }.getOrNull() ?: runCatching {
    // unknown or unparsable payloads fall back to a generic transfer event
    gson.fromJson(this, ClientEvent.Transfer.Generic::class.java)
  }.getOrNull()
}
