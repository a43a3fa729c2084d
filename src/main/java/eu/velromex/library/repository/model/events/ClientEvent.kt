/*
 * Models the events pushed to the client as sealed families for transfers, orders and chat, so a
 * when over them can be exhaustive. Each family has a ts field that defaults to the current server
 * time in seconds. Transfer events carry a Romanian and an English message and pick one by the
 * device locale. Their eventType is read from the JSON "event" key; the SerializedName annotations
 * on ClientTransferEventType map that string to a constant. The parsers in ClientEvents.kt choose
 * the subclass from the same string and let Gson fill it.
 */
package eu.velromex.library.repository.model.events

import com.google.gson.annotations.SerializedName
import eu.velromex.library.repository.model.history.OrderFare
import eu.velromex.library.repository.model.transfer.client.ClientTransferBidModel
import eu.velromex.library.utils.ServerTime
import java.io.Serializable
import java.util.Locale

sealed class ClientEvent : Serializable {
  sealed class Transfer(
    val transferId: Long,
    private val message: String,
    private val messageEn: String,
    @SerializedName(value = "event") val eventType: ClientTransferEventType,
    var ts: Int = ServerTime.currentTimeSeconds()
  ) : ClientEvent() {
    /**
     * Returns the Romanian text when the default locale's language code is "ro" and the English
     * text for any other language, so the result follows the device setting at the moment it is
     * read.
     */
    val localizedMessage: String?
      get() =
        if (Locale.getDefault().language == "ro") {
          message
        } else {
          messageEn
        }

    /**
     * Accepts any transfer event type. toClientTransferEvent falls back to it when no specific
     * subclass matches or parses.
     */
    class Generic(
      transferId: Long,
      message: String,
      messageEn: String,
      eventType: ClientTransferEventType
    ) : Transfer(transferId, message, messageEn, eventType)

    class Timeout(
      transferId: Long,
      message: String,
      messageEn: String,
      val pickup: String,
      val destination: String,
    ) : Transfer(transferId, message, messageEn, ClientTransferEventType.TIMEOUT)

    class Canceled(
      transferId: Long,
      message: String,
      messageEn: String,
    ) : Transfer(transferId, message, messageEn, ClientTransferEventType.REQUEST_CANCELED)

    class Started(
      transferId: Long,
      message: String,
      messageEn: String,
    ) : Transfer(transferId, message, messageEn, ClientTransferEventType.REQUEST_STARTED)

    class PreTimeout(
      transferId: Long,
      message: String,
      messageEn: String,
    ) : Transfer(transferId, message, messageEn, ClientTransferEventType.PRE_TIMEOUT)

    class BidCreated(
      transferId: Long,
      message: String,
      messageEn: String,
      val bid: ClientTransferBidModel
    ) : Transfer(transferId, message, messageEn, ClientTransferEventType.NEW_BID)

    class BidCanceled(
      transferId: Long,
      message: String,
      messageEn: String,
      val driverId: Long,
    ) : Transfer(transferId, message, messageEn, ClientTransferEventType.CANCELED_BID)

  }

  /**
   * Order and Chat keep their own ts because they do not extend Transfer.
   */
  sealed class Order(var ts: Int = ServerTime.currentTimeSeconds()) : ClientEvent() {
    class NextOrderStart(
      val offset: Int? = null,
      val requestId: Long,
      val transferId: Long,
    ) : Order()

    class FareUpdate(
      val requestId: Long,
      val fare: OrderFare
    ) : Order()
  }

  sealed class Chat(var ts: Int = ServerTime.currentTimeSeconds()) : ClientEvent() {
    class NextChatMessage(
      val id: Int,
      val senderId: Long,
      val receiverId: Long,
      val requestId: Long,
      val transferId: Long? = null,
      val message: String
    ) : Chat()
  }
}
